package listener

import androidx.recyclerview.widget.RecyclerView
import com.talrovan.moviekotlin3.ExtraClass.ViewPagerLayoutManager

/**
 * Reports the page shown after the pager's first layout (RecyclerView reports it as a scroll of
 * 0, 0); later pages are reported by the manager when a swipe settles.
 */
class PageScrollListener(val manager: ViewPagerLayoutManager) : RecyclerView.OnScrollListener() {
    private var started = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val view = recyclerView.getChildAt(0)
        if (!started && view != null) {
            started = true
            manager.pageListener?.onPageSelected(manager.getPosition(view))
        }
    }
}
