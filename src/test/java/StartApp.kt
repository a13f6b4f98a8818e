/*
 * Starts LaunchActivity under Robolectric and follows it to the first real screen. It waits until
 * the launcher either starts another activity or shows a bottom sheet. If an activity was started,
 * the test builds it from that exact intent, clicks the help dialog's cancel button if one is
 * showing, and waits for the shared loader to close. It then prints every visible dialog and the
 * screen's view tree as indented text. The test asserts nothing, so its use is the printed output.
 */
import android.app.Activity
import android.os.Looper
import android.provider.Settings.Global
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shobis.webottshow.R
import com.talrovan.moviekotlin3.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import utils.AppState
import java.time.Duration

/** The README's start command: LaunchActivity as the launcher starts it, followed to its screen, printed. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * The deadline is 30 seconds of wall time. Each round advances the main looper by 100 ms of
     * virtual time and sleeps 20 ms, so background threads get time to post. On timeout it returns
     * silently rather than failing.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
        }
    }

    /**
     * Dialogs that were shown and later dismissed are dropped, so only those still on screen are
     * printed.
     */
    private fun shown() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * A hidden view stops the walk for its whole subtree. Branch order matters, because a
     * RecyclerView is also a ViewGroup; if the generic branch came first, the list header and item
     * numbering would never print.
     */
    private fun walk(v: View, pad: String) {
        if (!v.isShown) return
        when (v) {
            is TextView -> if (v.text.isNotBlank()) println(pad + v.text.toString().replace("\n", "\n$pad"))
            is ImageView -> if (v.drawable != null) println(pad + "[image${v.contentDescription?.let { ": $it" } ?: ""}]")
            is RecyclerView -> {
                // Views without an id have an id of -1, so the entry-name lookup is skipped and
                // the list is printed as "list".
                val name = if (v.id > 0) v.resources.getResourceEntryName(v.id) else "list"
                println("$pad[$name: ${v.adapter?.itemCount ?: 0} items]")
                for (i in 0 until v.childCount) { println("$pad  item ${i + 1}:"); walk(v.getChildAt(i), "$pad    ") }
            }
            is ViewGroup -> for (i in 0 until v.childCount) walk(v.getChildAt(i), pad)
        }
    }

    @Test fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Automatic time is set to 1 because AppState.passes blocks clicks with a dialog unless
        // AUTO_TIME reads 1.
        Global.putInt(app.contentResolver, Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        Global.putInt(app.contentResolver, Global.AUTO_TIME, 1)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        waitUntil { shadowOf(launch).peekNextStartedActivity() != null || shown().any { it is BottomSheetDialog } }
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        val intent = shadowOf(launch).nextStartedActivity
        var screen: Activity = launch
        if (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(cls, intent).setup().get()
            // This clicks btnHelpCancel in the first shown dialog that has one. If none has it,
            // the safe call skips the click.
            shown().firstNotNullOfOrNull { it.findViewById<View>(R.id.btnHelpCancel) }?.performClick()
            // If no loader was ever shown, progressDialog is null, the comparison is false, and
            // the wait runs its full 30 seconds.
            waitUntil { AppState.progressDialog?.isShowing == false }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        println("\n=== Screen: ${screen.javaClass.simpleName}")
        // Dialogs print before the screen, each walked from its own window's decor view.
        for (d in shown()) { println("--- Dialog (${d.javaClass.simpleName}):"); walk(d.window!!.decorView, "  ") }
        println("--- Views:")
        walk(screen.window.decorView, "  ")
    }
}
