/*
 * Decides where a tap on a horizontal video row leads. Free rows and subscribed users go to
 * ExoCustomePlayerActivity with the video model under "data" and its video field under "url", and
 * everyone else goes to ActivitySubscriptions. The free flag is checked first, so LocalShare is
 * consulted only for paid rows, and subscription state is read fresh on each click.
 */
package app.adapter

import android.content.Intent
import utils.AppState
import storage.LocalShare
import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions
import com.talrovan.moviekotlin3.Activity.ExoCustomePlayerActivity

class HorizontalClickHandler(
    val adapter: HorizontalVideoAdapter,
    val position: Int
): AppState.ConnectivityChecker.ClickCallback {
    override fun onClick() {
        if(adapter.free){
            adapter.activity.startActivity(
                Intent(
                    adapter.activity,
                    ExoCustomePlayerActivity::class.java
                ).putExtra("data", adapter.videos.get(position))
                    .putExtra("url", adapter.videos.get(position).video)
            )
        } else if (LocalShare(adapter.activity).isSubscribed()) {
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
