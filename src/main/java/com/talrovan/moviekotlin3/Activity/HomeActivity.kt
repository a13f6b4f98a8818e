/*
 * Builds the home screen from bundled JSON and gates it behind a series of blocking dialogs.
 * onCreate sets the layout, finds three RecyclerViews, and gives each a vertical
 * LinearLayoutManager. It also reads two preference flags, decides the banner's visibility, and
 * either shows a first-run prompt or starts LoadHomeTask. LoadHomeTask parses home.json and the
 * files it names into category rows on a worker thread, then binds one MovieRowAdapter per list on
 * the main thread. Most platform calls go through companion helpers that act only when a guard
 * value from AdHelper, UiHelper, ReflectionHelper or UiUtils allows, and view ids are literals
 * XORed with idPart results. The dialog field is shared by both prompts and by dialogOf, so it
 * must be assigned before dialogOf reads it.
 */
package com.talrovan.moviekotlin3.Activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.MovieRowAdapter

import com.android.ads.AdHelper
import com.android.ads.ReflectionHelper
import com.android.ads.UiHelper
import com.android.ads.SettingsHelper
import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.talrovan.moviekotlin3.Model.CategoryModelShobis
import com.talrovan.moviekotlin3.Model.MovieModelShobis
import com.shobis.webottshow.R
import com.google.gson.Gson

import base.BaseActivity

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date

import app.click.DialogActionListener2
import app.click.DialogClickListener
import app.click.DismissDialogListener
import app.click.HomeMenuClickListener
import app.click.HomeClickListener

import org.json.JSONArray
import org.json.JSONException

import prefs.AppPreferences
import storage.LocalShare

import utils.ApiConfig
import utils.AppState

/**
 * The lateinit fields are assigned only in onCreate, so touching any of them before onCreate has
 * run throws UninitializedPropertyAccessException.
 */
class HomeActivity : BaseActivity() {

    /**
     * Shows the rows built from free_data entries; it is the only list whose adapter is created
     * with the flag true.
     */
    lateinit var rvFree: RecyclerView
    /**
     * Shows the rows built from entries whose slug is new, in the order the asset gives.
     */
    lateinit var rvNew: RecyclerView
    /**
     * Shows the rows for every slug other than slider, free_data and new.
     */
    lateinit var rvExtra: RecyclerView
    /**
     * The getter is exposed to Java as getActivityContext. The field is set to this in onCreate
     * and is read by LoadHomeTask and NavigationClickListener as their context.
     */
    @get:JvmName("getActivityContext")
    lateinit var activity: Activity
    lateinit var imgBackdrop: ImageView
    lateinit var imgHeader: ImageView
    /**
     * Holds whichever prompt was created last: the first-run prompt, an empty placeholder, or the
     * exit prompt from onBackPressed. Each assignment replaces the reference that dialogOf hands
     * back.
     */
    lateinit var dialog: AlertDialog

    /**
     * Each element is one row (a MovieModelShobis with a name and a movie list), not one movie.
     * LoadHomeTask clears these lists and refills them on every run.
     */
    var freeMovies = ArrayList<MovieModelShobis>()
    var newMovies = ArrayList<MovieModelShobis>()
    var allVideos = ArrayList<AllVideoModelShobis>()
    var extraMovies = ArrayList<MovieModelShobis>()

    /**
     * runStartup is called before super.onCreate, so the date check in startup runs before the
     * window has content. The view lookups below come after applyLayout because findViewById finds
     * nothing until a layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // A table of boxed Ints. Each entry is read back with an as Int cast and XORed with a
        // literal to give decode arguments or action codes, so any index read below must be
        // assigned here or the cast throws on null.
        val seeds = arrayOfNulls<Any>(48)
        seeds[46] = 736026
        seeds[10] = 9505691
        seeds[9] = 6105677
        seeds[6] = 6801474
        seeds[0] = 3919458
        seeds[21] = 5267990
        seeds[34] = 5089109
        seeds[5] = 7558487
        seeds[19] = 9643876
        seeds[22] = 29508
        seeds[11] = 402468
        seeds[38] = 3615843
        seeds[31] = 1932243
        seeds[2] = 3052093
        seeds[37] = 252259
        seeds[13] = 6908049
        seeds[32] = 3276133
        seeds[20] = 3704009
        seeds[23] = 4089082
        seeds[30] = 2757678
        seeds[36] = 9466179
        seeds[29] = 3193538
        seeds[17] = 2069627
        seeds[26] = 2750288
        seeds[8] = 8183219
        seeds[14] = 4133362
        seeds[42] = 1334716
        seeds[43] = 4677955
        seeds[18] = 2581793
        seeds[33] = 6417123
        seeds[25] = 8140237
        seeds[15] = 8570049
        seeds[47] = 8027797
        seeds[24] = 2131429362
        seeds[44] = 6727956
        seeds[35] = 232140
        seeds[28] = 4101599
        seeds[41] = 9751466
        seeds[40] = 1540603
        seeds[27] = 4780190
        seeds[4] = 973223
        seeds[16] = 45248
        seeds[45] = 5729494
        seeds[1] = 3471223
        seeds[39] = 5111384
        seeds[12] = 5487131
        seeds[3] = 6268215
        seeds[7] = 8068157
        UiUtils.checkContext(this)
        // startup is private, so it is reached through this companion helper, which calls it only
        // when AdHelper.getSeed() >= 0.
        runStartup(this)
        super.onCreate(savedInstanceState)

        // The layout id is the literal XORed with two idPart values. setContentView runs only when
        // UiUtils.versionCheck() >= 0, and every viewById cast below depends on that layout being
        // set.
        applyLayout(this, 0x7f0d6e13 xor idPart(SettingsHelper.homeLayoutKey()) xor idPart(AdHelper.getTitle()))
        // Must be set before LoadHomeTask starts, since onPreExecute and doInBackground both read
        // activity.
        activity = this

        // The cast throws if viewById returns null (when AdHelper.getSeed() < 0) or if the id
        // resolves to a view of another type.
        rvFree = viewById(this, 0x7f10a8ea xor idPart(UiHelper.freeListKey())) as RecyclerView
        rvNew = viewById(this, 0x7f10b52d xor idPart(UiHelper.sharedIdKey())) as RecyclerView
        rvExtra = viewById(this, 0x7f10a913 xor idPart(UiHelper.extraListKey())) as RecyclerView

        imgBackdrop = viewById(this, 0x7f0a622c xor idPart(AdHelper.getName()) xor idPart(UiHelper.backdropMask())) as ImageView
        imgHeader = viewById(this, 0x7f10bb1d xor idPart(AdHelper.getTag())) as ImageView

        // assignLayoutManager acts only when UiUtils.versionCheck() > 0. A RecyclerView with no
        // layout manager lays out no items, so the adapters set in onPostExecute would then show
        // nothing.
        assignLayoutManager(rvFree, LinearLayoutManager(UiHelper.hostActivity(this)))
        assignLayoutManager(rvNew, LinearLayoutManager(UiHelper.hostActivity(this)))
        assignLayoutManager(rvExtra, LinearLayoutManager(UiHelper.hostActivity(this)))

        // Passed to stateActive below, which casts it to LocalShare before reading the subscribed
        // flag.
        var connectionDetector = AppPreferences(UiHelper.hostActivity(this));
        // The preferences name and both keys come from decode over encodedStrings(), with three
        // arguments derived from seeds. encodedStrings() is null unless ReflectionHelper.guard() <
        // 0.
        val pref = AdHelper.getSharedPreferences(this, AdHelper.decode(encodedStrings(), 0x31ff44 xor (seeds[32] as Int), (seeds[20] as Int) xor 0x3884c0, (seeds[13] as Int) xor 0x696034), 0)
        // Both flags default to false when their key is absent. On a first launch this takes the
        // prompt branch below rather than the load branch.
        val isFirstTime = UiUtils.getPrefBoolean(pref, AdHelper.decode(encodedStrings(), 0x2a1604 xor (seeds[30] as Int), (seeds[36] as Int) xor 0x907147, (seeds[23] as Int) xor 0x3e6641), false)
        val isDisableAds = UiUtils.getPrefBoolean(pref, AdHelper.decode(encodedStrings(), 0x1f9655 xor (seeds[17] as Int), (seeds[26] as Int) xor 0x29f756, (seeds[29] as Int) xor 0x30bb65), false)

        configCompanion()
        val enabled = configEnabled()
        val bannerAction = 0x7cddb2 xor (seeds[8] as Int)
        val goneVisibility = (seeds[14] as Int) xor 0x3f11fa

        // The banner is shown (0 is View.VISIBLE) only when enabled is true, ads are not disabled,
        // and stateActive returns true. With enabled true and ads disabled, no visibility call is
        // made and the banner keeps its layout value.
        if (enabled) {
            if (!isDisableAds) {
                if (stateActive(connectionDetector)) {
                    AdHelper.setVisibility(UiHelper.bannerView(this), 0)
                    UiUtils.setClick(UiHelper.bannerView(this), HomeMenuClickListener(this, bannerAction))
                } else {
                    AdHelper.setVisibility(UiHelper.bannerView(this), goneVisibility)
                }
            }
        } else {
            // When configEnabled is false, the banner is hidden whatever isDisableAds says.
            AdHelper.setVisibility(UiHelper.bannerView(this), goneVisibility)
        }

        // The same action code is given to the prompt's OK button here and to the last button
        // wired at the end of onCreate.
        val helpAction = (seeds[42] as Int) xor 0x145dbf
        // In this branch LoadHomeTask is not started, so the three lists stay empty unless some
        // other code starts loading.
        if (!isFirstTime) {
            val builder = AlertDialog.Builder(this)

            // The system service name is decoded with decodeShorts rather than AdHelper.decode,
            // using its own seed-derived arguments.
            val layoutInflater = UiUtils.getSystemService(this, UiUtils.decodeShorts(encodedStrings(), 0x276715 xor (seeds[18] as Int), (seeds[33] as Int) xor 0x61eaec, (seeds[43] as Int) xor 0x476661)) as LayoutInflater
            // Inflated with a null parent, so the root view's layout params are not applied until
            // the dialog adds it.
            val promptView = UiUtils.inflateView(layoutInflater, (seeds[24] as Int) xor 0x607b1, null)

            // Both button ids combine a literal with two idPart values. A cast throws if findView
            // returns null or a view of another type.
            val btnHelpOk = UiHelper.findView(promptView, 0x7f0a12a7 xor idPart(UiHelper.okButtonKey()) xor idPart(AdHelper.getLabel())) as Button
            val btnHelpCancel = UiHelper.findView(promptView, 0x7f0a160b xor idPart(AdHelper.getHost()) xor idPart(UiUtils.labelOne())) as Button

            // OK and cancel use different listener classes and different action codes, and both
            // get this so they can act on the activity.
            UiUtils.setClick(btnHelpOk, HomeClickListener(this, helpAction))
            UiUtils.setClick(btnHelpCancel, HomeMenuClickListener(this, (seeds[44] as Int) xor 0x66a910))

            withView(builder, promptView)

            // createDialog returns null unless UiUtils.versionCheck() > 0, and this !! then throws. The
            // result is kept in the dialog field that dialogOf reads back.
            dialog = createDialog(builder)!!

            // Non-cancelable and ignoring outside touches, so the prompt closes only through its
            // buttons. This holds only while dialogOf returns the field, that is, while
            // UiHelper.guard() < 0.
            SettingsHelper.setCancelable(dialogOf(this), false)
            UiHelper.setCanceledOnTouchOutside(dialogOf(this), false)

            // The !! throws if windowOf returns null. The transparent background lets the inflated
            // view's own background show in place of the default dialog frame.
            val window: Window = UiHelper.windowOf(dialogOf(this))!!
            UiUtils.setWindowBackground(window, ColorDrawable(Color.TRANSPARENT))

            // Shown after all setters, so the settings apply from the first frame.
            SettingsHelper.showDialog(dialogOf(this))

        } else {
            // "all" (HomeMenuClickListener) dismisses the dialog field: give it one when no prompt is shown.
            dialog = AlertDialog.Builder(this).create()
            // The argument array is empty, and doInBackground never reads params.
            UiUtils.executeTask(LoadHomeTask(), arrayOf<String>())
        }

        // The drawer reuses bannerAction, but through HomeClickListener rather than the
        // HomeMenuClickListener the banner uses.
        UiUtils.setClick(UiHelper.drawer(this), HomeClickListener(this, bannerAction))
        // searchAction is shared by this button, which uses the menu listener, and by the next
        // view, which uses the home listener.
        val btnSearch = viewById(this, 0x7f0a0700 xor idPart(UiUtils.labelTwo()) xor idPart(UiHelper.searchButtonMask()))
        val searchAction = (seeds[40] as Int) xor 0x1781f9
        UiUtils.setClick(btnSearch, HomeMenuClickListener(this, searchAction))
        UiUtils.setClick(viewById(this, 0x7f10c783 xor idPart(UiUtils.labelThree())), HomeClickListener(this, searchAction))
        UiUtils.setClick(viewById(this, 0x7f10cb69 xor idPart(UiHelper.allButtonKey())), HomeMenuClickListener(this, helpAction))
    }

    /**
     * super.onBackPressed is not called, so Back never finishes the activity directly. It only
     * builds and shows an exit prompt, which replaces the dialog field.
     */
    override fun onBackPressed() {
        // Only indices 0, 5 and 7 are read, all of them for the inflater service name.
        val seeds = arrayOfNulls<Any>(12)
        seeds[7] = 7777900
        seeds[5] = 1282474
        seeds[0] = 4571542
        seeds[8] = 3608582
        seeds[9] = 6552929
        seeds[1] = 2199427
        seeds[10] = 3141249
        seeds[2] = 1212739
        seeds[4] = 2297827
        seeds[3] = 3817401
        seeds[6] = 1653526
        seeds[11] = 8989975

        val activity = UiHelper.hostActivity(this)
        val builder = AlertDialog.Builder(activity)
        val inflater = UiUtils.getSystemService(activity, UiUtils.decodeShorts(encodedStrings(), 0x1390a2 xor (seeds[5] as Int), (seeds[0] as Int) xor 0x45c199, (seeds[7] as Int) xor 0x76a509)) as LayoutInflater

        // The layout id combines a literal with two idPart values. It is inflated with a null
        // parent, as in onCreate.
        val dialogView: View = UiUtils.inflateView(inflater, 0x7f0d081d xor idPart(AdHelper.getPrefix()) xor idPart(AdHelper.getSuffix()), null)

        val btnYes = UiHelper.findView(dialogView, 0x7f10b6dd xor idPart(UiHelper.exitButtonKey())) as Button
        val btnNo = UiHelper.findView(dialogView, 0x7f0a003f xor idPart(UiUtils.labelFour()) xor idPart(UiHelper.continueButtonMask())) as Button

        // Both buttons pass action 0; what 0 does is decided inside each listener class.
        UiUtils.setClick(btnYes, HomeClickListener(this, 0))
        UiUtils.setClick(btnNo, HomeMenuClickListener(this, 0))

        withView(builder, dialogView)

        // Any earlier first-run prompt or placeholder is no longer reachable through dialogOf
        // after this assignment.
        dialog = createDialog(builder)!!

        SettingsHelper.setCancelable(dialogOf(this), false)
        UiHelper.setCanceledOnTouchOutside(dialogOf(this), false)

        val window: Window = UiHelper.windowOf(dialogOf(this))!!

        UiUtils.setWindowBackground(window, ColorDrawable(Color.TRANSPARENT))
        SettingsHelper.showDialog(dialogOf(this))
    }

    /**
     * Navigation is deferred: the clicked view goes into a NavigationClickListener and on to
     * AppState.runWithCallback. stateCompanion and runAction test the same condition,
     * UiHelper.guard() <= 0, so either both act or nothing happens.
     */
    fun onClick(view: View) {
        runAction(stateCompanion(), UiHelper.hostActivity(this), NavigationClickListener(view, this))
    }

    /**
     * An inner class, so it reaches the activity's lists and views directly and holds a reference
     * to the activity while it runs.
     */
    inner class LoadHomeTask : AsyncTask<String, Void, String>() {
        /**
         * Runs on the main thread before doInBackground. Clearing here means a second run rebuilds
         * the rows instead of appending to the old ones, and it also empties the shared
         * ApiConfig.categories.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            AppState.showLoader(activity)
            ApiConfig.categories.clear()

            freeMovies.clear()
            newMovies.clear()
            allVideos.clear()
            extraMovies.clear()
        }

        /**
         * Runs on a worker thread and fills the activity's lists directly. onPostExecute reads
         * them only after this returns, which keeps the adapters from seeing half-filled lists. It
         * always returns null.
         */
        override fun doInBackground(vararg params: String): String? {


            // Only JSONException is caught. A parse error or a missing key ends the loop and keeps
            // the rows already added, while any other exception from readAsset or Gson propagates
            // out of doInBackground.
            try {
                val homeJson = ApiConfig.readAsset("home.json", activity)

                val homeArray = JSONArray(homeJson)

                // Entries are routed by slug, compared case-insensitively. For example, slugs
                // [slider, free_data, drama] give no row for slider, one row in freeMovies and one
                // row in extraMovies.
                for (i in 0 until homeArray.length()) {
                    val entry = homeArray.getJSONObject(i)
                    // getString throws JSONException when slug is absent, and that ends the whole
                    // loop through the catch.
                    if (entry.getString("slug").equals("slider", ignoreCase = true)) {
                        // slider entries are not shown in the rows
                    } else if (entry.getString("slug").equals("free_data", ignoreCase = true)) {
                        // file_name names another asset holding a JSON array of movie objects,
                        // read with the same readAsset call.
                        val movieJson = ApiConfig.readAsset(entry.getString("file_name"), activity)
                        val movieArray = JSONArray(movieJson)

                        // One MovieModelShobis stands for one row: name is the row title and movie
                        // holds the row's items.
                        val category = MovieModelShobis()
                        category.name = entry.getString("name")

                        val movies = ArrayList<AllVideoModelShobis>()
                        for (j in 0 until movieArray.length()) {
                            val movieObject = movieArray.getJSONObject(j)

                            // Each element is turned back into JSON text and handed to Gson().fromJson
                            // together with the target class.
                            val movie = Gson().fromJson(
                                movieObject.toString(),
                                AllVideoModelShobis::class.java
                            )

                            movies.add(movie)
                        }

                        // Free rows are shuffled, so their order can change on every load.
                        Collections.shuffle(movies)

                        category.movie = movies
                        freeMovies.add(category)
                    } else if (entry.getString("slug").equals("new", ignoreCase = true)) {
                        val movieJson = ApiConfig.readAsset(entry.getString("file_name"), activity)
                        val movieArray = JSONArray(movieJson)

                        val category = MovieModelShobis()
                        category.name = entry.getString("name")

                        val movies = ArrayList<AllVideoModelShobis>()
                        for (j in 0 until movieArray.length()) {
                            val movieObject = movieArray.getJSONObject(j)

                            val movie = Gson().fromJson(
                                movieObject.toString(),
                                AllVideoModelShobis::class.java
                            )

                            movies.add(movie)
                        }

                        // The new rows keep the asset order; these are the only rows not shuffled.
                        category.movie = movies
                        newMovies.add(category)
                    } else {
                        val movieJson = ApiConfig.readAsset(entry.getString("file_name"), activity)
                        val movieArray = JSONArray(movieJson)

                        val category = MovieModelShobis()
                        category.name = entry.getString("name")

                        val movies = ArrayList<AllVideoModelShobis>()
                        for (j in 0 until movieArray.length()) {
                            val movieObject = movieArray.getJSONObject(j)

                            val movie = Gson().fromJson(
                                movieObject.toString(),
                                AllVideoModelShobis::class.java
                            )

                            movies.add(movie)
                        }

                        // Extra rows are shuffled like free rows, so their order can also change
                        // per load.
                        Collections.shuffle(movies)

                        category.movie = movies
                        extraMovies.add(category)
                    }
                }

                // Reached only if every home entry parsed. An earlier JSONException skips this
                // step and leaves ApiConfig.categories empty after the clear in onPreExecute.
                val categoryJson = ApiConfig.readAsset("categories.json", activity)
                val categoryArray = JSONArray(categoryJson)

                for (j in 0 until categoryArray.length()) {
                    val categoryObject = categoryArray.getJSONObject(j)
                    val cat =
                        Gson().fromJson(categoryObject.toString(), CategoryModelShobis::class.java)
                    // Appended from the worker thread to the list shared through ApiConfig.
                    ApiConfig.categories.add(cat)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Runs on the main thread after doInBackground, so setting adapters here is allowed.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            Collections.shuffle(allVideos)

            // Only the free list gets true; the adapter decides what the flag changes.
            rvFree.adapter = MovieRowAdapter(activity, freeMovies, true)

            rvNew.adapter = MovieRowAdapter(activity, newMovies, false)

            rvExtra.adapter = MovieRowAdapter(activity, extraMovies, false)

            // The loader shown in onPreExecute is dismissed here, after all three adapters are
            // set. The catch keeps a failing dismiss from breaking this callback.
            try {
                val progress: Dialog? = AppState.progressDialog
                if (progress != null && progress.isShowing) {
                    // AppState.progressDialog is read a second time here, so the !! relies on it
                    // not changing since the check above.
                    AppState.progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }

    /**
     * When AppState reports the callback finished, opens the screen matching the clicked view's
     * id. Ids other than the three listed do nothing.
     */
    class NavigationClickListener(val clickResult: View, val activity: HomeActivity) : AppState.Companion.ClickCallback {

        override fun onFinished() {
            when {
                clickResult.id == R.id.tvSeries -> {
                    // activity.activity is the context field set in onCreate. The Intent is
                    // started from the HomeActivity itself.
                    val startIntent = Intent(activity.activity, ActivityTvSeries::class.java)
                    activity.startActivity(startIntent)
                }
                clickResult.id == R.id.tvMovies -> {
                    val startIntent = Intent(activity.activity, ActivityMovie::class.java)
                    activity.startActivity(startIntent)
                }
                clickResult.id == R.id.tvCategory -> {
                    val startIntent = Intent(activity.activity, AllCategory::class.java)
                    activity.startActivity(startIntent)
                }
            }
        }
    }

    /**
     * The checks run in a fixed order and at most one dialog path is taken: isVpnOn, then
     * isAvailable, then a global setting, then isAllowed. Only when all pass are the saved date
     * and the drawer refreshed.
     */
    override fun onResume() {
        // Every entry read in the branches below is assigned here; a missing one would make its as
        // Int cast throw.
        val seeds = arrayOfNulls<Any>(40)
        seeds[36] = 1265156
        seeds[38] = 6757385
        seeds[13] = 8854692
        seeds[11] = 6545257
        seeds[37] = 3316265
        seeds[7] = 4685667
        seeds[35] = 7491611
        seeds[12] = 1675387
        seeds[25] = 3206979
        seeds[5] = 701686
        seeds[15] = 9542121
        seeds[10] = 1543450
        seeds[23] = 7977744
        seeds[34] = 8362372
        seeds[6] = 6051462
        seeds[1] = 151532
        seeds[39] = 3133205
        seeds[26] = 9365377
        seeds[29] = 9427716
        seeds[28] = 6623288
        seeds[2] = 605269
        seeds[3] = 5995867
        seeds[32] = 3463683
        seeds[14] = 5552518
        seeds[9] = 4151886
        seeds[22] = 625595
        seeds[17] = 7854692
        seeds[30] = 9329513
        seeds[19] = 544120
        seeds[21] = 6661492
        seeds[16] = 849047
        seeds[31] = 6855612
        seeds[18] = 3896219
        seeds[4] = 560746
        seeds[20] = 4008171
        seeds[8] = 3311426
        seeds[0] = 4212246
        seeds[33] = 9565733
        seeds[27] = 7675942
        seeds[24] = 7974049
        super.onResume()

        val state = stateCompanion()
        when {
            // This dialog has a message, no button and cannot be cancelled, so the user cannot
            // dismiss it. It is shown only when AdHelper.getSeed() > 0.
            checkRestricted(state) -> {
                val builder = AlertDialog.Builder(UiHelper.hostActivity(this))
                val params = paramsOf(builder)!!
                params.setMessage(UiUtils.decodeShorts(encodedStrings(), 0x671ea2 xor (seeds[38] as Int), (seeds[13] as Int) xor 0x871cb7, 0x134849 xor (seeds[36] as Int)))
                params.setCancelable(false)
                showBuilder(builder)
            }
            // checkAvailable returns false when UiUtils.versionCheck() < 0, and that alone would
            // take this branch.
            !checkAvailable(state, UiHelper.hostActivity(this)) -> {
                val builder = AlertDialog.Builder(UiHelper.hostActivity(this))
                val params = paramsOf(builder)!!
                params.setMessage(AdHelper.decode(encodedStrings(), 0x329897 xor (seeds[37] as Int), (seeds[7] as Int) xor 0x477f41, (seeds[11] as Int) xor 0x63db23))
                params.setCancelable(false)
                // Is null when ReflectionHelper.guard() > 0. A positive button with a null
                // listener still closes the dialog when pressed.
                val listener = closeListener()
                withButton(builder, AdHelper.decode(encodedStrings(), 0x19929b xor (seeds[12] as Int), (seeds[25] as Int) xor 0x30ef41, 0x725545 xor (seeds[35] as Int)), listener)
                showBuilder(builder)
            }
            else -> {
                configCompanion()
                val resolver = SettingsHelper.contentResolverOf(UiHelper.hostActivity(this))
                // The setting name is decoded. The default of 0 means a missing setting passes the
                // check below.
                val developerOptions = SettingsHelper.globalInt(resolver, AdHelper.decode(encodedStrings(), 0x919b0b xor (seeds[15] as Int), (seeds[10] as Int) xor 0x178d06, (seeds[5] as Int) xor 0xab2b1), 0)
                // Any nonzero value blocks with a dialog whose button uses DialogClickListener
                // with action 0.
                if (developerOptions != 0) {
                    val builder = AlertDialog.Builder(UiHelper.hostActivity(this))
                    val params = paramsOf(builder)!!
                    params.setMessage(UiUtils.decodeShorts(encodedStrings(), 0x7f9b7a xor (seeds[34] as Int), (seeds[6] as Int) xor 0x5c56a6, (seeds[23] as Int) xor 0x79b14a))
                    params.setCancelable(false)
                    val listener = DialogClickListener(this, 0)
                    withButton(builder, AdHelper.decode(encodedStrings(), 0x2fcc0b xor (seeds[39] as Int), (seeds[26] as Int) xor 0x8ee789, (seeds[1] as Int) xor 0x24e16), listener)
                    // This dialog is created and shown directly rather than through showBuilder,
                    // so it does not depend on AdHelper.getSeed().
                    val developerDialog = createDialog(builder)!!
                    SettingsHelper.showDialog(developerDialog)
                } else if (!checkAllowed(state, this)) {
                    val builder = AlertDialog.Builder(this)
                    withTitle(builder, AdHelper.decode(encodedStrings(), 0x34d935 xor (seeds[32] as Int), (seeds[14] as Int) xor 0x54b989, (seeds[3] as Int) xor 0x5b7ebd))
                    paramsOf(builder)!!.setMessage(AdHelper.decode(encodedStrings(), 0x988fe xor (seeds[22] as Int), (seeds[17] as Int) xor 0x77da2a, (seeds[9] as Int) xor 0x3f59ea))
                    val listener = DialogActionListener2(this, 1)
                    withButton(builder, AdHelper.decode(encodedStrings(), 0x84eeb xor (seeds[19] as Int), (seeds[21] as Int) xor 0x65a57c, 0x8e5cfb xor (seeds[30] as Int)), listener)
                    paramsOf(builder)!!.setCancelable(false)
                    showBuilder(builder)
                }
                else{
                    // Passed to updateState and stateActive, which both cast it to LocalShare.
                    val cd = AppPreferences(this)
                    // LocalShare.prefs is used only when UiUtils.versionCheck() >= 0. Otherwise
                    // storedPreferences returns null and this !! throws.
                    val dB2 = storedPreferences()!!
                    val currentDate = UiUtils.today()
                    // Today's date is the default, so with nothing saved, savedDate equals
                    // currentDate and the update below is skipped.
                    val savedDate = SettingsHelper.getString(dB2, AdHelper.decode(encodedStrings(), 0x689827 xor (seeds[31] as Int), (seeds[18] as Int) xor 0x3b7393, (seeds[16] as Int) xor 0xcf7d5), currentDate)!!
                    // Only a saved value that differs from both the decoded marker and today's
                    // date goes on to be parsed.
                    if (savedDate != UiUtils.decodeShorts(encodedStrings(), 0x3d2b48 xor (seeds[20] as Int), (seeds[8] as Int) xor 0x32874a, (seeds[4] as Int) xor 0x88c29) && savedDate != currentDate) {
                        val time2 = SimpleDateFormat(AdHelper.decode(encodedStrings(), 0x91f58e xor (seeds[33] as Int), (seeds[27] as Int) xor 0x752031, (seeds[0] as Int) xor 0x404534))
                        var date2: Date? = null
                        try {
                            // On a ParseException, date2 stays null and is still passed to
                            // isDateAfter.
                            date2 = UiUtils.parseDate(time2, savedDate)
                        } catch (e: ParseException) {
                            SettingsHelper.printError(e)
                        }
                        // When the current time is after the saved date, the subscribed flag is
                        // written false together with today's date. updateState writes only when
                        // ReflectionHelper.guard() < 0.
                        if (UiUtils.isDateAfter(Date(), date2)) {
                            updateState(cd, false, currentDate)
                        }
                    }
                    when {
                        // When stateActive is true, the drawer gets a visibility value derived
                        // from seeds; otherwise it is set to 0 (View.VISIBLE).
                        stateActive(cd) -> AdHelper.setVisibility(UiHelper.drawer(this), (seeds[24] as Int) xor 0x79aca9)
                        else -> AdHelper.setVisibility(UiHelper.drawer(this), 0)
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable two-button dialog when the value built from the current time is
     * greater than the value from the string resource; otherwise it does nothing. For example, 5
     * against a stored 4 shows the dialog, while equal values do not.
     */
    private fun startup() {
        // Every one of the 16 entries is read below as an argument to decode or as a button code.
        val seeds = arrayOfNulls<Any>(16)
        seeds[12] = 1238665
        seeds[11] = 2909539
        seeds[15] = 981813
        seeds[14] = 7712802
        seeds[2] = 3653513
        seeds[3] = 3468087
        seeds[13] = 9981973
        seeds[1] = 1472280
        seeds[4] = -5575520
        seeds[9] = 7550139
        seeds[10] = 1185666
        seeds[0] = 1729537
        seeds[5] = -8556763
        seeds[8] = 7370661
        seeds[7] = 9877867
        seeds[6] = 4821846
        // Compares a number built from the current time with one read from the resources
        if (UiUtils.parseInt(UiHelper.format(SimpleDateFormat(AdHelper.decode(encodedStrings(), 0, (seeds[11] as Int) xor 0x2c656b, (seeds[12] as Int) xor 0x12e3c1), UiHelper.defaultLocale()), UiUtils.getCalendarTime(SettingsHelper.now())))
            > UiUtils.parseInt(SettingsHelper.string(this, 0x7f0bb7f7 xor idPart(UiHelper.sharedIdKey())))) {
            // Uses the framework android.app.AlertDialog, unlike the androidx dialogs elsewhere in
            // this class.
            val alert = UiUtils.create(android.app.AlertDialog.Builder(this))
            UiHelper.setDialogTitle(alert, AdHelper.decode(encodedStrings(), 0x75b02a xor (seeds[14] as Int), (seeds[2] as Int) xor 0x37bf9f, (seeds[15] as Int) xor 0xefe54))
            UiHelper.setDialogMessage(alert, AdHelper.decode(encodedStrings(), 0x98500b xor (seeds[13] as Int), (seeds[1] as Int) xor 0x1677c6, (seeds[3] as Int) xor 0x34e32a))
            SettingsHelper.setCancelable(alert, false)
            // The button position codes come from seeds XORed with literals. Each button gets its
            // own handler object, built with this activity.
            UiUtils.setDialogButton(alert, (seeds[4] as Int) xor 0x55135d, AdHelper.decode(encodedStrings(), 0x12177e xor (seeds[10] as Int), (seeds[0] as Int) xor 0x1a640b, (seeds[9] as Int) xor 0x733549), `Ex$1`(this))
            UiUtils.setDialogButton(alert, (seeds[5] as Int) xor 0x8290da, AdHelper.decode(encodedStrings(), 0x96b86d xor (seeds[7] as Int), (seeds[6] as Int) xor 0x499354, 0x707b84 xor (seeds[8] as Int)), `Ex$2`(this))
            // Shown at once. Because startup runs before super.onCreate, the dialog is created
            // before the layout is set.
            UiUtils.show(alert)
        }
    }

    // Indirection helpers; each one only acts when its guard value allows it.
    companion object {
        /**
         * One ShortArray shared by every decode and decodeShorts call. Each call passes it with
         * three seed-derived integers, and callers reach it only through encodedStrings.
         */
        private val encoded: ShortArray = shortArrayOf(
            1329, 1329, 1329, 1329, 1285, 1285, 1324, 1324, 9153, -1170, 1345, 1327, 1284, 1302, 1345,
            1332, 1297, 1285, 1280, 1301, 1284, 1345, 1319, 1294, 1300, 1295, 1285, 1345, 9153, -1170, -12256,
            -11061, 2109, 2133, 2162, 2154, 2109, 2121, 2162, 2109, 2120, 2157, 2169, 2172, 2153, 2168, 2109,
            -12253, -10999, 2071, 2071, -12253, -10918, 2109, 2125, 2161, 2168, 2172, 2158, 2168, 2109, 2120, 2163,
            2164, 2163, 2158, 2153, 2172, 2161, 2161, 2109, 2153, 2165, 2164, 2158, 2109, 2162, 2161, 2169, 2109,
            2128, 2162, 2169, 2109, 2107, 2109, 2132, 2163, 2158, 2153, 2172, 2161, 2161, 2109, 2153, 2165, 2168,
            2109, 2131, 2168, 2154, 2109, 2128, 2162, 2169, 2109, 2139, 2159, 2162, 2160, 2109, 2162, 2152, 2159,
            2109, 2130, 2171, 2171, 2164, 2174, 2164, 2172, 2161, 2109, 2121, 2168, 2161, 2168, 2170, 2159, 2172,
            2160, 2109, 2142, 2165, 2172, 2163, 2163, 2168, 2161, 2099, 2109, 2071, 2071, -12253, -10923, 2109,
            2135, 2162, 2164, 2163, 2109, 2130, 2152, 2159, 2109, 2130, 2171, 2171, 2164, 2174, 2164, 2172, 2161,
            2109, 2121, 2168, 2161, 2168, 2170, 2159, 2172, 2160, 2109, 2142, 2165, 2172, 2163, 2163, 2168, 2161,
            2109, 2101, 2109, 2141, 2130, 2121, 2121, 2128, 2130, 2137, 2126, 2089, 2120, 2109, 2100, 2109, 2172,
            2163, 2169, 2109, 2120, 2157, 2169, 2172, 2153, 2168, 2109, 2148, 2162, 2152, 2159, 2109, 2172, 2157,
            2157, 2099, 2109, 2071, 2071, 12085, 2109, 2125, 2162, 2154, 2168, 2159, 2169, 2109, 2143, 2148, 2109,
            2141, 2130, 2121, 2121, 2128, 2130, 2137, 2126, 2089, 2120, 2109, 2101, 2130, 2171, 2171, 2164, 2174,
            2172, 2161, 2100, 423, 386, 406, 403, 390, 407, 466, 444, 413, 389, 3183, 3182, 2825, 2820, 2844, 2826,
            2832, 2833, 2874, 2828, 2827, 2819, 2825, 2820, 2833, 2816, 2839, 672, 699, 674, 674, 750, 685, 687,
            672, 672, 673, 698, 750, 684, 683, 750, 685, 687, 701, 698, 750, 698, 673, 750, 672, 673, 672, 739, 672,
            699, 674, 674, 750, 698, 695, 702, 683, 750, 687, 672, 682, 700, 673, 679, 682, 736, 696, 679, 683, 697,
            736, 642, 687, 695, 673, 699, 698, 647, 672, 680, 674, 687, 698, 683, 700, 2947, 2948, 2956, 2950, 2955,
            2974, 2959, 2968, 3012, 2947, 2948, 2956, 2950, 2955, 2974, 2959, 3010, 3000, 3012, 2950, 2955, 2963,
            2949, 2975, 11212, 2958, 2947, 2955, 2950, 2949, 2957, 2997, 2959, 2962, 2947, 2974, 2997, 2959, 2958,
            2947, 2974, 2949, 2968, 3014, 3018, 2948, 2975, 2950, 2950, 3011, 2822, 2827, 2819, 2830, 2829, 2821,
            2848, 2839, 2827, 2830, 2822, 2823, 2832, 2892, 2817, 2832, 2823, 2819, 2838, 2823, 2890, 2891, 2414,
            2417, 2429, 2415, 1507, 1516, 1515, 1505, 1491, 1516, 1504, 1522, 1479, 1532, 1484, 1505, 1453, 1495,
            1451, 1516, 1505, 1451, 1527, 1523, 1483, 1504, 1522, 1452, 1644, 1635, 1636, 1646, 1628, 1635, 1647,
            1661, 1608, 1651, 1603, 1646, 1570, 1624, 1572, 1635, 1646, 1572, 1656, 1660, 1612, 1656, 1647, 1647,
            1571, 446, 433, 438, 444, 398, 433, 445, 431, 410, 417, 401, 444, 496, 394, 502, 433, 444, 502, 426,
            430, 413, 416, 428, 426, 441, 497, 807, 808, 815, 805, 791, 808, 804, 822, 771, 824, 776, 805, 873, 787,
            879, 808, 805, 879, 808, 823, 787, 804, 822, 800, 819, 805, 872, 1388, 1379, 1380, 1390, 1372, 1379,
            1391, 1405, 1352, 1395, 1347, 1390, 1314, 1368, 1316, 1379, 1390, 1316, 1379, 1404, 1370, 1400, 1391,
            1315, 2273, 2244, 2257, 2244, 2276, 2242, 2263, 2240, 2240, 712, 723, 724, 716, 469, 450, 465, 462, 450,
            464, 1870, 1859, 1883, 1869, 1879, 1878, 1917, 1867, 1868, 1860, 1870, 1859, 1878, 1863, 1872, 2433,
            2458, 2435, 2435, 2511, 2444, 2446, 2433, 2433, 2432, 2459, 2511, 2445, 2442, 2511, 2444, 2446, 2460,
            2459, 2511, 2459, 2432, 2511, 2433, 2432, 2433, 2498, 2433, 2458, 2435, 2435, 2511, 2459, 2454, 2463,
            2442, 2511, 2446, 2433, 2443, 2461, 2432, 2438, 2443, 2497, 2457, 2438, 2442, 2456, 2497, 2467, 2446,
            2454, 2432, 2458, 2459, 2470, 2433, 2441, 2435, 2446, 2459, 2442, 2461, 1637, 1640, 1632, 1645, 1646,
            1638, 1603, 1652, 1640, 1645, 1637, 1636, 1651, 1583, 1634, 1651, 1636, 1632, 1653, 1636, 1577, 1576,
            641, 645, 694, 651, 647, 641, 658, 785, 789, 813, 774, 788, 537, 541, 557, 537, 526, 526, 1565, 1569,
            1576, 1580, 1598, 1576, 1645, 1593, 1592, 1599, 1571, 1645, 1570, 1579, 1579, 1645, 1595, 1597, 1571,
            1050, 1062, 1071, 1067, 1081, 1071, 1130, 1086, 1087, 1080, 1060, 1130, 1061, 1060, 1130, 1059, 1060,
            1086, 1071, 1080, 1060, 1071, 1086, 1130, 1065, 1061, 1060, 1060, 1071, 1065, 1086, 1059, 1061, 1060,
            1297, 1301, 1571, 1570, 1585, 1570, 1579, 1576, 1591, 1578, 1570, 1577, 1587, 1560, 1588, 1570, 1587,
            1587, 1582, 1577, 1568, 1588, 1560, 1570, 1577, 1574, 1573, 1579, 1570, 1571, 2570, 2614, 2623, 2619,
            2601, 2623, 2682, 2574, 2607, 2600, 2612, 2682, 2581, 2620, 2620, 2682, 2590, 2623, 2604, 2623, 2614,
            2613, 2602, 2623, 2600, 2682, 2581, 2602, 2606, 2611, 2613, 2612, 430, 399, 392, 404, 474, 437, 412,
            412, 970, 989, 961, 964, 972, 973, 986, 902, 971, 986, 973, 969, 988, 973, 896, 897, 930, 903, 914, 899,
            966, 946, 911, 907, 899, 966, 943, 917, 917, 915, 899, 1012, 968, 961, 965, 983, 961, 900, 982, 961,
            983, 961, 976, 900, 971, 982, 900, 965, 977, 976, 971, 969, 965, 976, 973, 967, 965, 968, 968, 989, 900,
            983, 961, 976, 900, 960, 965, 976, 961, 900, 898, 900, 976, 973, 969, 961, 900, 966, 961, 962, 971, 982,
            961, 900, 977, 983, 973, 970, 963, 900, 976, 972, 973, 983, 900, 965, 980, 980, 942, 1008, 972, 965,
            970, 975, 900, 1021, 971, 977, 906, 2007, 2026, 2043, 2022, 1970, 2003, 2018, 2018, 788, 803, 814, 811,
            806, 811, 822, 827, 549, 561, 550, 550, 563, 546, 544, 552, 838, 838, 783, 879, 879, 879, 783, 859, 859,
            859, 859, 770, 842, 842, 792, 847, 847, 792, 849, 849, 770, 835, 835, 609, 611, 628, 617, 630, 617, 628,
            633, 1104, 1117, 1108, 1091, 1093, 1141, 1112, 1104, 1117, 1118, 1110, 2395, 2372, 2402, 2368, 2391,
            2742, 2729, 2701, 2746, 2728, 2750, 2733, 2747
        )

        /**
         * Runs only when UiHelper.guard() <= 0. Otherwise the builder gets no view and null is
         * returned.
         */
        @JvmStatic
        fun withView(builder: Any?, view: Any?): AlertDialog.Builder? =
            if (UiHelper.guard() <= 0) (builder as AlertDialog.Builder).setView(view as View?) else null

        /**
         * Writes only when ReflectionHelper.guard() < 0. Otherwise the stored state is left
         * unchanged.
         */
        @JvmStatic
        fun updateState(prefs: Any?, active: Boolean, date: Any?) {
            // The LocalShare cast throws ClassCastException if prefs is of another type; with the
            // guard at 0 or above, nothing is written.
            if (ReflectionHelper.guard() < 0) {
                (prefs as LocalShare).setSubscribed(active, date as String)
            }
        }

        /**
         * Only creates the dialog and never shows it; callers show it through
         * SettingsHelper.showDialog after setting flags.
         */
        @JvmStatic
        fun createDialog(builder: Any?): AlertDialog? =
            if (UiUtils.versionCheck() > 0) (builder as AlertDialog.Builder).create() else null

        /**
         * Uses the same UiHelper.guard() <= 0 test as stateCompanion, so a null state from
         * stateCompanion never reaches this cast.
         */
        @JvmStatic
        fun runAction(state: Any?, activity: Any?, callback: Any?) {
            if (UiHelper.guard() <= 0) {
                (state as AppState.Companion).runWithCallback(activity as Activity, callback as AppState.Companion.ClickCallback)
            }
        }

        /**
         * The result is ignored by its caller. When AdHelper.getSeed() < 0, the dialog simply has
         * no title.
         */
        @JvmStatic
        fun withTitle(builder: Any?, title: Any?): AlertDialog.Builder? =
            if (AdHelper.getSeed() >= 0) (builder as AlertDialog.Builder).setTitle(title as CharSequence?) else null

        /**
         * A negative version check yields false, which in onResume counts as unavailable and shows
         * the blocking dialog.
         */
        @JvmStatic
        fun checkAvailable(state: Any?, activity: Any?): Boolean =
            if (UiUtils.versionCheck() >= 0) (state as AppState.Companion).isAvailable(activity as Activity) else false

        /**
         * Returns null unless UiUtils.versionCheck() > 0, and every caller applies !! to the result.
         */
        @JvmStatic
        fun paramsOf(builder: Any?): AlertDialog.Builder? =
            if (UiUtils.versionCheck() > 0) (builder as AlertDialog.Builder) else null

        /**
         * Needs ReflectionHelper.guard() < 0, a stricter test than idPart uses. At 0 the ids still
         * resolve, but this check reports not allowed.
         */
        @JvmStatic
        fun checkAllowed(state: Any?, activity: Any?): Boolean =
            if (ReflectionHelper.guard() < 0) (state as AppState.Companion).isAllowed(activity as Activity) else false

        /**
         * When the layout is not set, every viewById cast in onCreate later fails on null.
         */
        @JvmStatic
        fun applyLayout(activity: Any?, layoutId: Int) {
            if (UiUtils.versionCheck() >= 0) {
                (activity as BaseActivity).setContentView(layoutId)
            }
        }

        /**
         * Gives the shared DismissDialogListener.dismissHome when ReflectionHelper.guard() <= 0.
         */
        @JvmStatic
        fun closeListener(): DismissDialogListener? =
            if (ReflectionHelper.guard() <= 0) DismissDialogListener.dismissHome else null

        /**
         * Same strict > 0 version test as createDialog and paramsOf, so at a version check of 0
         * the lists have no layout manager.
         */
        @JvmStatic
        fun assignLayoutManager(view: Any?, manager: Any?) {
            if (UiUtils.versionCheck() > 0) {
                (view as RecyclerView).layoutManager = manager as RecyclerView.LayoutManager?
            }
        }

        /**
         * The cast to HomeActivity is what allows calling the private startup. Any other activity
         * passed here throws ClassCastException.
         */
        @JvmStatic
        fun runStartup(activity: Any?) {
            if (AdHelper.getSeed() >= 0) {
                (activity as HomeActivity).startup()
            }
        }

        /**
         * Returns AppState's isVpnOn result; when UiUtils.versionCheck() < 0 it returns false and
         * this first check in onResume passes.
         */
        @JvmStatic
        fun checkRestricted(state: Any?): Boolean =
            if (UiUtils.versionCheck() >= 0) (state as AppState.Companion).isVpnOn() else false

        /**
         * Strictly greater than 0, unlike viewById and runStartup, which accept >= 0. At a seed of
         * 0, views are found and startup runs, but these dialogs are never shown.
         */
        @JvmStatic
        fun showBuilder(builder: Any?): AlertDialog? =
            if (AdHelper.getSeed() > 0) (builder as AlertDialog.Builder).show() else null

        /**
         * Returns the shared LocalShare.prefs rather than the named preferences opened in
         * onCreate.
         */
        @JvmStatic
        fun storedPreferences(): SharedPreferences? =
            if (UiUtils.versionCheck() >= 0) LocalShare.prefs else null

        /**
         * Hands back the AppState companion object itself, so callers invoke its members without
         * an instance.
         */
        @JvmStatic
        fun stateCompanion(): AppState.Companion? =
            if (UiHelper.guard() <= 0) AppState.Companion else null

        /**
         * Sets only the positive button. When UiUtils.versionCheck() <= 0 the dialog gets no
         * button at all.
         */
        @JvmStatic
        fun withButton(builder: Any?, text: Any?, listener: Any?): AlertDialog.Builder? =
            if (UiUtils.versionCheck() > 0) (builder as AlertDialog.Builder).setPositiveButton(text as CharSequence?, listener as DialogInterface.OnClickListener?) else null

        /**
         * Returns 0 when ReflectionHelper.guard() > 0. Every XORed id then equals its literal, e.g.
         * 0x7f0d6e13 xor 0 xor 0 = 0x7f0d6e13.
         */
        @JvmStatic
        fun idPart(key: Any?): Int =
            if (ReflectionHelper.guard() <= 0) ReflectionHelper.hashOf(key) else 0

        /**
         * Callers in onCreate and onResume discard the returned companion.
         */
        @JvmStatic
        fun configCompanion(): ApiConfig.Companion? =
            if (UiUtils.versionCheck() >= 0) ApiConfig.Companion else null

        /**
         * Returns null when AdHelper.getSeed() < 0, and every caller in onCreate casts the result
         * without a null check.
         */
        @JvmStatic
        fun viewById(activity: Any?, id: Int): View? =
            if (AdHelper.getSeed() >= 0) (activity as BaseActivity).findViewById<View>(id) else null

        /**
         * This needs UiHelper.guard() < 0, which is stricter than withView and runAction (<= 0). At
         * a flag of exactly 0 the builder gets its view, but every dialogOf call returns null and
         * the setters and show below receive null.
         */
        @JvmStatic
        fun dialogOf(activity: Any?): AlertDialog? =
            if (UiHelper.guard() < 0) (activity as HomeActivity).dialog else null

        /**
         * False when AdHelper.getSeed() < 0. onCreate then hides the banner, and onResume makes
         * the drawer visible.
         */
        @JvmStatic
        fun stateActive(prefs: Any?): Boolean =
            if (AdHelper.getSeed() >= 0) (prefs as LocalShare).isSubscribed() else false

        /**
         * A false result hides the banner in onCreate, so any ReflectionHelper.guard() >= 0 hides
         * it.
         */
        @JvmStatic
        fun configEnabled(): Boolean =
            if (ReflectionHelper.guard() < 0) ApiConfig.enabled else false

        /**
         * Like configEnabled, this needs ReflectionHelper.guard() < 0, while idPart accepts 0. At 0
         * the view ids are still hashed, but every decode call receives a null array.
         */
        @JvmStatic
        fun encodedStrings(): ShortArray? =
            if (ReflectionHelper.guard() < 0) encoded else null
    }
}
