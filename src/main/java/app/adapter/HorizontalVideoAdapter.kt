package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.share.LocalShare
import com.bumptech.glide.b_2
import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.shobis.webottshow.R
import g2.g_2

/**
 * free selects both the row layout and the image path. Views already created keep the layout
 * chosen when they were inflated.
 */
class HorizontalVideoAdapter(
    var activity: Activity,
    videos: ArrayList<AllVideoModelShobis>,
    free: Boolean
) : RecyclerView.d_2() {
    var free: Boolean
    private var list = ArrayList<AllVideoModelShobis>()
    var videos: ArrayList<AllVideoModelShobis>

    init {
        this.videos = videos
        this.free = free
        list.addAll(videos)
    }

    override fun e(viewGroup: ViewGroup): RecyclerView.a0_2 {
        val inflate = LayoutInflater.from(viewGroup.context)
        // Both layouts must contain ivThumb, ivVVIP and cvVideoClick, because
        // HorizontalVideoViewHolder looks up all three.
        if (this.free) {
            val view: View = inflate.inflate(R.layout.row_video_hori_free,null)
            return HorizontalVideoViewHolder(view)
        }
        val view2: View = inflate.inflate(R.layout.row_video_hori,null)
        return HorizontalVideoViewHolder(view2)
    }

    override fun a(): Int {
        return videos.size
    }

    override fun d(holder: RecyclerView.a0_2, i: Int) {
        val horizontalVideoViewHolder = holder as HorizontalVideoViewHolder
        try {
            val pot_image = videos[i].pot_image!!
            // Free rows always take this path, with HorizontalThumbListener and ic_places_pink,
            // even for media-host URLs.
            if (free) {
                b_2.e(activity.applicationContext).m(pot_image).o(false).a(g_2().e(R.drawable.ic_places_pink).i(R.drawable.ic_places_pink)).A(HorizontalThumbListener(pot_image, horizontalVideoViewHolder)).z(horizontalVideoViewHolder.thumb)
            } else if (pot_image.contains("https://media.example")) {
                try {
                    val builder2 = ImageLoader.builder()
                    val request = builder2.load(pot_image)
                    request.priority(ImageLoader.LoadPriority.HIGH)
                    request.placeholder(R.drawable.ic_place_vertical_pink)
                    request.error(R.drawable.ic_place_vertical_pink)
                    request.into(horizontalVideoViewHolder.thumb,null)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } else {
                // Non-free rows without the media host fall back through VerticalThumbListener,
                // which uses the vertical placeholder.
                b_2.e(activity.applicationContext).m(pot_image).o(false).a(g_2().e(R.drawable.ic_place_vertical_pink).i(R.drawable.ic_place_vertical_pink)).A(VerticalThumbListener(pot_image, horizontalVideoViewHolder)).z(horizontalVideoViewHolder.thumb)
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
        val localShare = LocalShare(activity)
        horizontalVideoViewHolder.vipBadge.visibility = View.GONE
        // The badge shows only when the row is not free and the user is not subscribed.
        if (free) {
            horizontalVideoViewHolder.vipBadge.visibility = View.GONE
        } else if (localShare.isSubscribed()) {
            horizontalVideoViewHolder.vipBadge.visibility = View.GONE
        } else {
            horizontalVideoViewHolder.vipBadge.visibility = View.VISIBLE
        }
        // The third argument is 1 here, while VideoAdapter passes 0. i is fixed at bind time.
        horizontalVideoViewHolder.cardView.setOnClickListener(
            VideoItemClickListener(this@HorizontalVideoAdapter, i, 1)
        )
    }

    inner class HorizontalVideoViewHolder(
        view: View
    ) : RecyclerView.a0_2(view) {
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
