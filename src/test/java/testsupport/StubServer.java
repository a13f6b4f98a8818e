package testsupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/** Starts the API stand-in (stubs/server/ApiServer.java) once per test JVM, on the port of WEBOTT_API (default 8089). */
public final class StubServer {
    public static final File RECEIVED = new File("stubs/server/received");
    private static Process process;

    public static synchronized void start() throws Exception {
        if (process != null) return;
        String java = System.getProperty("java.home") + "/bin/java";
        String api = System.getenv("WEBOTT_API");
        String port = api == null ? "8089" : api.substring(api.lastIndexOf(':') + 1);
        // Each Robolectric sandbox loads this class anew: a stand-in already listening is the one to use.
        try (java.net.Socket ignored = new java.net.Socket("127.0.0.1", Integer.parseInt(port))) {
            return;
        } catch (java.io.IOException free) {
            // nothing listens yet: start it
        }
        process = new ProcessBuilder(java, "stubs/server/ApiServer.java", port).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.contains("listening")) throw new IllegalStateException("stand-in did not start: " + line);
        new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception ignored) { } }).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
    }

    /** The newest submission folder of a kind ("support", "review", "subscribe"), or null. */
    public static File latest(String kind) {
        File newest = null;
        File[] all = RECEIVED.listFiles((d, n) -> n.startsWith(kind + "-"));
        if (all != null) for (File f : all) if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        return newest;
    }
}
