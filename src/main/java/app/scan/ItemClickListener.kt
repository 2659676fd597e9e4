package app.scan

import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry

/**
 * Row actions of the offline scan queue list: put a queued entry into the cart or the inventory
 * list, or drop it from the queue; the list's two buttons put all queued entries there.
 */
interface ItemClickListener {
    fun addItemToCart(item: ScanQueueProductEntry)

    fun addItemToInventoryList(item: ScanQueueProductEntry)

    fun removeItemFromQueue(item: ScanQueueProductEntry)

    fun addAllToCart()

    fun addAllToInventoryList()
}
