/*
 * Builds an outer list where each row shows a movie group's name above a nested horizontal
 * RecyclerView backed by a new HorizontalVideoAdapter over that group's movie list. freeMode is
 * passed down to each inner adapter. It also decides whether the see-more link is shown and wired
 * to a RowItemClickListener.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrovan.moviekotlin3.Model.MovieModelShobis
import com.shobis.webottshow.R

class MovieRowAdapter(
    var activity: Activity,
    var movies: ArrayList<MovieModelShobis>?,
    freeMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var freeMode: Boolean

    init {
        this.freeMode = freeMode
    }

    override fun getItemCount(): Int {
        // A null movies list counts as zero rows, so onBindViewHolder, which unwraps movies with
        // !!, is never called for it.
        return movies?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view: View = inflater.inflate(R.layout.row_all_video_home,null)
        return MovieRowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val movieRowViewHolder: MovieRowViewHolder = holder as MovieRowViewHolder
        // This runs before the try, so the name appears even if the nested list setup below fails.
        // The name itself must be non-null here.
        movieRowViewHolder.name.text = movies!!.get(i).name!!
        try {
            // A new layout manager and inner adapter are created on each bind, so a recycled row
            // shows only the current group's videos.
            movieRowViewHolder.innerList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false)
            if (freeMode) {
                // INVISIBLE keeps the link's space in the layout, so the row's layout does not
                // shift between modes.
                movieRowViewHolder.seeMore.visibility = View.INVISIBLE
                movieRowViewHolder.innerList.adapter = HorizontalVideoAdapter(
                    activity,
                    movies!!.get(i).movie!!, true
                )
            } else {
                movieRowViewHolder.seeMore.visibility = View.VISIBLE
                movieRowViewHolder.innerList.adapter = HorizontalVideoAdapter(
                    activity,
                    movies!!.get(i).movie!!, false
                )
                // Only paid rows attach a listener, built from this adapter, the position and 1.
                movieRowViewHolder.seeMore.setOnClickListener(RowItemClickListener(this@MovieRowAdapter, i, 1))
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    inner class MovieRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val innerList: RecyclerView
        val name: TextView
        val seeMore: TextView
        init {
            name = view.findViewById(R.id.tvName)
            seeMore = view.findViewById(R.id.tvSeeMoreOptions)
            innerList = view.findViewById(R.id.rvHome)
        }
    }
}
