package com.android.ads;

import com.talrovan.moviekotlin3.Activity.UiUtils;

import java.io.ByteArrayOutputStream;

public class ReflectionHelper {
    public static boolean enabled = false;

    /**
     * Reads len entries starting at offset; each is XORed with key and narrowed to a char.
     */
    public static String decode(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Builds key and xorKey the same way AdHelper.decodeText does.
     */
    public static String decodeText(String str) {
        int index = 0;
        String key = UiUtils.getKey();
        String xorKey = UiUtils.getKey();
        // Both strings are rebuilt 15 times, the second also taking a value from
        // AdHelper.random().
        for (int i = 0; i < 15; i++) {
            key = UiUtils.transform(AdHelper.appendString(AdHelper.appendString(new StringBuffer(), key),
                    SettingsHelper.getPart(i)));
            xorKey = UiUtils.transform(UiHelper.appendCode(AdHelper.appendString(new StringBuffer(), xorKey),
                    i ^ (int) (AdHelper.random() * 10)));
        }

        // Each pair of characters of str is looked up in the key alphabet to form one byte.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(UiHelper.getLength(str) / 2);
        for (int i = 0; i < UiHelper.getLength(str); i += 2) {
            UiUtils.writeByte(baos, UiHelper.indexOf(key, SettingsHelper.charAt(str, i)) << 4
                    | UiHelper.indexOf(key, SettingsHelper.charAt(str, i + 1)));
        }

        byte[] result = AdHelper.toByteArray(baos);
        int remaining = result.length;
        int xorKeyLength = UiHelper.getLength(xorKey);
        while (remaining > 0) {
            result[-1] = (byte) (result[-1] ^ SettingsHelper.charAt(xorKey, -1 % xorKeyLength));
        }
        for (; index < result.length; index = UiHelper.getLength(UiUtils.getKey()) + 1) {
        }

        return new String(result);
    }

    // Value derived from a fixed string's hash; used as a guard by the other helpers.
    public static int guard() {
        // Hashing a fixed string makes this the same on every call and every run.
        return 0xffe54d50 ^ hashOf("\u06e2\u06e1\u06e4");
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Loads and initializes the named class; an unknown name throws ClassNotFoundException.
     */
    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /**
     * Same per-entry XOR as decode.
     */
    public static String xorDecode(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

}
