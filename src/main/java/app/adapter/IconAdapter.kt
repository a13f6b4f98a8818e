/*
 * Shows a RecyclerView row for each entry in iconModels, with that entry's icon drawable and
 * title. In onCreateViewHolder, each new holder receives the adapter's current listener, and its
 * click handler is built once from that listener. Because of this, listener has to be assigned
 * before the RecyclerView creates holders. Holders created earlier keep whatever value listener
 * had then, which may be null.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.DialogActionListener
import app.model.IconModel
import com.shobis.webottshow.R

class IconAdapter(private val iconModels: ArrayList<IconModel>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: IconClickListener? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns IconViewHolder.
        val iconViewHolder = holder as IconViewHolder
        iconViewHolder.icon.setImageResource(iconModels[position].icon)
        iconViewHolder.title.text = iconModels[position].title
    }

    // Inflates an icon row and wraps it in a holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.icons_layout, parent, false)
        return IconViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return iconModels.size
    }
    class IconViewHolder(view: View, listener: IconClickListener?) :
        RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.playback_icon)
        val title: TextView = view.findViewById(R.id.icon_title)

        companion object {
            const val NONE = 0
        }

        init {
            // The click handler gets the listener, this holder and the value 1 once, at
            // construction. It is not rebuilt on bind.
            view.setOnClickListener(DialogActionListener(listener, this, 1))
        }
    }

    // click interface
    interface IconClickListener {
        fun onIconClick(position: Int)

    }
}
