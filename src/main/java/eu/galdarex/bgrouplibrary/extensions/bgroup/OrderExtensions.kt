/*
 * Extension and helper functions for order, cart and order-history data. They sort cart entries by
 * sales status, successor replacements, stock and visibility, tag filter options with a group key,
 * build localized dialog texts and choices, add products to the cart one at a time, and build a
 * cart share URL. Most take nullable receivers and return false, an empty list or an empty string
 * instead of throwing. The add-to-cart path attaches one LiveData observer per product to the
 * fragment, and its callbacks report the result of each product.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import app.gift.StockStatus
import android.text.Html
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.order.DistChannels
import com.calvitro.mobile.lib.commerce.data.order.FilterSelection
import com.calvitro.mobile.lib.commerce.data.order.Order
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection
import com.calvitro.mobile.lib.commerce.data.order.OrderStatus
import com.calvitro.mobile.lib.commerce.data.order.UserOfDepartment
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.Stock
import com.calvitro.mobile.lib.commerce.data.user.User
import com.calvitro.mobile.lib.commerce.extensions.getVoucherCodeOrEmptyString
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.repository.OrderRepository2 as OrderRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import java.util.concurrent.TimeUnit

/**
 * Group keys that name() returns and insertGroupData writes onto each filter option's group field.
 */
const val DIST_CHANNELS = "DistChannels"
const val ORDER_STATUS = "OrderStatus"
const val DEPARTMENT = "Department"
const val USER_OF_DEPARTMENT = "UserOfDepartment"
const val ORDER_OR_RETURN_OPTION = "OrderOrReturnOption"

/**
 * The receiver is not read; the label depends only on the runtime type of selection, and any other
 * type, null included, gets the order-or-return label.
 */
fun OrderHistoryFilterSelection.getName(selection: FilterSelection?): String {
    return when (selection) {
        is UserOfDepartment -> LocalizationManager.localizeWithArgs("order_history_filter_orderer").text
        is DistChannels -> LocalizationManager.localizeWithArgs("order_history_filter_distribution_channel").text
        is OrderStatus -> LocalizationManager.localizeWithArgs("order_history_filter_order_status").text
        else -> LocalizationManager.localizeWithArgs("order_history_filter_order_or_return").text
    }
}

/**
 * Any type not listed here, such as the order-or-return option, maps to ORDER_OR_RETURN_OPTION.
 */
fun FilterSelection.name(): String {
    return when (this) {
        is UserOfDepartment -> USER_OF_DEPARTMENT
        is DistChannels -> DIST_CHANNELS
        is OrderStatus -> ORDER_STATUS
        is Department -> DEPARTMENT
        else -> ORDER_OR_RETURN_OPTION
    }
}

/**
 * A null receiver passes five nulls, which insertGroupData skips, so nothing is changed.
 */
fun OrderHistoryFilterSelection?.fillGroupData() {
    insertGroupData(
        this?.departments,
        this?.distChannels,
        this?.orderOrReturnOption,
        this?.orderStatus,
        this?.usersOfDepartment
    )
}

/**
 * Mutates the options in place: every option of one selection gets the same key from that
 * selection's type, and null selections or null option lists are skipped.
 */
private fun insertGroupData(vararg filterSelection: FilterSelection?) {
    filterSelection.forEach { selection ->
        selection?.options?.forEach { option ->
            option.group = selection.name()
        }
    }
}

/**
 * A null entry or null product yields false here and in hasSalesStatus, so the two are not
 * complements for such entries.
 */
fun OrderEntry?.hasNotSalesStatus(salesStatus: String?): Boolean {
    return this?.product?.let { !it.hasSalesStatus(salesStatus) } ?: false
}

fun OrderEntry?.hasSalesStatus(salesStatus: String?): Boolean {
    return this?.product?.let { it.hasSalesStatus(salesStatus) } ?: false
}

/**
 * Null entries are dropped first, and a null list yields an empty list; the same pattern holds for
 * the filters below.
 */
fun List<OrderEntry?>?.hasNotSalesStatus(salesStatus: String?): List<OrderEntry> {
    return this?.filterNotNull()?.filter { orderEntry -> orderEntry.hasNotSalesStatus(salesStatus) }
        ?: emptyList()
}

fun List<OrderEntry?>?.hasSalesStatus(salesStatus: String?): List<OrderEntry> {
    return this?.filterNotNull()?.filter { orderEntry -> orderEntry.hasSalesStatus(salesStatus) }
        ?: emptyList()
}

fun List<OrderEntry?>?.hasSuccessor(): List<OrderEntry> {
    return this?.filterNotNull()?.filter { orderEntry -> orderEntry.hasSuccessor() } ?: emptyList()
}

fun List<OrderEntry?>?.hasNoSuccessor(): List<OrderEntry> {
    return this?.filterNotNull()?.filter { orderEntry -> !orderEntry.hasSuccessor() }
        ?: emptyList()
}

/**
 * The inner return exits the function directly, so a present list gives isNotEmpty() and only a
 * null list reaches the false fallback.
 */
fun OrderEntry?.hasSuccessor(): Boolean {
    return this?.successorReplacements?.run {
        return isNotEmpty()
    } ?: false
}

/**
 * True only if the status is not 10, a successor exists, the status is 80, 81 or 90, and the stock
 * level status matches one of four StockStatus codes, ignoring case.
 */
fun OrderEntry?.showSuccessor(): Boolean {
    return !hasSalesStatus("10")
            && hasSuccessor()
            && (hasSalesStatus("80") || hasSalesStatus("81") || hasSalesStatus("90"))
            && getStockNullSafe()?.stockLevelStatus.let {
        // Plain let rather than ?.let, so a missing stock passes null here and each equals call
        // returns false.
        StockStatus.NO_INFO_AVAILABLE.code.equals(
            it,
            true
        )
                || StockStatus.IN_STOCK.code.equals(it, true)
                || StockStatus.LOW_STOCK.code.equals(it, true)
                || StockStatus.OUT_OF_STOCK.code.equals(it, true)

    }
}

fun OrderEntry?.isProductExcludedFromGiftCampaign(): Boolean {
    return this?.isExcludedFromGift ?: false
}

fun OrderEntry?.isProductAGift(): Boolean {
    return this?.isGift ?: false
}

/**
 * Flattens the successors of every entry that has any, in entry order, without removing
 * duplicates.
 */
fun List<OrderEntry?>?.successors(): List<Product> {
    return this?.filterNotNull()?.filter { it.hasSuccessor() }?.flatMap {
        it.successorReplacements
    } ?: emptyList()
}

/**
 * Entries whose product is null count as not visible, because isVisible falls back to false.
 */
fun List<OrderEntry?>?.hasProductsNotVisible(): Boolean {
    return this?.filterNotNull()?.any { !it.isVisible() } ?: false
}

fun List<OrderEntry?>?.productsNotVisible(): List<OrderEntry> {
    return this?.filterNotNull()?.filter { !it.isVisible() }
        ?.toList() ?: emptyList()
}

private fun OrderEntry?.isVisible(): Boolean {
    return this?.product?.isVisible ?: false
}

/**
 * Delegates to the Product? extension of the same name, which receives null when the entry or its
 * product is null.
 */
fun OrderEntry?.getStockNullSafe(): Stock? {
    return this?.product.getStockNullSafe()
}

fun OrderEntry?.getStockAtPointOfServiceNullSafe(): Stock? {
    return this?.product.getStockAtPointOfServiceNullSafe()
}

/**
 * Each code is preceded by a newline, and one more newline follows the last one. For example,
 * codes A and B give "\nA\nB\n". A null list gives "", and a null code is appended as "null" by
 * StringBuilder.
 */
fun List<OrderEntry?>?.productCodesAsStringSeparatedWithNewLine(): String {
    val lastIndex = this?.lastIndex
    return StringBuilder().apply {
        this@productCodesAsStringSeparatedWithNewLine?.forEachIndexed { index, orderEntry ->
            append("\n")
            append(orderEntry?.product?.code)
            if (lastIndex != null && index == lastIndex) {
                append("\n")
            }
        }
    }.toString()
}

/**
 * The second clause adds only one case beyond the first: status 90 with no stock information.
 */
fun List<OrderEntry?>?.notPurchasableItems(): List<OrderEntry> {
    return this?.filterNotNull()?.filter {
        (it.product.isOutOfStock || (it.hasSalesStatus("90") && (it.product.isOutOfStock || it.product.noInfoAvailable())))
    } ?: emptyList()
}

/**
 * or and and are eager infix operators, so all three status checks run for each entry.
 */
fun List<OrderEntry?>?.hasItemsWithSalesstatus80Or81Or90AndNoStock(): List<OrderEntry> {
    return this?.filterNotNull()?.filter {
        it.run {
            (hasSalesStatus("80") or hasSalesStatus("81") or hasSalesStatus("90")) and product.isOutOfStock
        }
    } ?: emptyList()
}

fun List<OrderEntry?>?.hasItemsWithSalesstatus80Or90AndNoStock(): List<OrderEntry> {
    return this?.filterNotNull()?.filter {
        it.run {
            (hasSalesStatus("80") or hasSalesStatus("90")) and product.isOutOfStock
        }
    } ?: emptyList()
}

/**
 * Takes the currency of the first non-null entry only; it gives "" when there are no entries or
 * that entry has no base price or currency.
 */
fun List<OrderEntry?>?.getCurrencyOrEmptyString(): String {
    return this?.filterNotNull()?.firstOrNull()?.basePrice?.currencyIso ?: ""
}

fun List<Product?>?.addAllToCart(
    cartFragment: CartFragment?,
    orderRepo: OrderRepository?,
    user: User?,
    successCallback: () -> Unit,
    failureCallback: () -> Unit
) {
    // Same as cartFragment == null: without a lifecycle owner, nothing is added and no callback
    // runs.
    if (arrayOf(cartFragment).contains(null)) return
    val lastIndex = this?.lastIndex

    // Shared with the observers; it skips the remaining products only if a failure was observed
    // before the loop reached them.
    var failedTracker = false
    this?.forEachIndexed { index, product ->
        if (failedTracker) return@forEachIndexed

        // Short delay between the add-to-cart calls
        if (index > 0) {
            try {
                // Blocks the calling thread for 50 ms before each call after the first; the
                // millisecond-to-millisecond conversion leaves the value unchanged.
                Thread.sleep(TimeUnit.MILLISECONDS.toMillis(50))
            } catch (exception: Exception) {
                // Nothing to do here
            }
        }


        // Each product gets its own LiveData observed on the fragment with quantity 1; a null
        // orderRepo means no calls and no callbacks at all.
        orderRepo?.addProductToCart(product, 1, user, null)?.observe(cartFragment!!, Observer<Any?> { value ->
            val it = value as ResultWrapper<CartModification>?
            if (it == null || !it.state.success) {
                failedTracker = true
                failureCallback()
            } else {
                it.data.trackAddToCart()
                // Success is reported only by the last product's observer, and only if no failure
                // has been recorded by then.
                if (lastIndex != null && index == lastIndex && !failedTracker) {
                    successCallback()
                }
            }
        })
    }
}

/**
 * Needs canApprove() and a status that is exactly "ON_VALIDATION", with case taken into account.
 */
fun OrderHistory?.canBeApprovedByUser(): Boolean {
    return this != null && this.canApprove() && this.hasApprovalState()
}

fun OrderHistory?.hasApprovalState(): Boolean {
    return if (this == null) false else "ON_VALIDATION" == this.status
}

/**
 * Falls back to code when orderNumber is null or blank.
 */
fun OrderHistoryDetail.Order.deliverOrderNumber(): String {
    return if (this.orderNumber == null || this.orderNumber.isNullOrBlank()) this.code else this.orderNumber
}

/**
 * For approvals this is always true; otherwise it needs a non-empty requiredDeliveryDate, so a
 * null receiver gives false.
 */
fun OrderHistoryDetail?.displayPlannedOrderOnOrderHistoryScreen(isApproval: Boolean?): Boolean {
    return if (isApproval == true) {
        true
    } else {
        !this?.requiredDeliveryDate.isNullOrEmpty()
    }
}

/**
 * A null entry is not changeable, but a missing approvement or a null isChangeable counts as
 * changeable.
 */
fun OrderHistoryDetail.Entry?.isEntryChangeable(): Boolean {
    return if (this == null) false else this.approvement?.isChangeable ?: true
}

fun buildTitleForSuccessorDialog(): String {
    return LocalizationManager.localizeWithArgs("cart_delete_items_with_sales_status_81_message").toString()
}

/**
 * Each choice builder uses a subset of the same keys, and cancel is always the last entry.
 */
fun buildChoiceForDeletionOfNotAvailableItemsSuccessorDialog(): Array<CharSequence> {
    return arrayOf<CharSequence>(
        LocalizationManager.localizeWithArgs("cart_delete_items_with_sales_status_81_proceed").toString(),
        LocalizationManager.localizeWithArgs("cart_delete_items_with_sales_status_81_confirm").toString(),
        LocalizationManager.localizeWithArgs("common_cancel").toString()
    )
}

fun buildChoiceForDeletionOfNoLongerAvailableItems(): Array<CharSequence> {
    return arrayOf<CharSequence>(
        LocalizationManager.localizeWithArgs("cart_delete_items_with_sales_status_81_confirm").toString(),
        LocalizationManager.localizeWithArgs("common_cancel").toString()
    )
}

fun buildChoiceForDeletionOrReplacementOfNoLongerAvailableItems(): Array<CharSequence> {
    return arrayOf<CharSequence>(
        LocalizationManager.localizeWithArgs("cart_delete_items_with_sales_status_81_replace").toString(),
        LocalizationManager.localizeWithArgs("cart_delete_items_with_sales_status_81_proceed").toString(),
        LocalizationManager.localizeWithArgs("cart_delete_items_with_sales_status_81_confirm").toString(),
        LocalizationManager.localizeWithArgs("common_cancel").toString()
    )
}

fun buildChoiceForDeletionOrReplacementOfNoLongerAvailableItemsNoProceedAnyways(): Array<CharSequence> {
    return arrayOf<CharSequence>(
        LocalizationManager.localizeWithArgs("cart_delete_items_with_sales_status_81_replace").toString(),
        LocalizationManager.localizeWithArgs("cart_delete_items_with_sales_status_81_confirm").toString(),
        LocalizationManager.localizeWithArgs("common_cancel").toString()
    )
}

/**
 * Statuses 80, 81 and 90 get a plain hint. Any other case gets HTML with a tel link built from the
 * phone number, or an empty argument if the number is empty.
 */
fun buildOutOfStockErrorMessage(orderEntry: OrderEntry?, hotLinePhoneNumber: String?): CharSequence {
    return if (orderEntry.hasSalesStatus("80") || orderEntry.hasSalesStatus("81") || orderEntry.hasSalesStatus(
            "90"
        )
    ) {
        LocalizationManager.localizeWithArgs("cart_entry_hint_sales_status_81").toString()
    } else {
        val hotlineNumber = if (TextUtils.isEmpty(hotLinePhoneNumber))
            ""
        else
            String.format("<a href='tel:%s'>%s</a>", hotLinePhoneNumber, hotLinePhoneNumber)

        Html.fromHtml(
            LocalizationManager.localizeWithArgs(
                "cart_item_not_available",
                hotlineNumber
            ).toString()
        )
    }
}

/**
 * The first element is the product code text itself, for example the output of
 * productCodesAsStringSeparatedWithNewLine; null becomes "".
 */
fun buildChoiceForDeletionOfInvisibleProducts(productCodes: String?): Array<CharSequence> {
    return arrayOf<CharSequence>(
        productCodes ?: "",
        LocalizationManager.localizeWithArgs("cart_delete_items_not_visible_delete").toString(),
        LocalizationManager.localizeWithArgs("cart_delete_items_not_visible_go_back_to_cart").toString()
    )
}

/**
 * Returns null for a null or empty list or a blank base URL; the query string is appended straight
 * to the base with no separator added.
 */
fun List<OrderEntry?>?.buildCartShareUrL(baseShoppingListUrl: String?): String? {
    return if (this?.isNotEmpty() == true && !baseShoppingListUrl.isNullOrBlank()) {
        var queryString = ""

        this.filterNotNull().forEachIndexed { index, orderEntry ->
            val code = orderEntry.product?.code

            // Entries without a code add nothing, not even a comma.
            if (code.isNullOrBlank()) {
                return@forEachIndexed
            }

            // A missing sales unit or quantity defaults to 1.
            val salesUnit = orderEntry?.product?.salesUnit ?: 1
            val quantity = orderEntry?.quantity ?: 1

            // A code that already contains "-" is used as is; otherwise a sales unit above 1 is
            // added. For example, code 123 with unit 6 and quantity 2 gives "123-6:2", as does
            // code "123-6" with quantity 2.
            queryString += if(code?.contains("-") == true) {
                code + ":" + quantity
            } else {
                if (salesUnit > 1) {
                    code + "-" + salesUnit + ":" + quantity
                } else {
                    code + ":" + quantity
                }
            }

            // Index and lastIndex both refer to the list after null filtering.
            if (index != this.lastIndex) {
                queryString += ","
            }
        }

        // Removes the trailing comma that remains when the last entries were skipped for having no
        // code.
        queryString = queryString.removeSuffix(",")

        // If every code was blank, there is nothing to share, so the result is null.
        if (!queryString.isBlank())
            "$baseShoppingListUrl$queryString"
        else
            null

    } else {
        null
    }
}

/**
 * A null order gives "".
 */
fun Order?.getVoucherCode(): String {
    return this?.let { it.getVoucherCodeOrEmptyString() } ?: ""
}
