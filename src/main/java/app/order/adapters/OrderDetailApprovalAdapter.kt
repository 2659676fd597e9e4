/*
 * Extends the base order approval adapter so view type 118 gets a ProgressButtonHolder, given this
 * adapter, built from order_detail_approval_progress_button; other types go to the base adapter.
 */
package app.order.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.DetailItemAdapter
import adapter.order.detail.OrderDetailApprovalAdapter as BaseOrderApprovalAdapter
import adapter.order.detail.OrderDetailEntriesAdapter
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import androidx.recyclerview.widget.RecyclerView

class OrderDetailApprovalAdapter(
    activity: OrderDetailApprovalActivity,
    viewMode: DetailItemAdapter,
    entriesAdapter: OrderDetailEntriesAdapter
): BaseOrderApprovalAdapter(activity, viewMode, entriesAdapter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed only for layout parameters; attachToRoot false leaves attaching to
        // the RecyclerView.
        return if (viewType == 118) ProgressButtonHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.order_detail_approval_progress_button, parent, false))
        else super.onCreateViewHolder(parent, viewType)
    }
}
