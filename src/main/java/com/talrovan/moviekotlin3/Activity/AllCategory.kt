/*
 * Shows ApiConfig.categories in a two-column grid through CategoryAdapter, under the fixed title
 * "Category". The back icon gets BackButtonListener with code 4.
 */
package com.talrovan.moviekotlin3.Activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.shobis.webottshow.R

import listeners.BackButtonListener

import app.adapter.CategoryAdapter

import utils.ApiConfig

class AllCategory : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    var titleView: TextView? = null
    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_video)

        // The field must be set before getRecyclerView is used, since that getter throws on null.
        setRecyclerView(findViewById(R.id.rvDataMore))

        titleView = findViewById(R.id.tvTitle)
        findViewById<View>(R.id.ivBack).setOnClickListener(BackButtonListener(this,
            4
        ))
        titleView!!.text = "Category"
        // A null item animator turns off RecyclerView's change animations.
        getRecyclerView().itemAnimator = null
        getRecyclerView().layoutManager = GridLayoutManager(this, 2)
            getRecyclerView().adapter = CategoryAdapter(this, ApiConfig.categories)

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
