package eu.galdarex.bgrouplibrary.activities.scanner

import eu.galdarex.bgrouplibrary.tools.LoadListener

/**
 * Layout of the inventory scanner screen while a bookmark is created from it: a response shows
 * the layout, an error hides it.
 */
class InventoryBookmarkLoadListener(val activity: InventoryScannerDetailActivity) : LoadListener {
    override fun onSuccess() {
        InventoryScannerDetailActivity.updateLayoutVisibility(activity, true)
    }

    override fun onError() {
        InventoryScannerDetailActivity.updateLayoutVisibility(activity, false)
    }
}
