/*
 * Glide request listener used by HorizontalVideoAdapter for paid thumbnails outside the media
 * host. When Glide fails, it retries the same URL with Picasso at high priority, using the
 * vertical pink placeholder and error drawable.
 */
package app.adapter

import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.shobis.webottshow.R
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource

class VerticalThumbListener(
    val url: String,
    val holder: HorizontalVideoAdapter.HorizontalVideoViewHolder
) : RequestListener<Drawable> {
    // Load failed: retry the thumbnail with Picasso
    override fun onLoadFailed(e: GlideException?,
        model: Any,
        target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        try {
            val picasso = Picasso.get()
            val request = picasso.load(url)
            request.priority(
                Picasso.Priority.HIGH
            )
            request.placeholder(R.drawable.ic_place_vertical_pink)
            request.error(
                R.drawable.ic_place_vertical_pink
            )
            request.into(holder.thumb,null)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        // Returning false here and in onResourceReady leaves Glide's normal handling in place, so
        // it still sets its error drawable, or the loaded image, on the target.
        return false
    }

    override fun onResourceReady(
        drawable: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean { return false
    }

}
