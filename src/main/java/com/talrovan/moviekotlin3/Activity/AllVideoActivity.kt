/*
 * Shows the videos from ApiConfig.allVideos in a two-column vertical staggered grid through
 * VideoAdapter. The title comes from the intent's "title" extra. The back icon gets
 * ActionClickListener with code 3.
 */
package com.talrovan.moviekotlin3.Activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.shobis.webottshow.R

import app.click.ActionClickListener

import app.adapter.VideoAdapter

import utils.ApiConfig

class AllVideoActivity : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    var titleView: TextView? = null
    /**
     * This activity's own list. onCreate fills it with a copy of ApiConfig.allVideos, so later
     * changes to that list do not reach the adapter.
     */
    var  videos = ArrayList<AllVideoModelShobis>()

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_video)

        setRecyclerView(findViewById(R.id.rvDataMore))

        titleView = findViewById(R.id.tvTitle)
        findViewById<View>(R.id.ivBack).setOnClickListener(ActionClickListener(this,
            3
        ))
        // If the "title" extra is missing, getStringExtra gives null and the title shows empty.
        titleView!!.text = this.intent.getStringExtra("title")
        getRecyclerView().itemAnimator = null
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items to fill gaps between the
        // two columns.
        gridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        getRecyclerView().layoutManager = gridLayoutManager

        // Clearing first keeps entries from piling up if onCreate runs again on the same instance.
        videos.clear()
        videos.addAll(ApiConfig.allVideos)
        getRecyclerView().adapter = VideoAdapter(this, videos)
    }

    /**
     * Non-null accessor. It throws if called before onCreate has set the field.
     */
    fun getRecyclerView(): RecyclerView {
        return recyclerView!!
    }

    private fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
}
