package app.inventory2

import app.gift.AmountListener
import app.inventory.InventoryViewModel
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity

/**
 * Amount button of one inventory row: a new amount is set on the row's product (the instance
 * held in the scan list) and the list is saved. inventoryIndex is the row's index at bind time.
 */
class InventoryAmountListener(val item: InventoryScannerDetailItem, val inventoryIndex: Int) : AmountListener {
    override fun setAmount(amount: Long) {
        val product = item.product ?: return
        product.inventoryAmount = amount
        val activity = item.listener.second as InventoryScannerDetailActivity
        InventoryViewModel.saveInventory(activity.getInventoryViewModel())
    }

    override fun setLastFocused(id: Int) {}
}
