package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController

/**
 * saveItems replaces the previous list whole and returns this, so calls can be chained.
 */
class ProceedData(val defaultCartEntryController: DefaultCartEntryController) {
    var itemsToRemove: List<OrderEntry> = emptyList()

    /** Stores the list of entries to remove
     *
     * @param items entries to remove
     * @return [ProceedData]
     */
    fun saveItems(items: List<OrderEntry>) = apply {
        itemsToRemove = items
    }
}
