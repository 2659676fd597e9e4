package app.order.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.DetailItemAdapter
import adapter.order.detail.OrderDetailApprovalAdapter as BaseOrderApprovalAdapter
import adapter.order.detail.OrderDetailEntriesAdapter
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import c1.l0_2

class OrderDetailApprovalAdapter(
    activity: OrderDetailApprovalActivity,
    viewMode: DetailItemAdapter,
    entriesAdapter: OrderDetailEntriesAdapter
): BaseOrderApprovalAdapter(activity, viewMode, entriesAdapter) {

    /**
     * Only view type 118 gets the progress button holder; every other type is built by the base
     * adapter. Passing false leaves attaching the view to the caller.
     */
    override fun h(parent: ViewGroup, viewType: Int): l0_2 {
        return if (viewType == 118) ProgressButtonHolder(this, LayoutInflater.from(parent.context).inflate(2131624381, parent, false))
        else super.h(parent, viewType)
    }
}
