package app.subscriptions.list

import app.ui.items.ListItem

class ToggleItem(id: String) : ListItem(id) {

    var toggled = false

    override fun isSameItem(other: ListItem): Boolean {
        // Identity depends only on id, so flipping toggled keeps the same item.
        return other is ToggleItem && id == other.id
    }
}
