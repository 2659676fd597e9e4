/*
 * A key-value item for order details that counts as the same item when key and value match;
 * sectionTag is ignored.
 */
package adapter.order.detail

import app.ui.items.ListItem

class OrderDetailLabelItem(key: String,value: String,sectionTag: String) : KeyValueItem(key, value, sectionTag) {

    override fun isSameItem(other: ListItem): Boolean {
        if (other is OrderDetailLabelItem) {
            return (key == other.key) && (value == other.value)
        }
        return false
    }
}
