/*
 * Fixed-id list entry, so any two instances count as the same item.
 */
package app.subscriptions.list

import app.ui.items.ListItem

class AddSubscriptionItem : ListItem("ID_ADD_SUBSCRIPTION") {

    override fun isSameItem(other: ListItem): Boolean {
        return other is AddSubscriptionItem && id == other.id
    }
}
