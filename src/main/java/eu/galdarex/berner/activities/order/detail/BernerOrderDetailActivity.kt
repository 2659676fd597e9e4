/*
 * Makes the library's order detail screen use the standard OrderDetailAdapter, built from this
 * activity and the inherited infoAdapter and entriesAdapter.
 */
package eu.galdarex.berner.activities.order.detail

import adapter.order.detail.OrderDetailAdapter

import app.order.adapters.OrderDetailAdapter as StandardOrderDetailAdapter

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity

class BernerOrderDetailActivity : OrderDetailActivity() {
    override fun createAdapter(): OrderDetailAdapter =
        StandardOrderDetailAdapter(this, infoAdapter, entriesAdapter)

}
