/*
 * On click, stores the chosen episode's webseriesArray in ApiConfig.allVideos and starts
 * AllVideoActivity with the episode name as the "title" extra. The list travels through ApiConfig
 * rather than the intent, so it is assigned before the activity starts. A null webseriesArray
 * throws NullPointerException, and then no activity starts.
 */
package app.adapter

import android.content.Intent
import utils.ApiConfig
import utils.AppState.ConnectivityChecker.ClickCallback
import com.talrovan.moviekotlin3.Activity.AllVideoActivity

class VideoOpenClick(val adapter: VideoAdapter2, val position: Int): ClickCallback {
    override fun onClick() {
        ApiConfig.allVideos = adapter.videos[position].webseriesArray!!
        adapter.activity.startActivity(
            Intent(adapter.activity, AllVideoActivity::class.java).putExtra(
                "title",
                adapter.videos[position].name
            )
        )
    }
}
