/*
 * Shows web series episodes in a two-column staggered grid, loaded from "webseries.json" through
 * ApiConfig.readAsset. LoadSeriesTask shows the shared loader, parses the file into episodes on a
 * background thread, and then on the main thread shuffles them, binds VideoAdapter2 and dismisses
 * AppState.progressDialog.
 */
package com.talrovan.moviekotlin3.Activity

import app.adapter.VideoAdapter2
import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.talrovan.moviekotlin3.Model.EpisodeModelShobis
import com.shobis.webottshow.R
import listeners.BackButtonListener
import org.json.JSONArray
import org.json.JSONException
import utils.ApiConfig
import utils.AppState
import java.util.ArrayList
import java.util.Collections

class ActivityTvSeries:AppCompatActivity() {
    private lateinit var activity: Activity
    private lateinit var recyclerView: RecyclerView

    private lateinit var moreVideoAdapter:VideoAdapter2
    private val episodes = ArrayList<EpisodeModelShobis>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv_series)
        activity=this
        recyclerView = findViewById(R.id.rvDataMore)

        findViewById<View>(R.id.ivBack).setOnClickListener(BackButtonListener(this,3))

        // Loading runs on every onCreate, so a recreated activity reads and parses the file again.
        LoadSeriesTask().execute()
    }

    inner class LoadSeriesTask : AsyncTask<Any?,Any?,Any?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            AppState.showLoader(activity)
        }

        /**
         * Only JSONException is caught; a bad element ends the loop and keeps the episodes parsed
         * before it.
         */
        override fun doInBackground(vararg params: Any?): Any? {
            try {

                val jsonString = ApiConfig.readAsset("webseries.json",activity)

                val jsonArray = JSONArray(jsonString)

                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val episode = Gson().fromJson(
                        jsonObject.toString(),
                        EpisodeModelShobis::class.java
                    )
                    // pot_image is filled from the raw "image" key; getString throws JSONException
                    // if that key is missing, which ends the loop.
                    episode.pot_image = jsonObject.getString("image")
                    episodes.add(episode)
                }

            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            // The order is shuffled on each load, so the grid differs from one visit to the next.
            Collections.shuffle(episodes)
            recyclerView.itemAnimator = null
            val staggeredLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill
            // gaps.
            staggeredLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView.layoutManager = staggeredLayoutManager
            moreVideoAdapter = VideoAdapter2(activity, episodes)
            recyclerView.adapter = moreVideoAdapter
            try {
                // The loader is dismissed only after the adapter is set, and any error while
                // dismissing it is only logged.
                if (AppState.progressDialog != null && AppState.progressDialog!!.isShowing) {
                    AppState.progressDialog!!.dismiss()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
