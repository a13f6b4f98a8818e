/*
 * Opens ActivityCategoryVideo for the category at a fixed position, passing its name as "title"
 * and its file_name as "filename". The category is looked up in the adapter's list when onClick
 * runs, not when the handler is built.
 */
package app.adapter

import android.content.Intent
import utils.AppState
import com.talrovan.moviekotlin3.Activity.ActivityCategoryVideo

class CategoryClickHandler(
    val adapter: CategoryAdapter,
    val position: Int
) : AppState.ConnectivityChecker.ClickCallback {
    override fun onClick() {
        adapter.activity.startActivity(
            Intent(
                adapter.activity,
                ActivityCategoryVideo::class.java
            ).putExtra("title",
            adapter.categories.get(position).name)
                .putExtra("filename",
                adapter.categories.get(position).file_name)
        )
    }
}
