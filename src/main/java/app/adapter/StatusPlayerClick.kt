package app.adapter

import android.content.Intent
import utils.ApiConfig
import utils.AppState.ConnectivityChecker.ClickCallback
import com.talrovan.moviekotlin3.Activity.ActivityVideoStatusPlayer

class StatusPlayerClick(val adapter: StatusVideoAdapter, val position: Int): ClickCallback {
    override fun onClick() {
        // The intent carries only the position. The list itself reaches the player through
        // ApiConfig.allVideos.
        ApiConfig.allVideos = adapter.videos
        adapter.activity.startActivity(
            Intent(adapter.activity, ActivityVideoStatusPlayer::class.java).putExtra(
                "position",
                position
            )
        )
    }
}
