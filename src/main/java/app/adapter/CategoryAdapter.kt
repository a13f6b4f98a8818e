package app.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.b_2
import com.bumptech.glide.k_2
import com.talrovan.moviekotlin3.Model.CategoryModelShobis
import com.shobis.webottshow.R
import g2.g_2
import y1.j_2
import java.io.File

class CategoryAdapter(
    var activity: Activity,
    var categories: ArrayList<CategoryModelShobis>
) : RecyclerView.d_2() {

    private var list = ArrayList<CategoryModelShobis>()

    init {
        list.addAll(categories)
    }

    override fun e(viewGroup: ViewGroup): RecyclerView.a0_2 {
        val inflate = LayoutInflater.from(viewGroup.context)
        val view: View = inflate.inflate(R.layout.item_cat,null)
        return CategoryViewHolder(view)
    }

    override fun a(): Int {
        return categories.size
    }

    override fun d(holder: RecyclerView.a0_2, i: Int) {
        val categoryViewHolder: CategoryViewHolder = holder as CategoryViewHolder
        // image must be non-null. This bind has no surrounding catch.
        val image: String = categories[i].image!!
        val substring: String = image.substring(image.lastIndexOf('/') + 1)
        val manager = b_2.e(activity.applicationContext)
        val baseActivity: Context = activity

        // Category images are read from the local copy in the app's files directory
        var imgFile: File? = null
        try {
            // Building a File does not touch the disk, so a missing file still passes this point.
            // If construction throws, imgFile stays null and null is passed to B.
            imgFile = File(baseActivity.filesDir.absolutePath+"/Shobis/"+ substring)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        k_2<Drawable>(manager.b, manager, Drawable::class.java, manager.u).B(imgFile)
            .a(g_2().q(j_2()).e(R.drawable.ic_place_vertical_pink)).z(
                categoryViewHolder.thumb
            )
        // The click goes on the thumb rather than the whole item and captures the bind position i.
        categoryViewHolder.thumb.setOnClickListener(RowItemClickListener(this@CategoryAdapter, i, 0))
    }

    inner class CategoryViewHolder(
        view: View
    ) : RecyclerView.a0_2(view) {
        public var thumb : ImageView
        init {
            thumb = view.findViewById(R.id.ivCat)
            val tvCat: TextView = view.findViewById(R.id.tvCat)
        }

    }
}
