package com.talrovan.moviekotlin3

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface.*
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings.Global
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MovieRowAdapter
import app.click.RewardBackActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shobis.webottshow.R
import com.talrovan.moviekotlin3.Activity.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.LocalShare
import testsupport.StubServer
import utils.ApiConfig
import utils.AppState
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartHomeTest.Vpn::class])
class StartHomeTest {
    @Implements(className = "utils.AppState\$Companion")
    class Vpn {
        @Implementation fun isVpnOn() = on
        companion object { @JvmField var on = false }
    }

    @Implements(className = "utils.ApiConfig\$Companion")
    class Assets {
        @Implementation fun readAsset(name: String, c: Context): String = fake[name] ?: c.assets.open(name).reader().readText()
        companion object { @JvmField var fake = mapOf<String, String>() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private fun g(k: String, v: Int) = Global.putInt(app.contentResolver, k, v)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
        }
    }
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    private fun dlg() = ShadowDialog.getLatestDialog()
    private fun sub(on: Boolean, until: String) = LocalShare(app).setSubscribed(on, until)
    private fun consent() = app.getSharedPreferences("DataAgree", 0).edit().putBoolean("show", true).commit()
    private fun launch() = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private fun loaded(h: HomeActivity) = waitUntil { h.rvFree.adapter != null && AppState.progressDialog?.isShowing == false }
    private fun sheet(): Pair<String, View> {
        waitUntil { dlg() is BottomSheetDialog && dlg().isShowing }
        return dlg().findViewById<TextView>(R.id.tvSheetMessage).text.toString() to dlg().findViewById(R.id.btnSheet)
    }

    @Before fun setUp() {
        g(Global.AUTO_TIME, 1); Vpn.on = false; Assets.fake = mapOf()
        ApiConfig.enabled = false; ApiConfig.showReview = false
    }

    // Developer options on -> dialog: Turn off opens the settings, the other button leaves.
    @Test fun launchDeveloperOptions() {
        g(Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        var a = launch()
        (dlg() as AlertDialog).getButton(BUTTON_POSITIVE).performClick(); idle()
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", next(a).action)
        assertTrue(a.isFinishing)
        a = launch()
        (dlg() as AlertDialog).getButton(BUTTON_NEGATIVE).performClick(); idle()
        assertNull(next(a)); assertTrue(a.isFinishing)
    }

    // Config from the stand-in, served country -> HomeActivity with the config stored.
    @Test fun launchServedCountry() {
        StubServer.start()
        val a = launch()
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, next(a).component!!.className)
        val p = LocalShare(app).preferences!!
        assertTrue(p.getString("myPlan", "")!!.contains("Weekly"))
        assertEquals("webott.pay@okexample", p.getString("upi", null))
        assertEquals("webott.retry@okexample", p.getString("UPIFails", null))
        assertTrue(ApiConfig.showReview && ApiConfig.enabled && a.isFinishing)
    }

    // Fetch fails (no server, then an error answer) -> retry sheet; retry reaches a non-served config
    // -> VideoStatusListDefault; newer version -> store sheet.
    @Test fun launchFailedRetryCountryAndUpdate() {
        val old = ApiConfig.configUrl
        val port = ServerSocket(0).use { it.localPort }
        val cfg = File(Files.createTempDirectory("cfg").toFile(), "config.json")
        var server: Process? = null
        try {
            ApiConfig.configUrl = "http://127.0.0.1:$port/config"
            var a = launch()
            var (msg, btn) = sheet()
            assertEquals(app.getString(R.string.launch_failed), msg)
            server = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ApiServer.java", "$port", cfg.path)
                .redirectErrorStream(true).start()
            assertTrue(server.inputStream.bufferedReader().readLine().contains("listening"))
            btn.performClick()
            sheet().let { msg = it.first; btn = it.second }
            assertEquals(app.getString(R.string.launch_failed), msg)
            cfg.writeText("""{"country":"US","version":1,"myPlan":"[]"}""")
            btn.performClick()
            waitUntil { shadowOf(a).peekNextStartedActivity() != null }
            assertEquals(VideoStatusListDefault::class.java.name, next(a).component!!.className)
            cfg.writeText("""{"country":"IN","version":99}""")
            a = launch()
            sheet().let { msg = it.first; btn = it.second }
            assertEquals(app.getString(R.string.launch_update), msg)
            btn.performClick()
            assertTrue(next(a).dataString!!.endsWith("id=" + app.packageName) && a.isFinishing)
        } finally {
            ApiConfig.configUrl = old; server?.destroy()
        }
    }

    // The expiry check shows the non-cancelable update dialog; both buttons act and leave.
    @Test fun expiryDialog() {
        for (b in intArrayOf(BUTTON_NEUTRAL, BUTTON_POSITIVE)) {
            val h = home().get()
            val d = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(d.isShowing && !shadowOf(d).isCancelable)
            val toasts = ShadowToast.shownToastCount()
            d.getButton(b).performClick(); idle()
            assertTrue(h.isFinishing && ShadowToast.shownToastCount() > toasts)
            if (b == BUTTON_NEUTRAL) assertNotNull(next(h))
        }
    }

    // First run prompt: Plans opens Subscriptions / MyValidation; Continue records consent and loads the rows.
    @Test fun firstRunPrompt() {
        var h = home().get()
        h.dialog.findViewById<Button>(R.id.btnHelpOk)!!.performClick()
        assertEquals(ActivitySubscriptions::class.java.name, next(h).component!!.className)
        sub(true, "01-Jan-2099 10:00:00 AM")
        h.dialog.findViewById<Button>(R.id.btnHelpOk)!!.performClick()
        assertEquals(MyValidation::class.java.name, next(h).component!!.className)
        h.dialog.findViewById<Button>(R.id.btnHelpCancel)!!.performClick()
        assertTrue(app.getSharedPreferences("DataAgree", 0).getBoolean("show", false) && !h.dialog.isShowing)
        loaded(h)
        assertEquals(1, h.rvFree.adapter!!.itemCount)
    }

    // Rows from home.json: free / new / extra rows show their items; the loader closes.
    @Test fun homeRows() {
        consent()
        val h = home().get()
        loaded(h)
        for ((rv, row) in listOf(h.rvFree to "Free to watch", h.rvNew to "New releases", h.rvExtra to "Popular")) {
            val item = rv.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(row, item.findViewById<TextView>(R.id.tvName).text)
            val inner = item.findViewById<RecyclerView>(R.id.rvHome)
            assertEquals(3, inner.adapter!!.itemCount)
            assertNotNull(inner.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivThumb).drawable)
        }
        assertEquals(3, ApiConfig.categories.size)
    }

    // Rule: LoadHomeTask routes slugs (any case): slider skipped, free_data -> free, new -> new (order kept), others -> extra.
    @Test @Config(shadows = [Vpn::class, Assets::class]) fun slugRouting() {
        consent()
        val v = """[{"name":"a"},{"name":"b"},{"name":"c"}]"""
        Assets.fake = mapOf("home.json" to """[{"slug":"Slider","name":"S","file_name":"v"},{"slug":"FREE_DATA","name":"F","file_name":"v"},
            {"slug":"New","name":"N","file_name":"v"},{"slug":"x","name":"X","file_name":"v"},{"slug":"y","name":"Y","file_name":"v"}]""", "v" to v)
        val h = home().get()
        loaded(h)
        assertEquals(listOf("F"), h.freeMovies.map { it.name })
        assertEquals(listOf("N"), h.newMovies.map { it.name })
        assertEquals(listOf("X", "Y"), h.extraMovies.map { it.name })
        assertEquals(listOf("a", "b", "c"), h.newMovies[0].movie!!.map { it.name })
        assertEquals(2, (h.rvExtra.adapter as MovieRowAdapter).itemCount)
    }

    // Resume checks in order: VPN, network, developer options, automatic time.
    @Test fun resumeChecksInOrder() {
        consent()
        val c = home()
        val h = c.get()
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val info = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        Vpn.on = true; cm.setActiveNetworkInfo(null); g(Global.DEVELOPMENT_SETTINGS_ENABLED, 1); g(Global.AUTO_TIME, 0)
        fun resume(): AlertDialog { c.pause().resume(); idle(); return dlg() as AlertDialog }
        var d = resume()
        assertTrue(d.isShowing && d.getButton(BUTTON_POSITIVE).visibility != View.VISIBLE)
        Vpn.on = false
        d = resume()
        d.getButton(BUTTON_POSITIVE).performClick(); idle()
        assertTrue(!d.isShowing && next(h) == null)
        cm.setActiveNetworkInfo(info)
        resume().getButton(BUTTON_POSITIVE).performClick(); idle()
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", next(h).action)
        g(Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        resume().getButton(BUTTON_POSITIVE).performClick(); idle()
        assertTrue(h.isFinishing)
    }

    // All checks pass -> an expired "Validity" ends the subscription, a later one stays; the drawer follows.
    @Test fun resumeSubscriptionExpiry() {
        consent()
        sub(true, "01-Jan-2099 10:00:00 AM")
        val c = home()
        assertTrue(LocalShare(app).isSubscribed())
        assertEquals(View.GONE, c.get().imgHeader.visibility)
        sub(true, "01-Jan-2020 10:00:00 AM")
        c.pause().resume(); idle()
        assertFalse(LocalShare(app).isSubscribed())
        assertEquals(View.VISIBLE, c.get().imgHeader.visibility)
    }

    // Home buttons open their screens; "all" records consent and loads the rows again, each row once.
    @Test fun homeButtons() {
        ApiConfig.enabled = true
        sub(true, "01-Jan-2099 10:00:00 AM")
        var h = home().get()
        h.imgBackdrop.performClick()
        assertEquals(ActivitySubscriptions::class.java.name, next(h).component!!.className)
        sub(false, "01-Jan-2099 10:00:00 AM")
        h = home().get()
        for ((id, cls) in listOf(R.id.tvSeries to ActivityTvSeries::class.java, R.id.tvMovies to ActivityMovie::class.java,
                R.id.tvCategory to AllCategory::class.java, R.id.imgHeader to RewardBackActivity::class.java,
                R.id.ivCloseBanner to SupportActivity::class.java, R.id.btnSearch to PrivacyPolicyActivity::class.java)) {
            h.findViewById<View>(id).performClick(); idle()
            assertEquals(cls.name, next(h).component!!.className)
        }
        consent()
        h = home().get()
        loaded(h)
        h.rvFree.adapter = null
        app.getSharedPreferences("DataAgree", 0).edit().clear().commit()
        h.findViewById<View>(R.id.tvAll).performClick()
        loaded(h)
        assertTrue(app.getSharedPreferences("DataAgree", 0).getBoolean("show", false))
        assertEquals(listOf("Popular"), h.extraMovies.map { it.name })
        assertEquals(1, h.rvExtra.adapter!!.itemCount)
    }

    // Back -> exit dialog: no closes it, yes leaves.
    @Test fun backExitDialog() {
        consent()
        val h = home().get()
        h.onBackPressed()
        h.dialog.findViewById<Button>(R.id.btnNo)!!.performClick()
        assertFalse(h.dialog.isShowing || h.isFinishing)
        h.onBackPressed()
        h.dialog.findViewById<Button>(R.id.btnYes)!!.performClick()
        assertTrue(h.isFinishing)
    }
}
