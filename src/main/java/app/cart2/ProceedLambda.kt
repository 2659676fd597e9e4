package app.cart2

import androidx.appcompat.app.AlertDialog
import app.cart3.CartProceedAction
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProceedData
import eu.galdarex.bgrouplibrary.extensions.bgroup.buildChoiceForDeletionOfInvisibleProducts
import eu.galdarex.bgrouplibrary.extensions.bgroup.createDialogInterfaceForNotVisibleProducts
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Proceed step of the cart when it holds products that are not visible: a dialog lists their
 * codes and offers to remove them; once removed, the cart proceeds (kind is not used).
 */
class ProceedLambda(
    private val controller: DefaultCartEntryController,
    private val entries: List<OrderEntry?>?,
    private val fragment: CartFragment,
    private val action: CartProceedAction,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        val data = ProceedData(controller)
        data.itemsToRemove = OrderUtils.filterHiddenEntries(entries)
        val dialog = AlertDialog.Builder(fragment.requireContext(), R.style.BgroupDialogTheme)
        dialog.setTitle(LocalizationManager.localizeWithArgs("cart_delete_items_not_visible_message").toString())
        dialog.setItems(
            buildChoiceForDeletionOfInvisibleProducts(OrderUtils.joinProductCodes(data.itemsToRemove)),
            fragment.createDialogInterfaceForNotVisibleProducts(data) { action.performProceed() }
        )
        dialog.create().show()
    }
}
