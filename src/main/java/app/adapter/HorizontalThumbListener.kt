package app.adapter

import android.graphics.drawable.Drawable
import app.image.ImageLoader
import com.shobis.webottshow.R
import g2.f_2
import h2.g_2
import p1.a_2

/**
 * Fallback for free rows. It uses ic_places_pink so the retry matches the free-row request in
 * HorizontalVideoAdapter.
 */
class HorizontalThumbListener(
    val url: String,
    val holder: HorizontalVideoAdapter.HorizontalVideoViewHolder
) : f_2<Drawable> {
    // Load failed: retry the thumbnail with ImageLoader
    override fun b(
        model: Any,
        target: g_2<Drawable>
    ) {
        try {
            val builder2 = ImageLoader.builder()
            val request = builder2.load(url)
            request.priority(ImageLoader.LoadPriority.HIGH)
            request.placeholder(R.drawable.ic_places_pink)
            request.error(R.drawable.ic_places_pink)
            // Targets holder.thumb directly rather than the target argument.
            request.into(holder.thumb,null)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    override fun a(
        drawable: Drawable?,
        model: Any,
        target: g_2<Drawable>,
        dataSource: a_2
    ) {
    }
}
