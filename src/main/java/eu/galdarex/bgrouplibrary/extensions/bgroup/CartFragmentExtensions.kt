/*
 * Extension functions and helpers for the cart screen. The checkout click listener sorts the
 * adapter's order entries and stores the entries to act on in a ProceedData. It then shows a
 * choice dialog whose listener, built by one of the createDialogInterface functions, calls
 * removeOrderEntriesAndFireAction and then a continuation. That continuation is
 * notVisibleCallback, so entries that are not visible are dealt with in a second dialog before the
 * ProceedCallback runs. The remaining functions are null-tolerant readers on Cart,
 * CartModification and CartModificationList, plus small view helpers and a cart-count broadcast.
 */
@file:JvmName("CartFragmentExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.payment.PaymentType
import com.calvitro.mobile.lib.commerce.data.product.Price
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import eu.galdarex.bgrouplibrary.extensions.android.getColorWithId
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.kotlin.isNotNullAndNotEmpty
import eu.galdarex.bgrouplibrary.fragments.VoucherFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.ProceedCallback
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.RetryProceedCallback
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import eu.galdarex.bgrouplibrary.repository.GiftCampaignsRepository
import eu.galdarex.bgrouplibrary.repository.OrderRepository2 as OrderRepository
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Removes the entries in proceedData.itemsToRemove one at a time and calls successCallback once
 * none remain. For three entries it observes three removals, recursing with two, one and then zero
 * entries, and the zero-entry call fires the callback. If the fragment or the data is null,
 * nothing runs and the callback is never called.
 */
fun CartFragment?.removeOrderEntriesAndFireAction(
        proceedData: ProceedData?,
        successCallback: () -> Unit
) {
    val fragment = this
    val data = proceedData

    if (fragment != null && data != null) {
        // The end of the recursion: a null or empty list goes straight to the callback.
        if (data.itemsToRemove.isNullOrEmpty()) {
            successCallback()
        } else {
            // The observer is tied to the fragment's view lifecycle, so a removal result is
            // delivered only while that view is alive.
            val lifecycleOwner = fragment.viewLifecycleOwner

            val orderEntry = data.itemsToRemove!!.first()

            // When onRemoved returns null, the chain stops here and successCallback is not called.
            data.defaultCartEntryController.onRemoved(orderEntry)?.observe(lifecycleOwner, {
                // Tracking happens only for a successful removal, but the chain moves on to the
                // next entry whether or not this one succeeded.
                if (it?.isSuccess == true) {
                    TrackingManager.trackRemoveFromCart(TrackingUtils.orderEntryToTrackingProduct(orderEntry), orderEntry.totalPrice)
                }

                // A fresh ProceedData with the same controller carries the remaining entries. The
                // list is copied before index 0 is dropped, so the current data's list is left as
                // it was.
                val proceedDataNextItemsToDelete = ProceedData(data.defaultCartEntryController)
                val nextItemsToDelte = data.itemsToRemove!!.toMutableList()
                nextItemsToDelte.removeAt(0)

                proceedDataNextItemsToDelete.saveItems(nextItemsToDelte)

                fragment.removeOrderEntriesAndFireAction(
                        proceedDataNextItemsToDelete,
                        successCallback
                )
            })
        }
    }
}

/**
 * Listener for a two-choice dialog: index 0 proceeds without removing anything, and index 1
 * removes the saved entries first and then proceeds. The indices must match the order of the item
 * array this listener is paired with. Returns null when the fragment is null.
 */
fun CartFragment?.createDialogInterfaceForNotSalesStatus90NoStockNoSuccessor(
        proceedData: ProceedData?,
        proceedCallback: () -> Unit
) = this?.let { fragment ->
    DialogInterface.OnClickListener { dialogInterface, selectedItemIndex ->
        dialogInterface.dismiss()

        when (selectedItemIndex) {
            0 -> proceedCallback()
            1 -> {
                fragment.removeOrderEntriesAndFireAction(proceedData) {
                    proceedCallback()
                }
            }
        }
    }
}

/**
 * Listener with a single handled choice: index 0 removes the saved entries and then proceeds. Any
 * other index only dismisses the dialog, and checkout does not continue.
 */
fun CartFragment?.createDialogInterfaceForNotSalesStatus90NoSuccessor(
        proceedData: ProceedData?,
        proceedCallback: () -> Unit
) = this?.let { fragment ->
    DialogInterface.OnClickListener { dialogInterface, selectedItemIndex ->
        dialogInterface.dismiss()

        when (selectedItemIndex) {
            0 -> {
                fragment.removeOrderEntriesAndFireAction(proceedData) {
                    proceedCallback()
                }
            }

        }
    }
}

/**
 * Index 0 removes the saved entries, shows progress and adds the successor products to the cart
 * through OrderRepository, handing on the proceed and retry callbacks. Index 1 removes the entries
 * and proceeds without adding replacements.
 */
fun CartFragment?.createDialogInterfaceForNotSalesStatus90NoStockSuccessor(
        user: User?,
        successors: List<Product>?,
        proceedData: ProceedData?,
        proceedCallback: () -> Unit,
        retryProceedCallback: () -> Unit
) = this?.let { fragment ->
    DialogInterface.OnClickListener { dialogInterface, selectedItemIndex ->
        dialogInterface.dismiss()

        when (selectedItemIndex) {
            0 -> {
                fragment.removeOrderEntriesAndFireAction(proceedData) {
                    fragment.showProgressIndicator()

                    // With a null successors list, nothing is added after the progress indicator
                    // is shown.
                    successors?.let {
                        it.addAllToCart(
                                fragment,
                                OrderRepository.getInstance(fragment.context),
                                user,
                                proceedCallback,
                                retryProceedCallback
                        )
                    }
                }
            }
            1 -> {
                fragment.removeOrderEntriesAndFireAction(proceedData) {
                    proceedCallback()
                }
            }
        }
    }
}

/**
 * Only index 1 removes the listed entries and proceeds. Index 0 or any other index dismisses the
 * dialog and stops there.
 */
fun CartFragment?.createDialogInterfaceForNotVisibleProducts(
        proceedData: ProceedData?,
        proceedCallback: () -> Unit
) = this?.let { fragment ->
    DialogInterface.OnClickListener { dialogInterface, selectedItemIndex ->
        dialogInterface.dismiss()

        when (selectedItemIndex) {
            1 -> {
                fragment.removeOrderEntriesAndFireAction(proceedData) {
                    proceedCallback()
                }
            }
        }
    }
}

/**
 * Builds the checkout button listener. On each click it reads the current adapter entries and
 * picks at most one dialog, in this order: the hasItemsWithSalesstatus80Or90AndNoStock entries,
 * then not-purchasable entries without a successor, then those with a successor. Every branch ends
 * in notVisibleCallback. Returns null when the fragment is null.
 */
fun CartFragment?.checkoutButtonClickListener(mController: DefaultCartEntryController) = this?.let { fragment ->
    View.OnClickListener {
        // The cast is unchecked, so a list holding other element types would fail only where an
        // element is used as an OrderEntry.
        @Suppress("UNCHECKED_CAST")
        val items = fragment.adapter?.items as List<OrderEntry?>?
        val user = fragment.user
        // The ProceedCallback receives the clicked view together with the user read at click time.
        val proceedCallback = ProceedCallback(fragment, it, user)
        val retryProceedCallback = RetryProceedCallback(fragment)
        // One ProceedData is shared across the branches below. Each branch calls saveItems on it
        // before handing it to a listener, so only one branch's entries are stored per click.
        val proceedData = ProceedData(mController)

        // Second-stage dialog that lists the product codes of the entries to remove, one per line,
        // and offers to delete them before proceeding.
        val buildDeletionNoSuccessorDialog: (ProceedData) -> Unit = { notVisibleData ->
            val alertDialog = AlertDialog.Builder(fragment.context!!, R.style.BgroupDialogTheme)
            alertDialog.setTitle(LocalizationManager.localizeWithArgs("cart_delete_items_not_visible_message").toString())
            alertDialog.setItems(
                buildChoiceForDeletionOfInvisibleProducts(
                    notVisibleData.itemsToRemove.productCodesAsStringSeparatedWithNewLine()
                ),
                fragment.createDialogInterfaceForNotVisibleProducts(
                    notVisibleData
                ) { proceedCallback.invoke() }
            )
            alertDialog.create().show()
        }

        // Chosen once per click. If some entries are not visible, the continuation opens the
        // deletion dialog with those entries; otherwise it simply proceeds. Because the
        // first-stage branches all end here, visibility is checked only after unavailable entries
        // are handled.
        val notVisibleCallback: () -> Unit = if (items.hasProductsNotVisible()) {
            {
                ProceedData(mController).let {
                    it.itemsToRemove = items.productsNotVisible()

                    buildDeletionNoSuccessorDialog(it)
                }
            }
        } else {
            { proceedCallback.invoke() }
        }

        when {
            // A null or empty cart proceeds directly, with no dialog and no visibility check.
            items.isNullOrEmpty() -> proceedCallback.invoke()
            else -> {
                val alertDialog =
                    AlertDialog.Builder(fragment.context!!, R.style.BgroupDialogTheme)
                // The custom title replaces setTitle so its colour, size, bold style and padding
                // can be set; see createCustomTitleTextView.
                alertDialog.setCustomTitle(createCustomTitleTextView(fragment.context!!))

                val itemsWithSalesstatus80Or90AndNoStock = items.hasItemsWithSalesstatus80Or90AndNoStock()
                when {
                    // This group is checked first. When it is non-empty, the not-purchasable
                    // checks below are skipped for this click.
                    itemsWithSalesstatus80Or90AndNoStock.isNotEmpty() -> {
                        proceedData.let { fragmentData ->
                            fragmentData.saveItems(itemsWithSalesstatus80Or90AndNoStock)

                            alertDialog.setItems(
                                buildChoiceForDeletionOfNoLongerAvailableItems(),
                                fragment.createDialogInterfaceForNotSalesStatus90NoSuccessor(
                                    fragmentData,
                                    notVisibleCallback
                                )
                            )
                            alertDialog.create().show()
                        }
                    }
                    else -> {
                        // Reached only when the first group is empty; notPurchasableItems gives
                        // the entries the later checks work on.
                        val notAvailableProducts = items.notPurchasableItems()

                        when {
                            // With nothing unavailable, the flow goes straight to the visibility
                            // step.
                            notAvailableProducts.isEmpty() -> notVisibleCallback.invoke()
                            else -> {
                                when {
                                    // Entries without a successor take precedence. If both kinds
                                    // exist, only the no-successor entries are handled on this
                                    // click.
                                    notAvailableProducts.hasNoSuccessor().isNotEmpty() -> {
                                        val notAvailableProductsWithoutSuccessor = notAvailableProducts.hasNoSuccessor()

                                        when {
                                            // Entries whose status is not "90" get the two-choice
                                            // dialog, where index 0 keeps them and proceeds and
                                            // index 1 removes them first.
                                            notAvailableProductsWithoutSuccessor.hasNotSalesStatus("90").isNotEmpty() -> {
                                                proceedData.let { fragmentData ->
                                                    fragmentData.saveItems(
                                                            notAvailableProductsWithoutSuccessor.hasNotSalesStatus("90"))

                                                    alertDialog.setItems(
                                                        buildChoiceForDeletionOfNotAvailableItemsSuccessorDialog(),
                                                        fragment.createDialogInterfaceForNotSalesStatus90NoStockNoSuccessor(
                                                            fragmentData,
                                                            notVisibleCallback
                                                        )
                                                    )
                                                    alertDialog.create().show()
                                                }
                                            }
                                            // Status "90" entries get the removal-only dialog, so
                                            // the user cannot keep them and proceed.
                                            notAvailableProductsWithoutSuccessor.hasSalesStatus("90").isNotEmpty() -> {
                                                proceedData.let { fragmentData ->
                                                    fragmentData.saveItems(
                                                            notAvailableProductsWithoutSuccessor.hasSalesStatus("90"))

                                                    alertDialog.setItems(
                                                        buildChoiceForDeletionOfNoLongerAvailableItems(),
                                                        fragment.createDialogInterfaceForNotSalesStatus90NoSuccessor(
                                                            fragmentData,
                                                            notVisibleCallback
                                                        )
                                                    )
                                                    alertDialog.create().show()
                                                }
                                            }
                                            else -> notVisibleCallback.invoke()
                                        }
                                    }
                                    // Entries with a successor get a dialog that offers to replace
                                    // them with their successors.
                                    notAvailableProducts.hasSuccessor().isNotEmpty() -> {
                                        val notAvailableProductsWithSuccessor = notAvailableProducts.hasSuccessor()
                                        val successors = notAvailableProductsWithSuccessor.successors()

                                        when {
                                            // The successor listener is the same in both cases;
                                            // only the choice list differs. When
                                            // hasItemsWithSalesstatus80Or81Or90AndNoStock returns
                                            // null or empty, the list from
                                            // buildChoiceForDeletionOrReplacementOfNoLongerAvailableItems
                                            // is used, and otherwise the NoProceedAnyways list.
                                            notAvailableProductsWithSuccessor.hasItemsWithSalesstatus80Or81Or90AndNoStock()
                                                .isNullOrEmpty() -> {
                                                alertDialog.setItems(
                                                    buildChoiceForDeletionOrReplacementOfNoLongerAvailableItems(),
                                                    fragment.createDialogInterfaceForNotSalesStatus90NoStockSuccessor(
                                                        fragment.user,
                                                        successors,
                                                        proceedData.saveItems(notAvailableProductsWithSuccessor),
                                                        notVisibleCallback
                                                    ) { retryProceedCallback.invoke() }
                                                )
                                            }
                                            else -> {
                                                alertDialog.setItems(
                                                    buildChoiceForDeletionOrReplacementOfNoLongerAvailableItemsNoProceedAnyways(),
                                                    fragment.createDialogInterfaceForNotSalesStatus90NoStockSuccessor(
                                                        fragment.user,
                                                        successors,
                                                        proceedData.saveItems(notAvailableProductsWithSuccessor),
                                                        notVisibleCallback
                                                    ) { retryProceedCallback.invoke() }
                                                )
                                            }
                                        }

                                        // A single show call covers both choice lists set just
                                        // above.
                                        alertDialog.create().show()
                                    }
                                    else -> {
                                        // No dialog here: any status "90" entries from
                                        // hasSuccessor are removed directly, and then the
                                        // visibility step runs.
                                        val notAvailableOrderEntries = notAvailableProducts.hasSuccessor()

                                        when {
                                            notAvailableOrderEntries.hasSalesStatus("90").isNotEmpty() -> {
                                                proceedData.let { fragmentData ->
                                                    fragmentData.saveItems(
                                                            notAvailableOrderEntries.hasSalesStatus("90"))

                                                    fragment.removeOrderEntriesAndFireAction(fragmentData) {
                                                        notVisibleCallback.invoke()
                                                    }
                                                }
                                            }
                                            else -> notVisibleCallback.invoke()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the bold dialog title view. Its size comes from a dimension resource in pixels, hence
 * COMPLEX_UNIT_PX. The bottom padding is 0, so the choice list sits right under the title.
 */
private fun createCustomTitleTextView(context: Context): TextView {
    return AppCompatTextView(context).apply {
        val resources = context.resources

        setTextColor(context.getColorWithId(R.color.main_black))
        gravity = Gravity.START
        text = buildTitleForSuccessorDialog()
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.custom_title_text_view_alert_dialog_text_size))
        // Passing the current typeface keeps its font family and only adds the bold style.
        setTypeface(typeface, Typeface.BOLD)

        val paddingSize = resources.getDimension(R.dimen.custom_title_text_view_alert_dialog_padding).toInt()
        setPadding(paddingSize, paddingSize, paddingSize, 0)
    }
}

/**
 * Wraps a single modification in a list. A null receiver gives a list whose cartModifications is
 * empty, so the result is never null.
 */
fun CartModification?.asModificationList(): CartModificationList {
    return CartModificationList().apply {
        this.cartModifications = mutableListOf<CartModification>().apply {
            this@asModificationList?.let { cartModification ->
                this.add(cartModification)
            }
        }
    }
}

/**
 * Returns null when either the modification or its entry is null.
 */
fun CartModification?.getTotalPriceOfEntry(): Price? {
    this?.let { cartModification ->
        cartModification.entry?.let { orderEntry ->
            return orderEntry.totalPrice
        }

    }

    return null
}

/**
 * True whenever extraExpressDeliveryCost is present, whatever its amount. A null cart or summary
 * gives false.
 */
fun Cart?.hasExtraExpressDeliveryCosts(): Boolean {
    val extraExpressDeliveryCost = this?.let { cart ->
        cart.summaryData?.let { summaryData ->
            summaryData.extraExpressDeliveryCost
        }
    }

    return extraExpressDeliveryCost != null
}

fun Cart?.deliverDeliveryModeOfCart(): DeliveryMode? {
    return this?.let { cart ->
        cart.deliveryMode
    }
}

fun Cart?.deliverPaymentType(): PaymentType? {
    return this?.let { cart ->
        cart.paymentType
    }
}

/**
 * A null cart counts as having no point of service.
 */
fun Cart?.hasPointOfService(): Boolean {
    return this?.let {
        it.deliveryPointOfService != null
    } ?: false
}

/**
 * Number of non-null modifications that were not successful; 0 for a null list.
 */
fun CartModificationList?.failedArticles(): Int = this?.failedSucceedAdding(success = false) ?: 0

/**
 * True if any modification reports hasGiftRemoved; false for a null list or a null
 * cartModifications.
 */
fun CartModificationList?.hasGiftRemoved(): Boolean {
    return this?.let { cartModificationList ->
        cartModificationList.cartModifications?.find { it.hasGiftRemoved() }
    } != null
}

fun CartModificationList?.successfulAddedArticles(): Int =  this?.failedSucceedAdding(success = true) ?: 0

/**
 * Counts the non-null modifications whose isSuccessFul equals success. For [ok, failed, null, ok],
 * true gives 2 and false gives 1. A null or empty list gives 0.
 */
private fun CartModificationList?.failedSucceedAdding(success: Boolean): Int {
    val cartModificationList = this?.cartModifications?.filterNotNull()
    val isNotEmpty = cartModificationList.isNullOrEmpty().not()

    return if (isNotEmpty) {
        cartModificationList?.filter {
            val isSuccessful = it.isSuccessFul
            if (success.not()) {
                !isSuccessful
            } else {
                isSuccessful
            }
        }?.size
    } else {
        0
    } ?: 0
}

/**
 * A null cart, or a null or empty deliveryPredictAddress, selects the inactive text.
 */
fun Cart?.deliveryPredictDescription(): String {
    return if (this?.deliveryPredictAddress.isNullOrEmpty()) {
        LocalizationManager.localizeWithArgs("checkout_delivery_predict_inactive").toString()
    } else {
        LocalizationManager.localizeWithArgs("checkout_delivery_predict_active").toString()
    }
}

/**
 * A null or empty code gives null rather than an empty list. Otherwise every entry whose product
 * code matches exactly is returned, so there may be several.
 */
fun Cart?.findOrderEntriesBy(code: String?): List<OrderEntry>? {
    return if (!code.isNullOrEmpty()) {
        this?.entries?.filter { it.product.code == code }
    } else {
        null
    }
}

/**
 * A null or empty message hides the container. Otherwise the text is set before the container is
 * shown.
 */
fun showHideFreeDeliveryMessageTeaser(
    teaserContainer: ViewGroup?,
    teaserMessageView: AppCompatTextView?,
    message: String?
) {
    if(message.isNullOrEmpty()){
        teaserContainer.gone()
    }else{
        teaserMessageView?.text = message
        teaserContainer.visible()
    }
}

/**
 * The progress indicator is shown inside the cart content container with the centred dark layout.
 */
fun CartFragment?.loadingAnim(show: Boolean) {
    if (show) {
        this?.showProgressIndicator(R.id.fragment_cart_content, R.layout.progress_bar_indeterminate_center_dark)
    } else {
        this?.hideProgressIndicator()
    }
}

fun Cart?.hasVouchers() = this?.appliedVouchers.isNotNullAndNotEmpty()

/**
 * Returns the code of the first applied voucher, or an empty string when the cart, the voucher
 * list or the code is missing.
 */
fun Cart?.getVoucherCode() = this?.let {
    it.appliedVouchers?.firstOrNull()?.voucherCode ?: ""
} ?: ""

/**
 * Updates the shared count and sends the local broadcast only when the list size differs from
 * ApiClient.cartItemCount, treating null on either side as 0. For example, 3 entries against a
 * stored 2 sets 3 and broadcasts, while 2 against 2 does nothing.
 */
fun informAboutCartItemsChange(cartItems: List<OrderEntry>?) {
    if ((cartItems?.size?.toLong() ?: 0L) != (ApiClient.cartItemCount.value ?: 0L).toLong()) {
        ApiClient.setCartItemCount((cartItems?.size ?: 0).toLong())
        LocalBroadcastManager.getInstance(ApiClient.instance).sendBroadcast(Intent("BROADCAST_CART_CHANGED"))
    }
}
