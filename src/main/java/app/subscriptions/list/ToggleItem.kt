package app.subscriptions.list

import app.ui.items.ListItem

class ToggleItem(id: String) : ListItem(id) {

    var toggled = false

    override fun isSameItem(other: ListItem): Boolean {
        // toggled is part of the comparison, so flipping it marks the item as changed.
        return other is ToggleItem && id == other.id && toggled == other.toggled
    }
}
