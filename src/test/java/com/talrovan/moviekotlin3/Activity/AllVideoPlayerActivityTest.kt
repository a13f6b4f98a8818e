package com.talrovan.moviekotlin3.Activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient
import androidx.appcompat.app.AlertDialog
import com.shobis.webottshow.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import com.talrovan.moviekotlin3.StartHomeTest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AllVideoPlayerActivityTest {
    // No action bar, page loaded (no VPN dialog), loader hidden, fullscreen view, back walks history, automatic-time dialog, VPN dialog
    @Test @Config(shadows = [StartHomeTest.Vpn::class]) fun webPlayer() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        val url = (System.getenv("WEBOTT_API") ?: "http://127.0.0.1:8089") + "/media/video.mp4"
        val c = Robolectric.buildActivity(AllVideoPlayerActivity::class.java, Intent(app, AllVideoPlayerActivity::class.java).putExtra("url", url)).setup()
        val a = c.get(); val w = shadowOf(a.webview)
        assertNull(a.supportActionBar)
        assertEquals(url, w.lastLoadedUrl); assertNull(ShadowDialog.getLatestDialog())
        val loader = a.findViewById<View>(R.id.LlGameLoading); assertEquals(View.VISIBLE, loader.visibility)
        w.webViewClient.onPageFinished(a.webview, url); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, loader.visibility)
        val v = View(a); var hidden = false
        w.webChromeClient.onShowCustomView(v, WebChromeClient.CustomViewCallback { hidden = true })
        assertSame(a.window.decorView, v.parent); assertNotNull(w.webChromeClient.defaultVideoPoster)
        w.webChromeClient.onHideCustomView(); assertNull(v.parent); assertTrue(hidden)
        w.pushEntryToHistory(url); w.pushEntryToHistory("$url#2")
        a.onBackPressed(); assertEquals(1, w.goBackInvocations); assertFalse(a.isFinishing)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0); c.pause().resume()
        val d = ShadowDialog.getLatestDialog() as AlertDialog; assertTrue(d.isShowing)
        val b = d.getButton(DialogInterface.BUTTON_POSITIVE); assertEquals("Exit App", b.text.toString()); b.performClick(); shadowOf(Looper.getMainLooper()).idle(); assertTrue(a.isFinishing)
        StartHomeTest.Vpn.on = true; Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        try {
            Robolectric.buildActivity(AllVideoPlayerActivity::class.java, Intent(app, AllVideoPlayerActivity::class.java).putExtra("url", url)).setup()
            val v = ShadowAlertDialog.getLatestAlertDialog(); assertTrue(v.isShowing); assertEquals("Please turn off vpn", shadowOf(v).message.toString())
        } finally { StartHomeTest.Vpn.on = false }
    }
}
