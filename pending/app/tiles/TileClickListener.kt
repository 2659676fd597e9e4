/*
 * Turns a tap on a product tile into one of two actions, chosen by the type given at construction:
 * type 0 opens the product's details screen, and any other value adds the tile's entry to the
 * order. Both paths reach the hosting SharedEntriesActivity through the holder's presenter
 * callback adapter. Each path does nothing if that adapter, the holder's item or its product is
 * null.
 */
package app.tiles

import android.view.View
import app.common2.CommonUtils
import app.ui.common.CostCenterHelper
import app.ui.search.MultiTypeCallbackAdapter
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.SharedEntriesActivity
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

class TileClickListener(val holder: ProductViewHolder, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> handleClickDetails()
            else -> handleClickAdd()
        }
    }

    private fun handleClickAdd() {
        // A null adapter passes this nullable cast, but an adapter of another class throws
        // ClassCastException here, as would a target that is not a SharedEntriesActivity.
        val cb = holder.presenter.callbackAdapter as MultiTypeCallbackAdapter?
        if (cb != null) {
            val item = holder.item
            if (item != null) {
                val host = cb.target as SharedEntriesActivity
                val product = item.product
                if (!arrayOf<Any?>(item, product).contains(null)) {
                    val adapter = host.mAdapter
                    val costCenterSet = CostCenterHelper.isSet(host.costCenter)
                    val quantity = item.quantity
                    // The row is replaced before the repository call, so the tile changes without
                    // waiting for the result, which then goes to host.onEntryAdded with the tapped
                    // item.
                    adapter.replaceItem(ProductEntryItem(product, quantity, true, costCenterSet))
                    val entryResult = OrderRepository2.getInstance(host).addEntry(product, quantity, host.costCenter, "URL")
                    entryResult.observe(host) { host.onEntryAdded(item, it) }
                }

            }

        }
    }

    private fun handleClickDetails() {
        val cb = holder.presenter.callbackAdapter as MultiTypeCallbackAdapter?
        if (cb != null) {
            val item = holder.item
            if (item != null) {
                val product = item.product
                if (product != null) {
                    // The selection is tracked before the details screen opens, with empty strings
                    // for the last two arguments.
                    AnalyticsTracker.selectItem(TrackingUtils.productToTrackingProduct(product), "", "")
                    val host = cb.target as SharedEntriesActivity
                    val intent = ProductDetailsActivity.newIntent(host, product, true)
                    // The source tag "URL" is the same one that handleClickAdd passes to addEntry.
                    CommonUtils.putSource("URL", intent)
                    host.openIntent(intent)
                }

            }

        }
    }
}
