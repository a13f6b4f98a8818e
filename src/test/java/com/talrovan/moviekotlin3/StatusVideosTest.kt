package com.talrovan.moviekotlin3

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.VideoView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.shobis.webottshow.R
import com.squareup.picasso.PicassoProvider
import com.talrovan.moviekotlin3.Activity.ActivityVideoStatusPlayer
import com.talrovan.moviekotlin3.Activity.VideoStatusListDefault
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import testsupport.StubServer
import utils.AppState
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartHomeTest.Assets::class]) // one sandbox: the native library loads once
class StatusVideosTest {
    private val api = System.getenv("WEBOTT_API") ?: "http://127.0.0.1:8089"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun grid(): VideoStatusListDefault {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val list = Robolectric.buildActivity(VideoStatusListDefault::class.java).setup().get()
        waitUntil { list.rvVideo.adapter != null }
        idle()
        return list
    }

    private fun chooser(p: ActivityVideoStatusPlayer, button: View): Intent {
        button.performClick()
        waitUntil { shadowOf(p).peekNextStartedActivity() != null }
        val c = shadowOf(p).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, c.action)
        return c.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    // A swipe of one page to the next page n (up or down) settles there: that page is current and bound, and
    // plays its own video.
    private fun showPage(p: ActivityVideoStatusPlayer, n: Int) {
        p.recyclerView!!.smoothScrollBy(0, (n - p.currentPosition) * p.recyclerView!!.height)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(n, p.currentPosition)
        val vv = p.recyclerView!!.getChildAt(0).findViewById<VideoView>(R.id.video_view)
        assertSame(vv, p.videoView)
        assertEquals(p.videos[n].video, shadowOf(vv).videoURIString)
        assertTrue(vv.isPlaying)
    }

    // status videos from videostatus.json + MainUrl() in a 2-column grid; back asks stay / leave
    @Test
    fun statusGridAndBackDialog() {
        StartHomeTest.Assets.fake = mapOf()
        val list = grid()
        assertEquals(2, (list.rvVideo.layoutManager as StaggeredGridLayoutManager).spanCount)
        val videos = list.rvVideo.adapter!!.let { (it as app.adapter.StatusVideoAdapter).videos }
        assertEquals((1..3).map { "$api/media/status/clip$it.mp4" }, videos.map { it.video!! }.sorted())
        assertTrue(videos.all { it.image == "$api/media/status/thumbs/s${it.id}.png" })
        assertEquals(3, list.rvVideo.childCount)
        assertFalse(AppState.progressDialog!!.isShowing)
        list.onBackPressed()
        val stay = ShadowDialog.getLatestDialog()
        stay.findViewById<View>(R.id.btnAgree).performClick()
        assertFalse(stay.isShowing || list.isFinishing)
        list.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnExit).performClick()
        assertTrue(list.isFinishing)
    }

    // grid tap opens the pager there; it binds/plays the page, pages down, downloads and shares;
    // with six videos, pages whose holders are reused still play their own video, down and back up
    @Test
    fun statusPagerFromGridTap() {
        StubServer.start()
        // six addresses of the stand-in's three clips ("//clip1.mp4" is served as "/clip1.mp4"); the grid shuffles them
        StartHomeTest.Assets.fake = mapOf("videostatus.json" to (0..5).joinToString(",", "[", "]") {
            """{"image_id":"${it + 1}","image_upload":"${"/".repeat(it / 3 + 1)}clip${it % 3 + 1}.mp4","image_thumb":"s${it % 3 + 1}.png"}""" })
        val list = grid()
        list.rvVideo.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cvVideoClick).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(1, intent.getIntExtra("position", -1))
        shadowOf(list.application).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val p = Robolectric.buildActivity(ActivityVideoStatusPlayer::class.java, intent).setup().get()
        idle()
        val page = p.recyclerView!!.getChildAt(0)
        val vv = page.findViewById<VideoView>(R.id.video_view)
        assertEquals(1, p.currentPosition)
        assertSame(vv, p.videoView)
        assertEquals(p.videos[1].video, shadowOf(vv).videoURIString)
        assertTrue(vv.isPlaying)
        page.findViewById<View>(R.id.img_play).performClick()
        assertFalse(vv.isPlaying)
        page.findViewById<View>(R.id.img_play).performClick()
        assertTrue(vv.isPlaying)
        showPage(p, 2)

        p.downloadButton!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        val f = p.downloadedFile!!
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "WebOTT Show"), f.parentFile)
        assertArrayEquals(File("stubs/server/media/status/" + p.videos[2].video!!.substringAfterLast('/')).readBytes(), f.readBytes())
        assertEquals("Video save at:" + f.absolutePath, ShadowToast.getTextOfLatestToast())

        val send = chooser(p, p.shareButton!!)
        assertEquals("video/mp4", send.type)
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM))
        for ((b, n) in listOf(p.whatsappButton to "Whatsapp", p.facebookButton to "Facebook", p.instagramButton to "Instagram")) {
            b!!.performClick()
            assertEquals("Please Install $n", ShadowToast.getTextOfLatestToast())
        }
        val wa = ApplicationInfo().apply { packageName = "com.whatsapp" }
        shadowOf(p.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp"; applicationInfo = wa })
        assertEquals("com.whatsapp", chooser(p, p.whatsappButton!!).`package`)
        for (n in listOf(3, 4, 5, 4, 3, 2, 1, 0)) showPage(p, n)

        // a download that can't write its file says so, not that it saved
        ShadowToast.reset()
        ShadowEnvironment.setExternalStoragePublicDirectory(File.createTempFile("movies", "").toPath())
        p.downloadButton!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
        // the list emptied while a swipe settles: the pager goes idle with no page
        p.recyclerView!!.smoothScrollBy(0, p.recyclerView!!.height)
        p.videos.clear()
        p.recyclerView!!.adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, p.recyclerView!!.childCount)
    }
}
