package com.talrovan.moviekotlin3.ExtraClass

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import listener.PageScrollListener
import listener.VideoControlListener

/**
 * Vertical, not reversed. PagerSnapHelper snaps one item per page.
 */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    var pageListener: VideoControlListener? = null

    private var lastScrollDelta = 0

    val scrollListener      = PageScrollListener(this)
    private    var snapHelper: PagerSnapHelper? = null

    // Attaches the snap helper and registers the page scroll listener
    override fun onAttachedToWindow(view: RecyclerView) {
        snapHelper!!.attachToRecyclerView(view)
        view.addOnScrollListener(this.scrollListener)
    }

    // On idle, reports the snapped page when exactly one child is shown
    override fun onScrollStateChanged(state: Int) {
        // Without children (the list emptied during a settle) findSnapView finds no page
        if (getChildCount() == 0) return
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                var view = this.snapHelper!!.findSnapView(this)
                val position = getPosition(view!!)

                if (this.pageListener != null && getChildCount() == 1) {
                    var videoControlListener = pageListener!!
                    videoControlListener.onPageSelected(position)
            } }
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                val view = this.snapHelper!!.findSnapView(this)
                val position = getPosition(view!!)
            }
        }
    }

    /**
     * This records the delta and then delegates, leaving the returned value unchanged.
     */
    override fun scrollHorizontallyBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScrollDelta = delta
        return super.scrollHorizontallyBy(delta, recycler, state)
    }

    override fun scrollVerticallyBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        lastScrollDelta = delta
        return super.scrollVerticallyBy(delta, recycler, state)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    /**
     * onAttachedToWindow calls snapHelper with !!, so it must be set at construction.
     */
    init {
        snapHelper = PagerSnapHelper()
    }
}
