/*
 * Lists movies in a shuffled three-column staggered grid, parsed from the fixed asset
 * "hollywood.json". onCreate sets a fixed title and starts LoadMoviesTask. The task shows a
 * loader, then off the UI thread fills the movies list and copies each element's "image" field
 * into pot_image. Back on the UI thread it shuffles the list, attaches a VideoAdapter and
 * dismisses the shared AppState.progressDialog if it is showing.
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

class ActivityMovie : AppCompatActivity() {
    val movies: ArrayList<AllVideoModelShobis> = ArrayList()

    lateinit var adapter: VideoAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var activity: Activity

    companion object {
        val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv_series) // Reuse layout
        this.activity = this@ActivityMovie
        recyclerView = findViewById(R.id.rvDataMore)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "Movies"

        val ivBack = findViewById<View>(R.id.ivBack)
        ivBack.setOnClickListener { onBackPressed() }

        LoadMoviesTask().execute()
    }

    inner class LoadMoviesTask : AsyncTask<String, Void, String>() {

        override fun onPreExecute() {
            super.onPreExecute()
            AppState.showLoader(activity)
        }

        override fun doInBackground(vararg params: String): String? {
            try {
                // Unlike the category screen, the source name is fixed here, not read from the
                // intent.
                val data = ApiConfig.readAsset("hollywood.json", activity)
                val jsonArray = JSONArray(data)
                for (i in INITIAL_VALUE until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val movie = com.google.gson.Gson().fromJson(jsonObject.toString(), AllVideoModelShobis::class.java)
                    // getString throws JSONException if "image" is missing. The catch below then
                    // stops parsing, and only the earlier movies are kept.
                    movie.pot_image = (jsonObject.getString("image"));
                    movies.add(movie)
                }


            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            Collections.shuffle(movies)
            recyclerView.itemAnimator = null

            // Three columns here, against two on the category screen, so nine movies form about
            // three rows.
            val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView.layoutManager = layoutManager

            adapter = VideoAdapter(activity, movies)
            recyclerView.adapter = adapter
            try {
                // Dismisses the dialog only if it exists and is still showing.
                if (AppState.progressDialog != null && AppState.progressDialog!!.isShowing()) {
                    AppState.progressDialog!!.dismiss()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
