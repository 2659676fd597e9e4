package app.scan

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry

/**
 * One offline scan queue row, keyed by the queue entry's id. The flags tell whether the entry is
 * still being synchronized, was put into the cart or the inventory list, failed to scan, whether
 * the cart may be used, and whether the row's buttons are enabled (online).
 */
class QueueItem(
    @JvmField val entry: ScanQueueProductEntry,
    @JvmField val pending: Boolean,
    @JvmField val cartAdded: Boolean,
    @JvmField val inventoryAdded: Boolean,
    @JvmField val scanFailed: Boolean,
    @JvmField val canUseCart: Boolean,
    @JvmField var enabled: Boolean
) : ListItem(entry.entry.id.toString()) {

    override fun isContentSame(other: ListItem?): Boolean {
        if (other !is QueueItem) return false
        return entry == other.entry && pending == other.pending && cartAdded == other.cartAdded &&
            inventoryAdded == other.inventoryAdded && scanFailed == other.scanFailed &&
            canUseCart == other.canUseCart && enabled == other.enabled
    }
}
