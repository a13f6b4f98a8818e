/*
 * Shows a shuffled two-column staggered grid of videos parsed from a JSON array whose source name
 * arrives in the launching intent. onCreate wires the views and starts LoadVideosTask. The task
 * shows a loader on the UI thread, fills the shared videos list off the UI thread, and then, back
 * on the UI thread, shuffles the list, builds the adapter and dismisses AppState.progressDialog.
 * The videos list must be complete before onPostExecute reads it, which AsyncTask's call order
 * ensures.
 */
package com.talrovan.moviekotlin3.Activity

import app.adapter.VideoAdapter
import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.shobis.webottshow.R
import androidx.appcompat.app.AppCompatActivity
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import utils.ApiConfig
import utils.AppState

class ActivityCategoryVideo : AppCompatActivity() {
    val videos: ArrayList<AllVideoModelShobis> = ArrayList()

    lateinit var adapter: VideoAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var activity: Activity
    /**
     * Set in onCreate before the task starts; the task reads it in doInBackground.
     */
    lateinit var filename: String

    companion object {
        val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv_series) // Reuse layout
        this.activity = this@ActivityCategoryVideo
        recyclerView = findViewById(R.id.rvDataMore)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = intent.getStringExtra("title")
        // The "filename" extra is required: if it is absent, the !! throws and onCreate fails.
        filename = intent.getStringExtra("filename")!!;

        val ivBack = findViewById<View>(R.id.ivBack)
        ivBack.setOnClickListener { onBackPressed() }

        LoadVideosTask().execute()
    }

    inner class LoadVideosTask : AsyncTask<String, Void, String>() {

        override fun onPreExecute() {
            super.onPreExecute()
            AppState.showLoader(activity)
        }

        override fun doInBackground(vararg params: String): String? {
            try {
                // A JSONException from parsing or from any element ends the loop, and the grid
                // shows only the videos added before it.
                val data = ApiConfig.readAsset(filename, activity)
                val jsonArray = JSONArray(data)
                // INITIAL_VALUE is 0, so a three-element array yields indices 0, 1 and 2.
                for (i in INITIAL_VALUE until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // A new Gson instance is made for each element, and the object is
                    // re-serialised to a string first.
                    val video = com.google.gson.Gson().fromJson(jsonObject.toString(), AllVideoModelShobis::class.java)
                    videos.add(video)
                }


            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // Shuffling here gives a different order on each load.
            Collections.shuffle(videos)
            recyclerView.itemAnimator = null

            // With two columns, ten videos fill about five rows. GAP_HANDLING_NONE stops the
            // layout from moving items to close gaps.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView.layoutManager = layoutManager

            adapter = VideoAdapter(activity, videos)
            recyclerView.adapter = adapter
            try {
                // The null check covers the case where no dialog exists, and isShowing avoids
                // dismissing one that is already closed.
                if (AppState.progressDialog != null && AppState.progressDialog!!.isShowing()) {
                    AppState.progressDialog!!.dismiss()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
