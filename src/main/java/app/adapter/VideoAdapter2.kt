/*
 * Lists episode rows, each with a name, a thumbnail and a VIP badge. A thumbnail url containing
 * the configured host string loads straight through Picasso. Any other url loads through Glide,
 * and VideoThumbListener2 retries a failure through Picasso. The badge is visible only when
 * LocalShare reports the user as not premium. A tap goes through ConnectivityChecker.checkForTime
 * with a VideoOpenClick for that index, and that callback opens the row's series list.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import storage.LocalShare
import utils.AppState.ConnectivityChecker
import com.bumptech.glide.Glide
import com.talrovan.moviekotlin3.Model.EpisodeModelShobis
import com.shobis.webottshow.R
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Picasso

class VideoAdapter2(var activity: Activity, var videos: ArrayList<EpisodeModelShobis>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Inflates a video row and wraps it in a holder
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_video, null)
        return VideoViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as VideoViewHolder
        // The name is set before the thumbnail try block, so it still appears when loading the
        // thumbnail throws.
        viewHolder.nameView.text = videos[i].name
        try {
            // A null pot_image throws here and is caught by the outer catch, so neither loader
            // runs, but the badge and the click handler below are still set.
            val url: String = videos[i].pot_image!!
            // Urls containing this host skip Glide and go straight to Picasso. All others try Glide
            // first, and VideoThumbListener2 retries failures through Picasso.
            if (url.contains("https://media.example")) {
                try {
                    Picasso.get().load(url).priority(Picasso.Priority.HIGH)
                        .placeholder(R.drawable.ic_place_vertical_pink)
                        .error(R.drawable.ic_place_vertical_pink)
                        .into(viewHolder.thumb, null)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else Glide.with(activity.applicationContext)
                .load(url)
                .skipMemoryCache(false)
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_place_vertical_pink).error(
                        R.drawable.ic_place_vertical_pink
                    )
                )
                .listener(VideoThumbListener2(url, viewHolder))
                .into(viewHolder.thumb)
        } catch (e: Exception) {
            e.printStackTrace()
        }
         // A new LocalShare is built on every bind, so a rebound row reflects the current premium
         // state.
         val shared = LocalShare(activity)
        viewHolder.vipBadge.visibility = View.GONE
        // Both branches set visibility explicitly, which keeps a recycled holder from showing the
        // previous row's badge state.
        if (shared!!.isPremium) {
            viewHolder.vipBadge.visibility = View.GONE
        } else {
            viewHolder.vipBadge.visibility = View.VISIBLE
        }
        // The lambda captures i. checkForTime decides whether VideoOpenClick.onClick runs.
        viewHolder.card.setOnClickListener {

            ConnectivityChecker.checkForTime(
                activity,
                VideoOpenClick(this,i)
            )

        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var thumb: ImageView = view.findViewById(R.id.ivThumb)
        var vipBadge: ImageView = view.findViewById(R.id.ivVVIP)
        var nameView: TextView = view.findViewById(R.id.tvName)
        var card: CardView = view.findViewById(R.id.cvVideoClick)

    }
}
