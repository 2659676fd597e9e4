package eu.galdarex.berner.activities.order.detail

import orderdetail.OrderDetailAdapter

import orders.StandardOrderDetailAdapter

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity

class BernerOrderDetailActivity : OrderDetailActivity() {
    /**
     * Builds the standard adapter over the inherited info and entries adapters.
     */
    override fun createAdapter(): OrderDetailAdapter =
        StandardOrderDetailAdapter(this, infoAdapter, entriesAdapter)

}
