package app.adapter

import android.graphics.drawable.Drawable
import com.shobis.webottshow.R
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.squareup.picasso.Picasso

/**
 * Attached to the Glide request in VideoAdapter2. On failure, it retries the same url through Picasso
 * into the captured holder's thumb.
 */
class VideoThumbListener2(val url: String, val holder: VideoAdapter2.VideoViewHolder): RequestListener<Drawable> {

    // call when image ready
    override fun onResourceReady(
        resource: Drawable?, model: Any,
        target: Target<Drawable>,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean { return false
    }


    // call when failed; loads the thumbnail through the fallback loader
    override fun onLoadFailed(e: GlideException?,
        model: Any,
        target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        // Retry errors are only logged, so the row keeps its placeholder or whatever it showed
        // before.
        try {
            Picasso.get().load(url)
                .priority(Picasso.Priority.HIGH)
                .placeholder(R.drawable.ic_place_vertical_pink)
                .error(R.drawable.ic_place_vertical_pink)
                .into(holder.thumb, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }
}
