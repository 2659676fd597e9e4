/*
 * Makes the library's order-approval detail screen use OrderDetailApprovalAdapter, built from this
 * activity and the inherited infoAdapter and entriesAdapter.
 */
package eu.galdarex.berner.activities.order.detail

import adapter.order.detail.OrderDetailAdapter

import app.order.adapters.OrderDetailApprovalAdapter

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity

class BernerOrderDetailApprovalActivity : OrderDetailApprovalActivity() {
    override fun createAdapter(): OrderDetailAdapter =
        OrderDetailApprovalAdapter(this, infoAdapter, entriesAdapter)

}
