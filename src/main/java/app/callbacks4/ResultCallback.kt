/*
 * Runs one of three handlers on invoke, chosen by index, and each handler casts target and p1 to
 * fixed types. Index 2 fills an inventory scanner list and logs an item-list view. Index 5 stores
 * consent choices and closes the consent screen. Index 7 handles an address validation result
 * inside a list holder. Any other index does nothing.
 */
package app.callbacks4

import app.binding.ViewDelegate
import org.apache.commons.collections4.CollectionUtils
import app.callbacks.HolderCallback
import app.cart.ui.SameDayDeliveryItemHolder
import app.cart2.TrackingMappers
import app.checkout.cart.ValidationResult
import app.common2.CommonUtils
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.extensions.android.visible
import app.gift.DialogClickAction
import app.inventory2.InventoryScannerAdapter
import app.inventory2.InventoryScannerDetailItem
import app.ui.items.ListItem
import app.ui.items.SpaceItem
import app.consent.ui.CheckoutMapsViewModel
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity
import eu.galdarex.bgrouplibrary.activities.userconsent.UserConsentActivity
import app.inventory.ProductList
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Lambda

/** Dispatches a single result to one of several handlers selected by [index]. */
class ResultCallback(@JvmField val target: Any?, @JvmField val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (index) {
            2 -> {
                val productList: ProductList? = p1 as ProductList?
                val activity = target as InventoryScannerDetailActivity
                // Each product adds two entries, a SpaceItem and then its detail item, so 3
                // products give 6 entries. A null list or null products gives an empty list, which
                // is still submitted after filtering to ListItem.
                val resultItems = mutableListOf<Any>()

                productList?.products?.forEach {
                    resultItems.add(SpaceItem("111"))
                    resultItems.add(InventoryScannerDetailItem(it, ResponseType(18, it, activity)))
                }

                (activity.productAdapter.value as InventoryScannerAdapter).submitList(resultItems.filterIsInstance<ListItem>())

                val products = productList?.products
                // Tracking is skipped when products is null or empty.
                if (CollectionUtils.isNotEmpty(products)) {
                    val mappedProducts = TrackingMappers.flattenProducts(products) as List<eu.galdarex.bgrouplibrary.tools.TrackingManager.Product>

                    // Quantities are copied only when flattening produced one entry per product,
                    // because the copy pairs entries by position. For example, 3 products that map
                    // to 4 entries keep their mapped quantities.
                    if (products != null && mappedProducts.size == products.size) {
                        mappedProducts.forEachIndexed { index, product ->
                            // use scanned amount for inventar scan
                            product.quantity = products[index].inventoryAmount
                        }
                    }

                    AnalyticsTracker.trackViewItemList(
                        "VIEW_ITEM_LIST_INVENTORY_SCAN",
                        "VIEW_ITEM_LIST_INVENTORY_SCAN",
                        mappedProducts,
                    )
                }
            }
            5 -> {
                // A null response passes null consents to updateConsents.
                val p1 = p1 as UsercentricsConsentUserResponse?
                val activity = target as UserConsentActivity
                (ViewDelegate(activity).createViewModel(
                    CheckoutMapsViewModel::class.java
                ) as CheckoutMapsViewModel).updateConsents(p1?.consents)
                // The result code is set before finish so that it reaches the screen that started
                // this one.
                activity.setResult(2021)
                activity.finish()
                // Calling this right after finish makes the closing transition use these two
                // animations.
                activity.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            }
            7 -> {
                val result = p1 as ValidationResult
                val holder = target as SameDayDeliveryItemHolder
                // The action icon is shown again and the progress view hidden first, whatever the
                // result turns out to be.
                holder.actionIcon.visible()
                (holder.detailsView as CustomProgressBar).inVisible()

                val message = result.message
                val valid = result.valid
                // There are four outcomes. A message with an invalid result shows a non-cancelable
                // dialog with that message and an OK button. A message with a valid result calls
                // loadData(false). No message with an invalid result shows the generic error
                // dialog. No message with a valid result does nothing more.
                if (message != null) {
                    if (!valid) {
                        val context = holder.addressListener
                        // Both branches that have a message do nothing when addressListener is
                        // null.
                        if (context != null) {
                            val builder = AlertDialog.Builder(context, R.style.BgroupDialogTheme)
                            val params = builder
                            params.setCancelable(false)
                            params.setMessage(message)
                            builder.setNegativeButton(
                                LocalizationManager.getText("common_ok").toString(),
                                DialogClickAction(context, 9)
                            )
                            builder.create().show()
                        }
                    } else {
                        val context = holder.addressListener
                        if (context != null) {
                            context.loadData(false)
                        }
                    }
                } else if (!valid) {
                    CommonUtils.showDialog(
                        holder.addressListener,
                        LocalizationManager.getText("common_error").toString(),
                        HolderCallback(holder, 6), null
                    )
                }
            }
            // The other indexes were library-internal (CCPA logging, collection printing, consent events) or lambdas
            // their owners now hold; nothing of the app builds them.
        }
        // Unit is returned for every index, including those with no branch.
        return Unit
    }
}
