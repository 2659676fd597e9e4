/*
 * Function callback for SharedEntriesActivity that turns a ResultWrapper into adapter and message
 * updates and always returns Unit. The add-all branch clears the add-all item's loading state and
 * then shows a success message or the errors. The loading branch drops the progress fragment,
 * stores the entries on the activity and rebuilds the whole list through enqueueList.
 */
package app.callbacks

import app.common2.CommonUtils
import app.tiles.ProductDiffItem
import eu.galdarex.bgrouplibrary.utils.UserUtils
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.activities.SharedEntriesActivity
import eu.galdarex.bgrouplibrary.data.SharedCartEntry
import eu.galdarex.bgrouplibrary.repository.BackendError
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class SharedEntriesCallback(
    val activity: SharedEntriesActivity,
    val mode: Int
) : (Any?) -> Any? {
    // `mode` 0 handles the result of adding all shared entries to the cart, any other mode the loaded shared entries.

    override fun invoke(result: Any?): Any? {
        when (mode) {
            0 -> {
                val wrapper = result as ResultWrapper<*>?
                activity.addAllItem.isLoading = false
                // The loading flag is cleared and the item replaced before the result is checked,
                // so the add-all item stops loading on success and failure alike.
                activity.mAdapter.replaceItem(activity.addAllItem)
                // A null wrapper or a null state counts as failure here.
                if (wrapper?.state?.success == true) {
                    activity.loadingHelper.showMessage(
                        LocalizationManager.localize("shared_cart_all_products_added_to_cart")
                            .toString(), true, null
                    )
                } else {
                    if (wrapper?.state?.error is BackendError) {
                        // Prefer showing server-provided detailed errors; fall back to a generic message
                        CommonUtils.showErrorList(activity, (wrapper!!.state!!.error as BackendError).errorList, null)
                    } else {
                        CommonUtils.showMessage(
                            activity,
                            LocalizationManager.localize("shared_cart_all_products_add_failed")
                                .toString(), null, null
                        )
                    }
                }
            }
            else -> {
                val wrapper = result as ResultWrapper<*>?
                activity.removeProgressFragment("")
                // A null or failed result shows the network error message and leaves the adapter
                // as it was.
                if (wrapper != null && wrapper.state!!.success) {
                    // On success, replace the current adapter content with new entries.
                    // If entries are missing or empty, show an informational empty item instead of failing.
                    val entries = wrapper.data as List<SharedCartEntry>?
                    activity.entries = entries
                    // The list starts with the header. Two entries in mode 1 for a
                    // bookmark-capable user give the header, two product items, the add-all item
                    // and the save-bookmark item, five in all.
                    val newEntries = ArrayList<ListItem>()
                    newEntries.add(activity.header)
                    if (entries != null && !entries.isEmpty()) {
                        for (entry in entries) {
                            // Each product item gets the entry's product and amount, false, and
                            // whether the current user may use the cart.
                            newEntries.add(
                                ProductDiffItem(
                                    entry.product,
                                    entry.amount,
                                    false,
                                    UserUtils.canUseCart(activity.currentUser)
                                )
                            )
                        }
                        newEntries.add(activity.addAllItem)
                        // The save-bookmark item is added only in activity mode 1, and only when
                        // the current user is non-null and bookmark-capable.
                        if (activity.mode == 1) {
                            if (activity.currentUser?.isBookmarkCapable() == true) {
                                newEntries.add(activity.saveBookmarkItem)
                            }
                        }
                    } else {
                        newEntries.add(activity.emptyItem)
                    }
                    activity.mAdapter.enqueueList(newEntries)
                } else {
                    CommonUtils.showMessage(
                        activity,
                        LocalizationManager.localize("common_network_error").toString(),
                        null, null
                    )
                }
            }
        }
        return Unit
    }
}
