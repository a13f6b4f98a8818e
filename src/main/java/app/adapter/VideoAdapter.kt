/*
 * Shows a list of videos, each with a name, a thumbnail, a VIP badge and a click target, and has
 * no free mode. Thumbnails from the media host load through Picasso. Others load through Glide,
 * with VideoThumbListener retrying through Picasso when Glide fails. Each card gets a
 * VideoItemClickListener built from this adapter, the position and 0.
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
import com.squareup.picasso.Picasso
import storage.LocalShare
import com.bumptech.glide.Glide
import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.shobis.webottshow.R
import com.bumptech.glide.request.RequestOptions

/**
 * Rows and the count come from videos.
 */
class VideoAdapter(var activity: Activity, var videos: ArrayList<AllVideoModelShobis>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view: View = inflater.inflate(R.layout.row_video,null)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val videoViewHolder = holder as VideoViewHolder
        videoViewHolder.name.setText(videos[i].name)
        try {
            // A null pot_image throws here and is caught below, so the name, badge and click
            // listener are still set but no image load starts.
            val url = videos[i].pot_image!!

            // URLs containing the media host load through Picasso directly. Others get
            // VideoThumbListener, whose code loads the same URL through Picasso.
            if (url.contains("https://media.example")) {
                try {
                    val picasso = Picasso.get()
                    val request = picasso.load(url)
                    request.priority(Picasso.Priority.HIGH)
                    request.placeholder(R.drawable.ic_place_vertical_pink)
                    request.error(R.drawable.ic_place_vertical_pink)
                    request.into(videoViewHolder.thumb,null)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } else {
                // skipMemoryCache(false) keeps Glide's memory cache in use. The drawables match
                // the Picasso branch, so both paths look the same while loading or after failing.
                Glide.with(activity.applicationContext).load(url).skipMemoryCache(false).apply(RequestOptions().placeholder(R.drawable.ic_place_vertical_pink).error(R.drawable.ic_place_vertical_pink)).listener(VideoThumbListener(url, videoViewHolder)).into(videoViewHolder.thumb)
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
        var localShare = LocalShare(activity)
        videoViewHolder.vipBadge.visibility = View.GONE
        // Subscription is read from a new LocalShare on each bind, and the badge is visible only
        // for users who are not subscribed.
        if (localShare.isSubscribed()) {
            videoViewHolder.vipBadge.visibility = View.GONE
        } else {
            videoViewHolder.vipBadge.visibility = View.VISIBLE
        }
        videoViewHolder.cardView.setOnClickListener(VideoItemClickListener(this@VideoAdapter, i, 0))
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        public var thumb: ImageView
        var vipBadge: ImageView
        var name: TextView;
        var cardView: CardView

        init {
            thumb = view.findViewById(R.id.ivThumb)
            vipBadge = view.findViewById(R.id.ivVVIP)
            name = view.findViewById(R.id.tvName)
            cardView = view.findViewById(R.id.cvVideoClick)
        }
    }
}
