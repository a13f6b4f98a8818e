/*
 * Handles a tap on a VideoAdapter row. Subscribed users go to ExoCustomePlayerActivity with the
 * video model as "data" and its video field as "url", and everyone else goes to
 * ActivitySubscriptions. The subscription check runs at click time, and the video is looked up at
 * the stored position in the adapter's current list.
 */
package app.adapter

import android.content.Intent
import utils.AppState
import storage.LocalShare
import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions
import com.talrovan.moviekotlin3.Activity.ExoCustomePlayerActivity

class VideoClickHandler(
    val adapter: VideoAdapter,
    val position: Int
) : AppState.ConnectivityChecker.ClickCallback {
    override fun onClick() {
        if (LocalShare(adapter.activity).isSubscribed()) {
            adapter.activity.startActivity(
                Intent(
                    adapter.activity,
                    ExoCustomePlayerActivity::class.java
                ).putExtra("data", adapter.videos.get(position))
                    .putExtra("url", adapter.videos.get(position).video)
            )
        } else {
            adapter.activity.startActivity(
                Intent(
                    adapter.activity,
                    ActivitySubscriptions::class.java
                )
            )
        }

    }
}
