/*
 * Shows one thumbnail card per entry in videos. Each card loads its pot_image through Glide, and
 * StatusThumbListener retries a failed load through Picasso. A tap goes through
 * ConnectivityChecker.checkConnection with a StatusPlayerClick for that index. When that callback
 * runs, it copies the whole videos list into ApiConfig.allVideos and starts
 * ActivityVideoStatusPlayer with only the position. activity and videos are public vars that the
 * callback reads when it runs, so reassigning videos changes what the player receives.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import utils.AppState.ConnectivityChecker
import com.bumptech.glide.Glide
import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.shobis.webottshow.R
import com.bumptech.glide.request.RequestOptions

class StatusVideoAdapter(var activity: Activity, var videos: ArrayList<AllVideoModelShobis>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Inflates a status row and wraps it in a holder
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_video_status, null)
        return StatusViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as StatusViewHolder

        try {
            // A null pot_image throws here and is caught below, so no image load starts for this
            // row.
            val url: String = videos[i].pot_image!!
            // If this load fails, StatusThumbListener retries the same url through Picasso into the
            // same holder.
            Glide.with(activity.applicationContext)
                .load(url)
                .skipMemoryCache(false)
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_place_vertical_pink).error(
                        R.drawable.ic_place_vertical_pink
                    )
                )
                .listener(StatusThumbListener(url, viewHolder))
                .into(viewHolder.thumb)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The click lambda captures i from this bind, so the callback opens that index of videos.
        viewHolder.card.setOnClickListener {
            // checkConnection decides whether StatusPlayerClick.onClick runs at all.
            ConnectivityChecker.checkConnection(
                activity = activity,
                clickCallback = StatusPlayerClick(this, i)
            )
        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    inner class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var thumb: ImageView = view.findViewById(R.id.ivThumb)
        var card: CardView = view.findViewById(R.id.cvVideoClick)
    }
}
