/*
 * Generic key/value list item; matching compares only key and value, not id or kind, so items of
 * different kinds with the same text count as equal.
 */
package adapter.order.detail

import app.ui.items.ListItem

open class KeyValueItem(
    kind: String,
    val key: String,
    val value: String,
) : ListItem(kind) {

    override fun equalsItem(other: ListItem): Boolean {
        return other is KeyValueItem && key == other.key && value == other.value
    }
}
