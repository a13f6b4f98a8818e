package app.adapter

import android.view.View
import utils.AppState.ConnectivityChecker

/** Type 0 opens the tapped category, type 1 the row's "see more" list, once the checks pass. */
class RowItemClickListener(val adapter: Any, val position: Int, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (type == 0) {
            val categoryAdapter = adapter as CategoryAdapter
            ConnectivityChecker.checkForTime(categoryAdapter.activity, CategoryClickHandler(categoryAdapter, position))
        } else {
            val rowAdapter = adapter as MovieRowAdapter
            ConnectivityChecker.checkForTime(rowAdapter.activity, MovieRowClickHandler(rowAdapter, position))
        }
    }
}
