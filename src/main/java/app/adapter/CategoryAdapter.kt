/*
 * Shows one image tile per category, loading each image from a local file in the app's files
 * directory. onCreateViewHolder inflates item_cat into a CategoryViewHolder. onBindViewHolder
 * loads the file into the holder's thumb with Glide and attaches a RowItemClickListener built from
 * this adapter and the row position. The categories list is read on every count and every bind.
 */
package app.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talrovan.moviekotlin3.Model.CategoryModelShobis
import com.shobis.webottshow.R
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.io.File

class CategoryAdapter(
    var activity: Activity,
    var categories: ArrayList<CategoryModelShobis>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view: View = inflater.inflate(R.layout.item_cat,null)
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val categoryViewHolder: CategoryViewHolder = holder as CategoryViewHolder
        // The !! throws when a category has no image, and nothing in this method catches it.
        val image: String = categories[i].image!!
        // Keeps the text after the last slash, so "img/cat/drama.png" gives "drama.png". With no
        // slash, lastIndexOf returns -1, the start index becomes 0 and the whole string is kept.
        val substring: String = image.substring(image.lastIndexOf('/') + 1)
        val manager = Glide.with(activity.applicationContext)

        // Category images are read from the local copy in the app's files directory
        var imgFile: File? = null
        try {
            // Building a File does not touch the disk, so a missing file still passes this point.
            // If construction throws, imgFile stays null and null is passed to load.
            imgFile = File(activity.filesDir.absolutePath+"/Shobis/"+ substring)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // CenterCrop scales the image to fill the ImageView and crops what overflows. The pink
        // placeholder shows while the file loads.
        manager.load(imgFile)
            .apply(RequestOptions().transform(CenterCrop()).placeholder(R.drawable.ic_place_vertical_pink)).into(
                categoryViewHolder.thumb
            )
        // The listener captures i at bind time and replaces any listener left from an earlier bind
        // of this recycled view.
        categoryViewHolder.thumb.setOnClickListener(RowItemClickListener(this@CategoryAdapter, i, 0))
    }

    inner class CategoryViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        public var thumb : ImageView
        init {
            thumb = view.findViewById(R.id.ivCat)
        }

    }
}
