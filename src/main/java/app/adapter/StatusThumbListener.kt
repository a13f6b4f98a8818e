package app.adapter

import android.graphics.drawable.Drawable
import com.shobis.webottshow.R
import g2.f_2
import h2.g_2
import p1.a_2
import p9.u_2

/**
 * Tied to one holder captured at bind time. A failed load is retried with the same url and the
 * same pink placeholder.
 */
class StatusThumbListener(
    val url: String,
    val holder: StatusVideoAdapter.StatusViewHolder
) : f_2<Drawable> {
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
        // Retry errors are only logged, so the thumb keeps whatever it last showed.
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
