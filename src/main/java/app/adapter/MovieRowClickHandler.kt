package app.adapter

import android.content.Intent
import utils.ApiConfig
import utils.AppState
import com.talrovan.moviekotlin3.Activity.AllVideoActivity

class MovieRowClickHandler(
    val adapter: MovieRowAdapter,
    val position: Int,
) : AppState.ConnectivityChecker.ClickCallback {
    override fun onClick() {
        // The row's movie list is handed over through the shared ApiConfig.allVideos. Only the title
        // travels as an extra.
        ApiConfig.allVideos = adapter.movies!!.get(position).movie!!
        adapter.activity.startActivity(
            Intent(
                adapter.activity,
                AllVideoActivity::class.java
            ).putExtra("title", adapter.movies!!.get(position).name!!)
        )
    }
}
