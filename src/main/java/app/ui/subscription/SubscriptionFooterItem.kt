/*
 * List item for the footer row, carrying the expanded flag that the footer click toggles.
 */
package app.ui.subscription

import app.ui.items.ListItem

internal class SubscriptionFooterItem(key: String) : ListItem(key) {
    var expanded = false

    /**
     * Any other ListItem type is never the same item. Footers match only when both key and
     * expanded match, so "a"/false and "a"/true count as different.
     */
    override fun isSameItem(listItem: ListItem): Boolean {
        if (listItem is SubscriptionFooterItem) {
            return key == listItem.key
                    && expanded == listItem.expanded
        }
        return false
    }
}
