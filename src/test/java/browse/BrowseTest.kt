/*
 * Browses the home rows, "see more", series, movies and categories under Robolectric, using the
 * app's JSON assets as expected data. Every test starts with automatic time on and no
 * subscription. A tap on a paid item must open Subscriptions until LocalShare says subscribed, and
 * then it opens the player with the item's url. The helpers wait for adapters and view holders,
 * because lists fill asynchronously. Started intents are read one at a time, in order.
 */
package browse

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.CategoryAdapter
import app.adapter.HorizontalVideoAdapter
import app.adapter.MovieRowAdapter
import app.adapter.VideoAdapter
import app.adapter.VideoAdapter2
import com.shobis.webottshow.R
import com.talrovan.moviekotlin3.Activity.*
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.LocalShare
import utils.ApiConfig
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * AppState.passes rejects clicks unless AUTO_TIME is 1. The subscription flag is reset because
     * it persists across tests in the shared preferences.
     */
    @Before fun setUp() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        sub(false)
    }

    /**
     * This writes the subscribed flag and a fixed expiry text through LocalShare. Whichever value
     * was written last is what isSubscribed returns.
     */
    private fun sub(on: Boolean) = LocalShare(app).setSubscribed(on, "01-Jan-2099 10:00:00 AM")

    /**
     * Unlike the launcher test's wait, this one fails with "timed out" after 20 seconds.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
        }
    }

    /**
     * A holder exists only once its item is laid out, so this waits for the position before
     * casting.
     */
    private fun <T : RecyclerView.ViewHolder> holder(rv: RecyclerView, i: Int = 0): T {
        waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
        @Suppress("UNCHECKED_CAST") return rv.findViewHolderForAdapterPosition(i) as T
    }

    /**
     * With no intent given, a plain one is built for the class, so the activity always has a
     * component.
     */
    private fun <T : Activity> start(c: Class<T>, i: Intent? = null): T =
        Robolectric.buildActivity(c, i ?: Intent(app, c)).setup().get()

    private fun home(): HomeActivity {
        // commit() writes synchronously, so "show" is stored before HomeActivity reads it.
        app.getSharedPreferences("DataAgree", 0).edit().putBoolean("show", true).commit()
        return start(HomeActivity::class.java)
    }

    private fun row(rv: RecyclerView) = holder<MovieRowAdapter.MovieRowViewHolder>(rv)

    private fun card(rv: RecyclerView, i: Int = 0) = holder<HorizontalVideoAdapter.HorizontalVideoViewHolder>(rv, i)

    /**
     * Each call consumes one intent, so repeated taps in a loop are checked one by one.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity

    /**
     * A missing asset reads as "", and JSONArray then throws, which fails the test.
     */
    private fun assets(name: String) = JSONArray(ApiConfig.readAsset(name, app))

    /**
     * The grid's adapter is set asynchronously, so this waits until it is set.
     */
    private fun grid(a: Activity) = a.findViewById<RecyclerView>(R.id.rvDataMore).also { waitUntil { it.adapter != null } }

    // A tap on a free row's video opens the player with its url, even for non-subscribers.
    @Test fun freeRowTapOpensPlayer() {
        val h = home()
        val free = row(h.rvFree).innerList
        val v = (free.adapter as HorizontalVideoAdapter).videos[1]
        // The second card is tapped, and its url must be among the first three entries of
        // free.json.
        card(free, 1).cardView.performClick()
        val i = next(h)
        assertEquals(ExoCustomePlayerActivity::class.java.name, i.component!!.className)
        assertEquals(v.video, i.getStringExtra("url"))
        assertTrue((0 until 3).map { assets("free.json").getJSONObject(it).getString("video") }.contains(v.video))
    }

    // Free rows play and show no badge; other rows badge and send non-subscribers to Subscriptions, play when subscribed.
    @Test fun rowTapsAndBadgeFollowSubscription() {
        val h = home()
        // Cards in the free row show no badge even when not subscribed.
        assertEquals(View.GONE, card(row(h.rvFree).innerList).vipBadge.visibility)
        for (rv in listOf(h.rvNew, h.rvExtra)) {
            val inner = row(rv).innerList
            val c = card(inner)
            assertEquals(View.VISIBLE, c.vipBadge.visibility)
            c.cardView.performClick()
            assertEquals(ActivitySubscriptions::class.java.name, next(h).component!!.className)
            // Subscribing takes effect on the next tap without restarting the screen.
            sub(true)
            c.cardView.performClick()
            val i = next(h)
            assertEquals(ExoCustomePlayerActivity::class.java.name, i.component!!.className)
            assertEquals((inner.adapter as HorizontalVideoAdapter).videos[0].video, i.getStringExtra("url"))
            // Rebinding the card lets its badge reflect the new subscription state.
            inner.adapter!!.notifyItemChanged(0)
            waitUntil { card(inner).vipBadge.visibility == View.GONE }
            // The flag is reset so the next row starts unsubscribed again.
            sub(false)
        }
    }

    // "See more" on the new row opens AllVideoActivity with that row's videos and title.
    @Test fun seeMoreOpensRowVideos() {
        val h = home()
        val r = row(h.rvNew)
        assertEquals(View.VISIBLE, r.seeMore.visibility)
        r.seeMore.performClick()
        val i = next(h)
        assertEquals(AllVideoActivity::class.java.name, i.component!!.className)
        assertEquals("New releases", i.getStringExtra("title"))
        // The grid must list new.json's names in file order, and the title extra is shown in
        // titleView.
        val a = start(AllVideoActivity::class.java, i)
        assertEquals("New releases", a.titleView!!.text.toString())
        val names = (grid(a).adapter as VideoAdapter).videos.map { it.name }
        val json = assets("new.json")
        assertEquals((0 until json.length()).map { json.getJSONObject(it).getString("name") }, names)
        // The free row keeps its "see more" view invisible rather than gone.
        assertEquals(View.INVISIBLE, row(h.rvFree).seeMore.visibility)
    }

    // TV series from webseries.json; a tap opens AllVideoActivity with that series' episodes.
    @Test fun seriesTapOpensEpisodes() {
        val s = start(ActivityTvSeries::class.java)
        val rv = grid(s)
        assertEquals(assets("webseries.json").length(), rv.adapter!!.itemCount)
        // The first series' name becomes the title, and its own "webseries" array supplies the
        // episodes, in order.
        val h = holder<VideoAdapter2.VideoViewHolder>(rv)
        val name = h.nameView.text.toString()
        h.card.performClick()
        val i = next(s)
        assertEquals(AllVideoActivity::class.java.name, i.component!!.className)
        assertEquals(name, i.getStringExtra("title"))
        val json = assets("webseries.json")
        val eps = (0 until json.length()).map { json.getJSONObject(it) }.first { it.getString("name") == name }.getJSONArray("webseries")
        val a = start(AllVideoActivity::class.java, i)
        assertEquals((0 until eps.length()).map { eps.getJSONObject(it).getString("name") }, (grid(a).adapter as VideoAdapter).videos.map { it.name })
    }

    // Movies from hollywood.json in 3 columns; a tap opens Subscriptions, or the player when subscribed.
    @Test fun moviesTapOpensSubscriptionsOrPlayer() {
        val m = start(ActivityMovie::class.java)
        val rv = grid(m)
        // Movies use a three-column staggered grid with one card per hollywood.json entry, each
        // badged for non-subscribers.
        assertEquals(3, (rv.layoutManager as StaggeredGridLayoutManager).spanCount)
        assertEquals(assets("hollywood.json").length(), rv.adapter!!.itemCount)
        val h = holder<VideoAdapter.VideoViewHolder>(rv)
        assertEquals(View.VISIBLE, h.vipBadge.visibility)
        h.cardView.performClick()
        assertEquals(ActivitySubscriptions::class.java.name, next(m).component!!.className)
        sub(true)
        h.cardView.performClick()
        val i = next(m)
        assertEquals(ExoCustomePlayerActivity::class.java.name, i.component!!.className)
        assertEquals((rv.adapter as VideoAdapter).videos[0].video, i.getStringExtra("url"))
    }

    // Categories show their images from the app's files; a tap opens that category's file in 2 columns.
    @Test fun categoryTapOpensCategoryVideos() {
        val dir = File(app.filesDir, "Shobis").apply { mkdirs() }
        // The category images are read from the app's files dir under "Shobis", so the stub media
        // starting with "cat" are copied there. The path is relative to the working directory.
        File("stubs/server/media").listFiles { f -> f.name.startsWith("cat") }!!.forEach { it.copyTo(File(dir, it.name), true) }
        // Home loads the categories into ApiConfig.categories, and AllCategory reads that list, so
        // the test waits until it has every asset entry.
        home().also { waitUntil { ApiConfig.categories.size == assets("categories.json").length() } }
        val c = start(AllCategory::class.java)
        val rv = grid(c)
        assertEquals(2, (rv.layoutManager as GridLayoutManager).spanCount)
        val h = holder<CategoryAdapter.CategoryViewHolder>(rv, 1)
        // The test waits until the decoded bitmap is as wide as the view, meaning the image has
        // been loaded and scaled.
        waitUntil { (h.thumb.drawable as BitmapDrawable).bitmap.width == h.thumb.width }
        h.thumb.performClick()
        val i = next(c)
        assertEquals(ActivityCategoryVideo::class.java.name, i.component!!.className)
        val cat = assets("categories.json").getJSONObject(1)
        assertEquals(cat.getString("name"), i.getStringExtra("title"))
        // The category passes its name as the title and its file_name as "filename". The next
        // screen reads that asset file.
        assertEquals(cat.getString("file_name"), i.getStringExtra("filename"))
        val v = start(ActivityCategoryVideo::class.java, i)
        val vr = grid(v)
        assertEquals(2, (vr.layoutManager as StaggeredGridLayoutManager).spanCount)
        val json = assets(cat.getString("file_name"))
        // The names are compared as sets, so the order of the list is not checked.
        assertEquals((0 until json.length()).map { json.getJSONObject(it).getString("name") }.toSet(), (vr.adapter as VideoAdapter).videos.map { it.name }.toSet())
    }
}
