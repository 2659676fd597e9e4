/*
 * Extension helpers for nullable commerce objects that return false or null for a null receiver
 * instead of throwing. The sales-status checks compare the product's salesStatus string with the
 * four constants. handleNoInfoAvailable combines the product's sales status, a shadow-code check
 * on its codes and the stock level status to choose a StockStatus. technicalDataToSimpleTableData
 * turns "key: value" strings into rows of a SimpleTableData.
 */
@file:JvmName("ProductExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import app.gift.StockStatus
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.Stock

import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableCellData
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableData
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableRowData
import eu.galdarex.bgrouplibrary.extensions.kotlin.isNullOrEmpty
import eu.galdarex.bgrouplibrary.utils.ProductUtils

const val PRODUCT_SALES_STATUS_10 = "10"

const val PRODUCT_SALES_STATUS_80 = "80"

const val PRODUCT_SALES_STATUS_81 = "81"

const val PRODUCT_SALES_STATUS_90 = "90"

/**
 * Prüft, ob der [Product.salesStatus] mit dem übergebenen String übereinstimmt.
 */
fun Product?.hasSalesStatus(salesStatus: String?): Boolean {
    // A null product never matches, even for a null argument, while a non-null product with a null
    // salesStatus matches a null argument.
    return if (this == null) {
        false
    } else this.salesStatus == salesStatus
}

/**
 * Prüft, ob der [Product.salesStatus] NICHT mit dem übergebenen String übereinstimmt.
 */
fun Product?.hasNotSalesStatus(salesStatus: String?): Boolean {
    // A null product yields false in hasSalesStatus, so this returns true for a null receiver.
    return !hasSalesStatus(salesStatus)
}

/**
 * Gibt zurück, ob ggf. der Nachfolger-Artikel angezeigt werden soll.
 */
fun Product?.shouldShowSuccessor(): Boolean {
    return hasSalesStatus80Or81Or90()
}

/**
 * Prüft, ob der Verkaufsstatus [PRODUCT_SALES_STATUS_80], [PRODUCT_SALES_STATUS_81] oder
 * [PRODUCT_SALES_STATUS_90] ist.
 */
fun Product?.hasSalesStatus80Or81Or90(): Boolean {
    when {
        // Null product or null status returns false first, and the smart cast makes the receiver
        // non-null in the branches below.
        this?.salesStatus == null -> return false
        this.salesStatus == PRODUCT_SALES_STATUS_80 -> return true
        this.salesStatus == PRODUCT_SALES_STATUS_81 -> return true
        this.salesStatus == PRODUCT_SALES_STATUS_90 -> return true
        else -> return false
    }
}

/**
 * Prüft, ob eine nicht leere Vorschaubild-URL vorhanden ist.
 */
fun Product?.hasPreviewImageUrl(): Boolean {
    val previewImageUrl = this.previewImageUrl()
    // An empty string counts as no URL, but whitespace is not trimmed, so " " counts as present.
    return previewImageUrl != null && !previewImageUrl.isEmpty()
}

/**
 * Gibt Vorschaubild-URL des Artikels zurück
 */
fun Product?.previewImageUrl(): String? {
    return this?.previewImage?.url
}

fun Product?.hasVariantOptionServiceFlag(articleId: String?): Boolean {
    // The articleId only gates entry through hasVariantOption, after which any non-null variant
    // option with isService true makes the result true.
    return if (articleId == null || this == null || !this.hasVariantOption(articleId)) {
        false
    } else this.variantOptions?.filterNotNull()
            ?.any { it.isService == true } ?: false //service flag if any is service
}

fun Product?.isInfoNoAvailableAndNotSalesStatus90(stock: StockStatus?): Boolean {
    // A null product counts as not having status 90, so a null product with NO_INFO_AVAILABLE
    // returns true.
    return StockStatus.NO_INFO_AVAILABLE == stock && (this.hasNotSalesStatus(PRODUCT_SALES_STATUS_90))
}

fun Product?.isSpecialAndSalesStatus10(stock: StockStatus?): Boolean {
    return StockStatus.SPECIAL == stock && (this.hasSalesStatus(PRODUCT_SALES_STATUS_10))
}

/**
 * Equivalent to `this?.stock`
 * Usable for unsafe null operators: "!!"
 */
fun Product?.getStockNullSafe(): Stock? {
    return this?.stock
}

/**
 * Equivalent to `this?.stockAtPointOfService`
 * Usable for unsafe null operators: "!!"
 */
fun Product?.getStockAtPointOfServiceNullSafe(): Stock? {
    return this?.stockAtPointOfService
}

/**
 * Alle Row-Values in der List<String> werden als ein String hintereinandergereiht.
 */
fun SimpleTableRowData?.convertValuesListToStringSeparatedByWhitespace(): String? {
    // Null values are dropped, e.g. ["a", null, "b"] gives "a b", and an empty list gives ""
    // rather than null.
    return this?.values?.filterNotNull()?.joinToString(separator = " ")
}

fun List<String>?.technicalDataToSimpleTableData(): SimpleTableData? {
    // Null or empty input gives null, never an empty table.
    if (this == null || isEmpty()) {
        return null
    }
    val simpleTableData = SimpleTableData()
    val simpleTableRowDataList = ArrayList<SimpleTableRowData>()

    for (technicalAttribute in this) {

        val simpleTableRowData = SimpleTableRowData()
        val simpleTableCellDataList = ArrayList<SimpleTableCellData>()

        // "Weight: 5 kg" yields cells "Weight" and "5 kg", a string without ": " yields a one-cell
        // row, and "A: B: C" keeps only "A" and "B".
        val technicalAttributeKeyValue = technicalAttribute.split(": ")

        simpleTableCellDataList.add(SimpleTableCellData(technicalAttributeKeyValue[0]))

        if (technicalAttributeKeyValue.size > 1) {
            simpleTableCellDataList.add(SimpleTableCellData(technicalAttributeKeyValue[1]))
        }
        simpleTableRowData.cells = simpleTableCellDataList
        simpleTableRowDataList.add(simpleTableRowData)
    }
    simpleTableData.rows = simpleTableRowDataList

    return simpleTableData
}

/**
 * Ermittelt den Verfügbarkeitsstatus, falls keine Bestandsinformation vorliegt.
 */
fun AvailabilityDTO?.handleNoInfoAvailable(): StockStatus? {
    // Stays null unless the product exists, shouldProced is true, the status is not 90 and either
    // the article is a shadow article or the stock level status equals the NO_INFO_AVAILABLE code.
    var stockStatus: StockStatus? = null

    val product = this?.product

    if (product != null) {
        if (this?.shouldProced == true) {
            if (product.salesStatus != PRODUCT_SALES_STATUS_90) {
                // Shadow articles are reported IN_STOCK without looking at the stock at all.
                if (isShadowArticle()) {
                    stockStatus = StockStatus.IN_STOCK
                } else {
                    val stock = product.getStockNullSafe()
                    if (StockStatus.NO_INFO_AVAILABLE.code == stock?.stockLevelStatus) {
                        val description = stock?.stockDescription
                        // The literal text "null" is treated like a missing description, and any
                        // other text selects SPECIAL.
                        stockStatus = if (description.isNullOrEmpty() || description == "null") {
                            StockStatus.NO_INFO_AVAILABLE
                        } else {
                            StockStatus.SPECIAL
                        }
                    }
                }
            }
        }
    }
    return stockStatus
}

/**
 * Checks if product code begins with an `S` or `s` => shadow/showcase artikel
 */
private fun AvailabilityDTO?.isShadowArticle(): Boolean {
    val product = this?.product ?: return false

    // The match ignores case, so "s123" counts, any one of the three codes is enough, and a null
    // code counts as no match.
    return (product.plainCode?.startsWith("S", true) ?: false)
            || (product.articleId?.startsWith("S", true) ?: false)
            || (product.materialId?.startsWith("S", true) ?: false)
}

fun MaterialVariantOption?.getPlainCodeOfBaseProduct(): String? {
    return ProductUtils.getPlainCode(this?.baseProduct)
}
