/*
 * Shows a two-column grid of video entries read from the bundled asset videostatus.json. onCreate
 * binds the RecyclerView and starts VideoLoadTask. That task shows the shared loader, parses the
 * JSON into AllVideoModelShobis items off the UI thread, then shuffles them, attaches
 * StatusVideoAdapter and dismisses the loader. Pressing back shows a dialog whose two buttons hand
 * control to outside listeners instead of closing the screen.
 */
package com.talrovan.moviekotlin3.Activity

import app.adapter.StatusVideoAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.click.ActionClickListener
import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.shobis.webottshow.R
import androidx.appcompat.app.AppCompatActivity
import listeners.BackButtonListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import utils.ApiConfig
import utils.AppState

class VideoStatusListDefault : AppCompatActivity() {

    /**
     * Runs on every construction of the activity, before onCreate, so the library is loaded before
     * doInBackground calls MainUrl().
     */
    init {
        // MainUrl() is provided by the native library
        System.loadLibrary("native-lib")
    }

    lateinit var rvVideo: RecyclerView
    /**
     * Only doInBackground adds to this list, and only onPostExecute reads it; AsyncTask runs the
     * second after the first finishes, so no locking is used.
     */
    private val videoList = ArrayList<AllVideoModelShobis>()
    /**
     * Set in onCreate; onBackPressed and VideoLoadTask read it, so both must run after onCreate.
     */
    lateinit var activity: Activity
    /**
     * Replaced by a newly built dialog on each back press.
     */
    lateinit var alertDialog: AlertDialog

    /**
     * super.onBackPressed() is never called, so back alone never finishes the screen; only the
     * dialog's buttons act.
     */
    override fun onBackPressed() {

        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_exit_editor, null)

        val btnAgree = dialogView.findViewById<Button>(R.id.btnAgree)
        val btnExit = dialogView.findViewById<Button>(R.id.btnExit)
        // Both listeners get this activity and the same code 8; what each button does is decided
        // inside those listeners.
        btnAgree.setOnClickListener(ActionClickListener(this, 8))
        btnExit.setOnClickListener(BackButtonListener(this, 8))
        alertDialogBuilder.setView(dialogView)
        alertDialog = alertDialogBuilder.create()
        // Touching outside the dialog and pressing back cannot dismiss it, so the user must press
        // one of its buttons.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        // A transparent window background lets the inflated layout's own background show through.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_status_list_default)

        activity = this@VideoStatusListDefault
        rvVideo = findViewById(R.id.rvVideo)
        // Started again on every onCreate, so a recreated activity loads and parses the asset
        // again.
        VideoLoadTask().execute()
    }

    external fun MainUrl(): String

    internal inner class VideoLoadTask : AsyncTask<String?, Void?, String?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            AppState.showLoader(activity)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String?): String? {
            try {
                // The whole asset is read into one string and parsed as a single JSON array.
                val json = ApiConfig.readAsset("videostatus.json", activity)
                val jsonArray = JSONArray(json)
                val len = jsonArray.length()
                for (i in 0 until len) {
                    val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                    val allVideoItem = AllVideoModelShobis()
                    // The image_upload value is appended to MainUrl() without a separator, whereas
                    // image_thumb gets "/thumbs/". With a base B and image_thumb "a.jpg", image
                    // and pot_image both become B + "/thumbs/a.jpg".
                    allVideoItem.video = MainUrl() + jsonObject.getString("image_upload")
                    allVideoItem.image = MainUrl() + "/thumbs/" + jsonObject.getString("image_thumb")
                    allVideoItem.pot_image = MainUrl() + "/thumbs/" + jsonObject.getString("image_thumb")
                    // image_id is read from the JSON as a string and then parsed to Int.
                    allVideoItem.id = jsonObject.getString("image_id").toInt()
                    videoList.add(allVideoItem)
                }
            } catch (e: JSONException) {
                // The loop stops at the first malformed object, and the items added before it stay
                // in videoList and are still shown.
                e.printStackTrace()
            }
            // The result is always null; onPostExecute works from videoList, not from this value.
            return null
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // Shuffling puts the entries in a different order on each load.
            videoList.shuffle()
            rvVideo.itemAnimator = null
            var staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill
            // uneven gaps.
            staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            rvVideo.layoutManager = staggeredGridLayoutManager
            rvVideo.adapter = StatusVideoAdapter(activity, videoList)
            try {
                // The loader opened by AppState.showLoader is closed here through the shared
                // AppState.progressDialog. Any exception is caught, so the grid set up above stays
                // in place.
                val loaderDialog = AppState.progressDialog

                if (loaderDialog != null && loaderDialog.isShowing) {
                    loaderDialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
