package app.adapter

import android.graphics.drawable.Drawable
import com.shobis.webottshow.R
import g2.f_2
import h2.g_2
import p1.a_2
import p9.u_2

/**
 * Attached to the Glide request in VideoAdapter2. On failure, it retries the same url through u_2
 * into the captured holder's thumb.
 */
class VideoThumbListener2(val url: String, val holder: VideoAdapter2.VideoViewHolder): f_2<Drawable> {

    // call when image ready
    override fun a(
        resource: Drawable?, model: Any,
        target: g_2<Drawable>,
        dataSource: a_2
    ) {
    }


    // call when failed; loads the thumbnail through the fallback loader
    override fun b(
        model: Any,
        target: g_2<Drawable>
    ) {
        // Retry errors are only logged, so the row keeps its placeholder or whatever it showed
        // before.
        try {
            u_2.d().e(url)
                .e(u_2.e.HIGH)
                .d(R.drawable.ic_place_vertical_pink)
                .a(R.drawable.ic_place_vertical_pink)
                .c(holder.thumb, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
