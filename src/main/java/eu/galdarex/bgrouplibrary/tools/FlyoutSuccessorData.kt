package eu.galdarex.bgrouplibrary.tools

import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import java.io.Serializable

/**
 * Only entries whose successorMaterial is exactly true count as successors; null counts as false.
 */
class FlyoutSuccessorData(val cartModificationList: CartModificationList?) : Serializable {

    var isQuickAdd = false

    companion object {
        /**
         * A null modification still yields an empty list, never a null one, so totalCount returns
         * 0.
         */
        fun createFlyoutSuccessorData(cartModification: CartModification?): FlyoutSuccessorData {
            val cartModificationList = CartModificationList()
            val cartModifications = ArrayList<CartModification>()

            if (cartModification != null)
                cartModifications.add(cartModification)

            cartModificationList.cartModifications = cartModifications
            return FlyoutSuccessorData(cartModificationList)
        }
    }

    /**
     * fun to simplify the handling of text values created from App Logic
     * @return FlyoutSuccessorValues
     */
    fun textValues(): FlyoutSuccessorValues? {
        // Returns null when there are no successors. One successor gets the singular texts. Two or
        // more get the plural header formatted with the count, e.g. 3.
        return if (hasSuccessorReplacements()) {
                val count = successorReplacementCount()
                if (count == 0) {
                    null
                } else {
                    if (count == 1) {
                        FlyoutSuccessorValues(
                                LocalizationManager.localizeWithArgs("cart_toast_successor_header").toString(),
                                LocalizationManager.localizeWithArgs("cart_toast_successor_title").toString()
                        )
                    } else {
                        FlyoutSuccessorValues(
                                LocalizationManager.localizeWithArgs("cart_toast_multiple_successor_header", count).toString(),
                                LocalizationManager.localizeWithArgs("cart_toast_multiple_successor_title").toString()
                        )
                    }
                }
            } else {
                null
        }
    }

    /**
     * Check if the input list has any elements containing a successor replacement
     * @return true if so, false otherwise
     */
    fun hasSuccessorReplacements(): Boolean {
        return cartModificationList?.cartModifications?.any { it.successorMaterial == true } == true
    }

    /**
     * Filter the input list and only get the successor replacements out of it.
     * @return count of all successor replacements in the input list
     */
    fun successorReplacementCount(): Int {
        return cartModificationList?.cartModifications?.filter { it.successorMaterial == true }?.count() ?: 0
    }

    /**
     * Simple helper function to get total count of list
     * @return total count of cartModifications within cartModificationList
     */
    fun totalCount() = cartModificationList?.cartModifications?.count() ?: 0
}
