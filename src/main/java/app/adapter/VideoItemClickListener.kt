package app.adapter

import android.view.View
import utils.AppState.ConnectivityChecker

/** Type 0 opens a grid video, type 1 a row video, once the checks pass. */
class VideoItemClickListener(val adapter: Any, val position: Int, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (type == 0) {
            val videoAdapter = adapter as VideoAdapter
            ConnectivityChecker.checkForTime(videoAdapter.activity, VideoClickHandler(videoAdapter, position))
        } else {
            val rowAdapter = adapter as HorizontalVideoAdapter
            ConnectivityChecker.checkForTime(rowAdapter.activity, HorizontalClickHandler(rowAdapter, position))
        }
    }
}
