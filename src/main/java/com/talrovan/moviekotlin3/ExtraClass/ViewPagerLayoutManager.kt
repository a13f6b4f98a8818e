package com.talrovan.moviekotlin3.ExtraClass

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import listener.PageScrollListener
import listener.VideoControlListener

/**
 * Orientation 1 is vertical, not reversed. PagerSnapHelper snaps one item per page.
 */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context, 1, false) {
    var pageListener: VideoControlListener? = null

    private var lastScrollDelta = 0

    val scrollListener      = PageScrollListener(this)
    private    var snapHelper: PagerSnapHelper? = null

    // Attaches the snap helper and registers the page scroll listener
    override fun X(view: RecyclerView) {
        snapHelper!!.attachToRecyclerView(view)
        view.addOnScrollListener(this.scrollListener)
    }

    // On idle, reports the snapped page when exactly one child is shown
    override fun n0(state: Int) {
        when (state) {
            // Scroll state 0 is SCROLL_STATE_IDLE; 1 and 2 are dragging and settling.
            0 -> {
                var view = this.snapHelper!!.findSnapView(this)
                val position = O(view!!)

                if (this.pageListener != null && x() == 1) {
                    // The listener is read into a local before G() runs, then given the snapped
                    // position.
                    var videoControlListener = pageListener!!
                    G()
                    videoControlListener.onPageSelected(position)
            } }
            1, 2 -> {
                val view = this.snapHelper!!.findSnapView(this)
                val position = O(view!!)
            }
        }
    }

    /**
     * This records the delta and then delegates, leaving the returned value unchanged.
     */
    override fun v0(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScrollDelta = delta
        return super.v0(delta, recycler, state)
    }

    override fun x0(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScrollDelta = delta
        return super.x0(delta, recycler, state)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    /**
     * X calls snapHelper with !!, so it must be set at construction.
     */
    init {
        snapHelper = PagerSnapHelper()
    }
}
