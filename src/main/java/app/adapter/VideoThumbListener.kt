package app.adapter

import android.graphics.drawable.Drawable
import app.image.ImageLoader
import com.shobis.webottshow.R
import g2.f_2
import h2.g_2
import p1.a_2

/**
 * Fallback for VideoAdapter rows. It reuses the same placeholder and error drawables as the direct
 * ImageLoader path.
 */
class VideoThumbListener(
    val url: String,
    val holder: VideoAdapter.VideoViewHolder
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
            request.placeholder(R.drawable.ic_place_vertical_pink)
            request.error(R.drawable.ic_place_vertical_pink)
            // Loads into holder.thumb itself, not into the target argument.
            request.into(holder.thumb, null)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * A successful load needs no extra handling.
     */
    override fun a(
        drawable: Drawable?,
        model: Any,
        target: g_2<Drawable>,
        dataSource: a_2
    ) {
    }
}
