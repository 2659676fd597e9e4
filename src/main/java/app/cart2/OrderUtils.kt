package app.cart2

import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject
import com.calvitro.mobile.lib.commerce.data.costcenter.PurchaseReason
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.order.DistChannels
import com.calvitro.mobile.lib.commerce.data.order.FilterSelection
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.order.OrderStatus
import com.calvitro.mobile.lib.commerce.data.order.UserOfDepartment
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import notifications.ColorParser
import app.order.history.OrderHistoryAdapter
import app.order.history.OrderHistoryItem
import eu.galdarex.bgrouplibrary.extensions.bgroup.getStockNullSafe
import app.gift.StockStatus

/**
 * Most helpers accept null lists and null elements, treating them as absent and returning empty,
 * false or null instead of throwing.
 */
object OrderUtils {
    /**
     * Auftragsarten, die als Rückholung gelten
     */
    @JvmField
    val returnOrderTypeCodes: List<String> =
        listOf("YRE", "YREK", "YREP")

    /**
     * Liste spezieller Produktcodes
     */
    @JvmField
    val specialProductCodes: List<String> =
        listOf("99-038899", "99-032209", "99-033109", "99-018345")

    /**
     * Erzeugt ein Array mit allen Optionen, wenn nicht sichtbare Artikel gelöscht werden sollen
     * @param title Titel der Aktion
     * @return CharSequences
     */
    @JvmStatic
    fun buildDeleteNotVisibleOptions(title: String): Array<CharSequence> =
        arrayOf(
            title,
            LocalizationManager.localize("cart_delete_items_not_visible_delete").toString(),
            LocalizationManager.localize("cart_delete_items_not_visible_go_back_to_cart").toString()
        )

    /**
     * erzeugt ein Array mit allen Optionen, wenn auf technisch nicht lieferbar gelöscht werden soll
     * @return CharSequences
     */
    @JvmStatic
    fun buildDeleteSalesStatus81Options(): Array<CharSequence> =
        arrayOf(
            LocalizationManager.localize("cart_delete_items_with_sales_status_81_confirm").toString(),
            LocalizationManager.localize("common_cancel").toString()
        )

    /**
     * erzeugt ein Array mit allen Optionen, wenn technisch nicht lieferbar, durch möglichen Nachfolger ersetzt und gelöscht werden sollen
     * @return CharSequences
     */
    @JvmStatic
    fun buildDeleteSalesStatus81ReplaceOptions(): Array<CharSequence> =
        arrayOf(
            LocalizationManager.localize("cart_delete_items_with_sales_status_81_replace").toString(),
            LocalizationManager.localize("cart_delete_items_with_sales_status_81_confirm").toString(),
            LocalizationManager.localize("common_cancel").toString()
        )

    /**
     * prüft, ob eine Bestellung ein Freigabe benötigt
     * @param orderHistory Bestellung
     * @return Boolean
     */
    @JvmStatic
    fun isAwaitingApproval(orderHistory: OrderHistory?): Boolean =
        orderHistory != null
                && orderHistory.canApprove()
                && "ON_VALIDATION" == orderHistory.status

    /**
     * ermittelt einen Anzeigetext für die Bestellung
     * @param orderDetail Detailinformationen
     * @return String
     */
    @JvmStatic
    fun getDisplayOrderNumber(orderDetail: OrderHistoryDetail.Order): String =
        when {
            // A blank order number, whether empty or whitespace only, falls back to the code.
            !orderDetail.orderNumber.isNullOrBlank() -> orderDetail.orderNumber
            else -> orderDetail.code
        }

    /**
     * ermittelt die Währung der Bestellung, gemäß der 1. Position in der Liste der Positionen
     * @param entries Liste mit den Positionen zur Bestellung
     * @return String
     */
    @JvmStatic
    fun getFirstEntryCurrencyIso(entries: List<OrderEntry?>?): String =
        entries
            ?.filterNotNull()
            ?.firstOrNull()
            ?.basePrice
            ?.currencyIso ?: ""

    /**
     * ermittelt den Text für den Typen (Rückholung oder Bestellung) auf Basis des Auftragsart-Codes
     * @param type Auftragsart-Code
     * @return String
     */
    @JvmStatic
    fun getOrderTypeText(type: String?): String {
        // A null type gives an empty string rather than the order text.
        if (type == null) {
            return ""
        }
        // The match is exact and case-sensitive.
        returnOrderTypeCodes.forEach {
            if (type == it) {
                return LocalizationManager.localize("order_history_order_type_return").toString()
            }
        }
        // Any other non-null code, including an empty one, is labelled as an order.
        return LocalizationManager.localize("order_history_order_type_order").toString()
    }

    /**
     * ermittelt eine Liste von Bestellungen, die aktuell ausgewählt sind
     * @param adapter Historie für alle Bestellungen
     * @return List<OrderHistory>
     */
    @JvmStatic
    fun getCheckedItemValues(adapter: OrderHistoryAdapter?): List<OrderHistory> =
        adapter?.items
            ?.mapNotNull { it as? OrderHistoryItem }
            ?.filter { it.selected }
            ?.map { it.orderHistory } ?: emptyList()

    /**
     * prüft, ob eine Bestellung nicht sichtbare Produkte enthält
     * @param entries Liste mit den Positionen zur Bestellung
     * @return Boolean
     */
    @JvmStatic
    fun hasHiddenProducts(entries: ArrayList<OrderEntry>?): Boolean =
        entries
            ?.filterNotNull()
            ?.any { it.product?.isVisible != true } ?: false

    /**
     * ermittelt Positionen mit einem speziellen Verkaufsstatus
     * @param code Verkaufsstatus
     * @param entries Liste mit den Positionen zur Bestellung
     * @return List<OrderEntry>
     */
    @JvmStatic
    fun filterBySalesStatus(code: String?, entries: List<OrderEntry?>?): List<OrderEntry> =
        entries
            ?.filterNotNull()
            ?.filter { matchesSalesStatus(it, code) } ?: emptyList()

    /**
     * ermittelt ob eine Position den übergebenen Verkaufsstatus entspricht
     * @param entry Position in der Bestellung
     * @param code Verkaufsstatus
     * @return Boolean
     */
    @JvmStatic
    fun matchesSalesStatus(entry: OrderEntry?, code: String?): Boolean =
        entry
            ?.product
            ?.let { it.salesStatus == code } ?: false

    /**
     * ermittelt Positionen, die Nachfolger-Materialien haben
     * @param entries Liste mit den Positionen zur Bestellung
     * @return List<OrderEntry>
     */
    @JvmStatic
    fun filterEntriesWithReplacements(entries: List<OrderEntry?>): List<OrderEntry> =
        entries
            .filterNotNull()
            .filter { hasSuccessorReplacements(it) }

    /**
     * prüft ob eine Position Nachfolger-Materialien hat
     * @param entry Position in der Bestellung
     * @return Boolean
     */
    @JvmStatic
    fun hasSuccessorReplacements(entry: OrderEntry?): Boolean =
        entry
            ?.successorReplacements
            ?.isNotEmpty() ?: false

    /**
     * ermittelt den Typnamen eines Filters
     * @param filter Filterobjekt
     * @return String
     */
    @JvmStatic
    fun getFilterTypeName(filter: FilterSelection): String =
        when {
            // Checks run in this order and the first match wins. Any other FilterSelection is
            // named OrderOrReturnOption. The names are fixed strings, so they do not follow class
            // renames.
            filter is UserOfDepartment -> "UserOfDepartment"
            filter is DistChannels -> "DistChannels"
            filter is OrderStatus -> "OrderStatus"
            filter is Department -> "Department"
            else -> "OrderOrReturnOption"
        }

    /**
     * verbindet die Produktcodes der Positionen zu einem Text, jeweils in einer neuen Zeile
     * @param entries Positionen zur Bestellung
     * @return String
     */
    @JvmStatic
    fun joinProductCodes(entries: List<OrderEntry?>?): String {
        // Every code is preceded by a line break, and the last is also followed by one. For
        // example, codes A and B give "\nA\nB\n". Null or empty input gives an empty string.
        val lastIndex = entries?.lastIndex

        return StringBuilder()
            .apply {
                entries?.forEachIndexed { index, entry ->
                    append("\n")
                    // A null entry or product appends the literal text null.
                    append(entry?.product?.code)
                    // lastIndex is null only when the list is null, and then the loop does not
                    // run.
                    if (lastIndex != null && index == lastIndex) {
                        append("\n")
                    }
                }
            }
            .toString()
    }

    /**
     * ermittelt Positionen von Produkten die nicht sichtbar sind
     * @param entries Liste mit den Positionen zur Bestellung
     * @return List<OrderEntry>
     */
    @JvmStatic
    fun filterHiddenEntries(entries: List<OrderEntry?>?): List<OrderEntry> =
        entries
            ?.filterNotNull()
            ?.filter { it.product?.isVisible != true }
            ?.toCollection(mutableListOf()) ?: emptyList()

    /**
     * ermittelt ob eine Position ausgetauscht werden muss
     * @param entry Position in der Bestellung
     * @return Boolean
     */
    @JvmStatic
    fun needsStockReplacement(entry: OrderEntry?): Boolean =
        when {
            // Status 10 is checked first and wins over every rule below. Such an entry never needs
            // replacing, even when it has successors and no stock.
            matchesSalesStatus(entry, "10") -> false
            // With status 81 and successors, replacement is needed unless the stock status is
            // IN_STOCK, compared case-insensitively. A missing stock result also counts as needing
            // replacement.
            hasSuccessorReplacements(entry)
                    && matchesSalesStatus(entry, "81") -> {
                // The resolved stock may be null. Its status then matches none of the codes, so
                // this branch yields true.
                val stockLevelStatus = entry?.product.getStockNullSafe()?.stockLevelStatus
                when {
                    StockStatus.IN_STOCK.code.equals(stockLevelStatus, ignoreCase = true) -> false
                    else -> true
                }
            }
            // For 80 and 90 the rule is reversed. Only a recognised stock status, one of the four
            // codes below, triggers replacement, and a null or unknown status gives false.
            hasSuccessorReplacements(entry)
                    && (matchesSalesStatus(entry, "80")
                    || matchesSalesStatus(entry, "81")
                    || matchesSalesStatus(entry, "90")) -> {
                // A null stock result leaves the status null, which matches no code here and gives
                // false.
                val stockLevelStatus = entry?.product.getStockNullSafe()?.stockLevelStatus
                when {
                    StockStatus.NO_INFO_AVAILABLE.code.equals(stockLevelStatus, ignoreCase = true) ||
                    StockStatus.IN_STOCK.code.equals(stockLevelStatus, ignoreCase = true) ||
                    StockStatus.LOW_STOCK.code.equals(stockLevelStatus, ignoreCase = true) ||
                    StockStatus.OUT_OF_STOCK.code.equals(stockLevelStatus, ignoreCase = true) -> true
                    else -> false
                }
            }
            else -> false
        }

    /**
     * ermittelt die R-Definition für die Farbe des Status der entsprechenden Bestellung
     * @param statusCode Statuscode wie CREATED, CANCELLED...
     * @return Int
     */
    @JvmStatic
    fun getStatusColorRes(statusCode: String?): Int =
        when (statusCode) {
            "ON_VERIFICATION",
            "ON_VALIDATION" -> R.color.badgeOrange
            "CREATED" -> R.color.mediumGray
            else -> R.color.green
        }

    /**
     * ermittelt die R-Definition für ein Icon zum Status der entsprechenden Bestellung
     * @param statusCode Statuscode wie CREATED, CANCELLED...
     * @return Int
     */
    @JvmStatic
    fun getStatusIconRes(statusCode: String?): Int =
        when (statusCode) {
            "ON_VERIFICATION",
            "ON_VALIDATION" -> R.drawable.ic_hourglass
            "CREATED" -> R.drawable.ic_shopping_cart
            "CANCELLED" -> R.drawable.ic_clear
            "COMPLETED",
            "TEST_ORDER" -> R.drawable.ic_check
            else -> 0
        }

    /**
     * sammelt alle Nachfolger-Produkte zu Positionen der Bestellung
     * @param entries Positionen der Bestellung
     * @return List<Product>
     */
    @JvmStatic
    fun collectSuccessorReplacements(entries: List<OrderEntry?>): List<Product> =
        entries
            .filterNotNull()
            .filter { hasSuccessorReplacements(it) }
            .map { it.successorReplacements }
            .fold(mutableListOf<Product>()) { products, replacements ->
                products.addAll(replacements)
                // The same mutable list is passed on, so replacements accumulate in entry order
                // with duplicates kept.
                return@fold products
            }

    /**
     * wandelt eine Position aus der Bestellhistorie in eine Position der Bestellung um
     * @param entry Position aus der Bestellhistorie
     * @return OrderEntry
     */
    @JvmStatic
    fun toOrderEntry(entry: OrderHistoryDetail.Entry?): OrderEntry? =
        when (entry) {
            // Null input is the only case that maps to null. The non-null assertion in
            // toOrderEntries relies on this.
            null -> null
            else -> {
                OrderEntry()
                    .apply {
                        // Cost object and purchase reason are only copied when a cost center is
                        // present. Without one, the entry's cost center stays unset.
                        entry.costCenterBooking?.costCenter?.let { costCenter ->
                            this.costCenter = CostCenter(costCenter.id, costCenter.name).apply {
                                val selectedCostObject =
                                    entry.costCenterBooking.costObject?.let { costObject ->
                                        CostObject().apply {
                                            id = costObject.id
                                            name = costObject.name
                                        }
                                    }
                                // Assigned only when present, so a missing cost object leaves the
                                // CostCenter's own value in place.
                                if (selectedCostObject != null) {
                                    costObjectSelected = selectedCostObject
                                }

                                val selectedPurchaseReason =
                                    entry.costCenterBooking?.purchaseReason?.let { purchaseReason ->
                                        PurchaseReason().apply {
                                            id = purchaseReason.id
                                            name = purchaseReason.name
                                        }
                                    }
                                // Assigned only when present, like the cost object above.
                                if (selectedPurchaseReason != null) {
                                    purchaseReasonSelected = selectedPurchaseReason
                                }
                            }
                        }
                        comment = entry.comment
                        entryNumber = entry.entryNumber
                        entryId = entry.entryId
                        quantity = entry.amountOrdered.toLong()
                        setIsGift(entry.isGift)
                        setGiveAway(entry.isGiveAway)
                        // The product is built solely from fields of the history entry. Its stock,
                        // price, visibility and sales status are the values stored with that
                        // entry.
                        product = Product().apply {
                            images = ColorParser.toImageList(entry.thumbnail)
                            code = entry.materialNumber
                            articleId = entry.articleNumber
                            stock = entry.stock
                            name = entry.articleDescription
                            price = entry.basePrice
                            salesUnit = entry.vpe.toLong()
                            // articleId and plainCode both come from the article number, while
                            // code takes the material number.
                            plainCode = entry.articleNumber
                            // These two fields drive hasHiddenProducts, filterHiddenEntries and
                            // needsStockReplacement for entries copied from history.
                            isVisible = entry.isOnlineVisible
                            salesStatus = entry.salesStatus
                        }
                        successorReplacements = entry.successorReplacements
                        totalPrice = entry.totalPrice
                        basePrice = entry.basePrice
                    }
                }
        }

    /**
     * wandelt die Positionen aus der Bestellhistorie in Positionen der Bestellung um
     * @param entries Positionen aus der Bestellhistorie
     * @return ArrayList<OrderEntry>
     */
    @JvmStatic
    fun toOrderEntries(entries: List<OrderHistoryDetail.Entry?>?): ArrayList<OrderEntry>? =
        when (entries) {
            null -> null
            else -> {
                // Null elements are dropped first, so toOrderEntry only gets non-null entries and
                // never returns null here. A null list yields null, not an empty list.
                entries.filterNotNull().mapTo(ArrayList<OrderEntry>()) { entry ->
                    toOrderEntry(entry)!!
                }
            }
        }
}
