package eu.galdarex.berner.activities.order.detail

import orderdetail.OrderDetailAdapter

import orders.OrderDetailApprovalAdapter

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity

class BernerOrderDetailApprovalActivity : OrderDetailApprovalActivity() {
    /**
     * Uses the approval adapter, over the same inherited info and entries adapters.
     */
    override fun createAdapter(): OrderDetailAdapter =
        OrderDetailApprovalAdapter(this, infoAdapter, entriesAdapter)

}
