/*
 * A list item for the quick-add row with a constant id, so any two instances count as the same
 * item no matter which user they carry.
 */
package adapter.order.detail

import com.calvitro.mobile.lib.commerce.data.user.User
import app.ui.items.ListItem

class OrderDetailEntryApprovalAddToCartItem(val user: User) : ListItem("orderApprovalAddToCart") {

    override fun isSameItem(other: ListItem): Boolean {
        return other is OrderDetailEntryApprovalAddToCartItem
                && id == other.id
    }
}
