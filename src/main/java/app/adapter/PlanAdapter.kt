/*
 * Lists subscription plans as cards. Each card shows the plan name, the product name, a price and
 * a struck-through sale price, both prices prefixed with the rupee sign. Tapping a card passes
 * that row's SubscriptionModelShobis to listener.onPlanSelected. The listener is dereferenced with
 * !!, so it must be set before the user can tap a card, or the tap throws NullPointerException.
 */
package app.adapter

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.talrovan.moviekotlin3.Model.SubscriptionModelShobis
import com.shobis.webottshow.R

class PlanAdapter(context: Activity, items: ArrayList<SubscriptionModelShobis>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: PlanClickListener? = null
    private var items: ArrayList<SubscriptionModelShobis> = items

    // Inflates a plan row and wraps it in a holder
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_plan, null)
        return PlanViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlanViewHolder).planName.text = items[position].name
        // A null productName throws NullPointerException here, during bind.
        holder.productName.text = items[position].productName!!
        // A price of 199 is shown as "₹ 199".
        holder.price.text = "\u20B9 ${items[position].price}"
        // The strike-through flag is OR-ed into the existing flags, so binding a recycled holder
        // again leaves it set and changes nothing else.
        holder.salePrice.paintFlags = holder.salePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.salePrice.text = "\u20B9 ${items[position].salePrice}"
        // The lambda captures the position passed to this bind, and the tap reads items at that
        // index when it happens.
        holder.card.setOnClickListener {
            listener!!.onPlanSelected(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var planName: TextView = view.findViewById(R.id.tvPlanName)
        var price: TextView = view.findViewById(R.id.tvMainPrices)
        var salePrice: TextView = view.findViewById(R.id.cutPrices)
        var productName: TextView = view.findViewById(R.id.tvProductName)
        var card: CardView = view.findViewById(R.id.cvMainClick)
    }

    interface PlanClickListener {
        fun onPlanSelected(selectedPlan: SubscriptionModelShobis)
    }
}
