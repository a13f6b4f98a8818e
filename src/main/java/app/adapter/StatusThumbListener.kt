/*
 * Listens to Glide's thumbnail requests for status rows. On success it does nothing, so Glide
 * applies the image as usual. On failure it requests the same url through Picasso into the
 * holder's thumb, using the pink vertical placeholder for both the loading and the error image.
 */
package app.adapter

import android.graphics.drawable.Drawable
import com.shobis.webottshow.R
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.squareup.picasso.Picasso

class StatusThumbListener(
    val url: String,
    val holder: StatusVideoAdapter.StatusViewHolder
) : RequestListener<Drawable> {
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
        // Any exception thrown while building or starting the Picasso request is printed and not
        // rethrown, so the Glide callback returns normally.
        try {
            Picasso.get().load(url)
                .priority(Picasso.Priority.HIGH)
                .placeholder(R.drawable.ic_place_vertical_pink)
                .error(R.drawable.ic_place_vertical_pink)
                .into(holder.thumb, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Returning false leaves Glide's own failure handling, including its error drawable, in
        // place alongside the Picasso request.
        return false
    }


}
