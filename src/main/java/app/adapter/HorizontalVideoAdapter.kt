/*
 * Lists videos in a horizontal strip, where the free flag picks the row layout, the thumbnail
 * loading path and whether the VIP badge can appear. onBindViewHolder loads pot_image with Glide
 * or Picasso. When Glide fails, HorizontalThumbListener or VerticalThumbListener retries with
 * Picasso. MovieRowAdapter creates one of these per outer row.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import storage.LocalShare
import com.bumptech.glide.Glide
import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.shobis.webottshow.R
import com.bumptech.glide.request.RequestOptions

class HorizontalVideoAdapter(
    var activity: Activity,
    videos: ArrayList<AllVideoModelShobis>,
    free: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var free: Boolean
    var videos: ArrayList<AllVideoModelShobis>

    /**
     * Both fields are declared without initializers, so they get their values here from the
     * constructor parameters.
     */
    init {
        this.videos = videos
        this.free = free
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        if (this.free) {
            val view: View = inflater.inflate(R.layout.row_video_hori_free,null)
            return HorizontalVideoViewHolder(view)
        }
        val view: View = inflater.inflate(R.layout.row_video_hori,null)
        return HorizontalVideoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val horizontalVideoViewHolder = holder as HorizontalVideoViewHolder
        try {
            // A null pot_image throws here and is caught below, which leaves the thumb unloaded
            // while the badge and click listener are still set.
            val url = videos[i].pot_image!!
            // There are three paths. Free rows use Glide with the pink drawables. Paid rows whose
            // URL contains the media host go straight to Picasso. All other paid rows use Glide
            // with the vertical drawables and VerticalThumbListener as the fallback.
            if (free) {
                Glide.with(activity.applicationContext).load(url).skipMemoryCache(false).apply(RequestOptions().placeholder(R.drawable.ic_places_pink).error(R.drawable.ic_places_pink)).listener(HorizontalThumbListener(url, horizontalVideoViewHolder)).into(horizontalVideoViewHolder.thumb)
            } else if (url.contains("https://media.example")) {
                try {
                    val picasso = Picasso.get()
                    val request = picasso.load(url)
                    request.priority(Picasso.Priority.HIGH)
                    request.placeholder(R.drawable.ic_place_vertical_pink)
                    request.error(R.drawable.ic_place_vertical_pink)
                    request.into(horizontalVideoViewHolder.thumb,null)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } else {
                Glide.with(activity.applicationContext).load(url).skipMemoryCache(false).apply(RequestOptions().placeholder(R.drawable.ic_place_vertical_pink).error(R.drawable.ic_place_vertical_pink)).listener(VerticalThumbListener(url, horizontalVideoViewHolder)).into(horizontalVideoViewHolder.thumb)
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
        val localShare = LocalShare(activity)
        horizontalVideoViewHolder.vipBadge.visibility = View.GONE
        // The badge shows only on paid rows for a user who is not subscribed. Subscription is read
        // from a new LocalShare on each bind.
        if (free) {
            horizontalVideoViewHolder.vipBadge.visibility = View.GONE
        } else if (localShare.isSubscribed()) {
            horizontalVideoViewHolder.vipBadge.visibility = View.GONE
        } else {
            horizontalVideoViewHolder.vipBadge.visibility = View.VISIBLE
        }
        // The third argument is 1 here, where VideoAdapter passes 0. The listener keeps the
        // bind-time position.
        horizontalVideoViewHolder.cardView.setOnClickListener(
            VideoItemClickListener(this@HorizontalVideoAdapter, i, 1)
        )
    }

    /**
     * One holder type serves both row layouts, so each layout must contain ivThumb, ivVVIP and
     * cvVideoClick.
     */
    inner class HorizontalVideoViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        public var thumb : ImageView
        var vipBadge: ImageView
        var cardView: CardView

        init {
            thumb = view.findViewById(R.id.ivThumb)
            vipBadge = view.findViewById(R.id.ivVVIP)
            cardView = view.findViewById(R.id.cvVideoClick)
        }

    }
}
