/*
 * Extends the base order detail adapter so view type 103 gets a DefaultProgressButtonHolder built
 * from list_item_progress_button, while every other type is left to the base adapter.
 */
package app.order.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.DetailItemAdapter
import adapter.order.detail.OrderDetailAdapter as BaseOrderDetailAdapter
import adapter.order.detail.OrderDetailEntriesAdapter
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import androidx.recyclerview.widget.RecyclerView

class OrderDetailAdapter(
    activity: OrderDetailActivity,
    viewMode: DetailItemAdapter,
    entriesAdapter: OrderDetailEntriesAdapter
) : BaseOrderDetailAdapter(activity, viewMode, entriesAdapter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches the holder's view
        // itself.
        return if (viewType == 103) DefaultProgressButtonHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_progress_button, parent, false))
        else super.onCreateViewHolder(parent, viewType)
    }
}
