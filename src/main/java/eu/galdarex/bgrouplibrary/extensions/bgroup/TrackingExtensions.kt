/*
 * Converts commerce data (order history entries, CRM promotion entries, shared cart entries and
 * products) into TrackingManager.Product values, and turns lists of those into Firebase Analytics
 * item bundles. Single-item converters return null or a fallback product for a null receiver. List
 * converters drop nulls and return an empty list instead of null. logViewItemList chains
 * toProductBundleArrayList and putItems, and logs a view_item_list event only when at least one
 * bundle results. The cart extensions pass each modification to TrackingManager.trackAddToCart.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.data.SharedCartEntry
import eu.galdarex.bgrouplibrary.extensions.kotlin.hashSha256
import eu.galdarex.bgrouplibrary.extensions.kotlin.isNotNullAndNotEmpty
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

fun OrderHistoryDetail.Entry?.orderHistoryDetailEntryToTrackingProduct(): TrackingManager.Product? =
    this?.let {
        TrackingManager.Product.create(
            it.articleNumber,
            it.articleDescription,
            it.productCategory,
            it.totalPrice?.let { price -> price.value.toDouble() } ?: 0.0,
            it.amountOrdered.toLong(),
            it.vpeSafe()
        )
    }

fun CrmPromotionData.CrmPromotionWsDTO.Entry?.crmEntryToTrackingProduct(): TrackingManager.Product? =
    this?.let {
        // The minimum order quantity is tracked as the quantity, and the sales unit as the vpe.
        TrackingManager.Product.create(
            it.number.id,
            it.label,
            it.productCategory,
            it.basePrice.value,
            it.material.minOrderQuantity.toLong(),
            it.material.salesUnit.toLong()
        )
    }

fun SharedCartEntry?.sharedCartEntryToTrackingProduct(): TrackingManager.Product =
    this?.let { entry ->
        entry.product?.let {
            TrackingUtils.productToTrackingProduct(it).apply {
                // A non-positive amount is tracked as quantity 1: amount 0 becomes 1, while amount
                // 3 stays 3.
                quantity = if (entry.amount > 0) entry.amount.toLong() else 1L
            }
        } ?: TrackingManager.Product.create(
            entry.code,
            "",
            "",
            0.0,
            entry.amount.toLong(),
            1L
        )
    } ?: TrackingManager.Product.createFallback()

/**
 * Entries that convert to null are dropped, and a null list yields an empty list.
 */
fun List<CrmPromotionData.CrmPromotionWsDTO.Entry>?.crmEntryListToTrackingProductList(): List<TrackingManager.Product> =
    this?.map { entry ->
        entry.crmEntryToTrackingProduct()
    }?.filterNotNull().orEmpty()

/**
 * VPE as a number, 0 if missing or not parsable.
 */
private fun OrderHistoryDetail.Entry?.vpeSafe(): Long =
    try {
        this?.vpe?.toLong() ?: 0L
    } catch (exception: Exception) {
        // Any exception from parsing, such as NumberFormatException, maps to 0.
        0L
    }

fun List<OrderHistoryDetail.Entry>?.entryListToTrackingProductList(): List<TrackingManager.Product> =
    this?.map { entry ->
        entry.orderHistoryDetailEntryToTrackingProduct()
    }?.filterNotNull().orEmpty()

fun List<Product?>?.toTrackingProductList(): List<TrackingManager.Product> =
    this?.filterNotNull()?.map {
        TrackingUtils.productToTrackingProduct(it)
    }.orEmpty()

fun CartModification?.trackAddToCart() =
    TrackingManager.trackAddToCart(this)

fun CartModification?.hasValidProductToTrack(): Boolean =
    this != null && this.entry?.product != null

fun User?.getHashedUserId(): String? {
    // Null, anonymous and blank-uid users all get null, so only a real uid is hashed.
    if (this != null && !isAnonymous && uid.isNullOrBlank().not()) {
        return this.uid?.let { uid ->
            uid.hashSha256()
        }
    }
    return null
}

fun CartModificationList?.trackCartModificationList() {
    // Each non-null modification is tracked as an add-to-cart, in list order.
    this?.cartModifications?.filterNotNull()?.forEach { cartModification ->
        cartModification.trackAddToCart()
    }
}

fun List<TrackingManager.Product>?.logViewItemList(
    itemListName: String?,
    itemListId: String?
) {
    toProductBundleArrayList().also { list ->
        if (!list.isNullOrEmpty()) {
            val analytics = TrackingManager.getAnalytics()
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, Bundle().apply {
                putString(
                    FirebaseAnalytics.Param.ITEM_LIST_ID,
                    itemListId
                )
                putString(
                    FirebaseAnalytics.Param.ITEM_LIST_NAME,
                    itemListName
                )
                putItems(list)
            })
        }
    }
}

fun Bundle?.putItems(items: ArrayList<Bundle>?) {
    // A null or empty item list, or a null bundle, leaves the bundle without an ITEMS entry.
    if (items.isNotNullAndNotEmpty() && this != null) {
        putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)
    }
}

fun List<TrackingManager.Product>?.toProductBundleArrayList(): ArrayList<Bundle> {
    return arrayListOf<Bundle>().also { target ->
        val filteredProductsWithIndex = this?.filterNotNull()?.withIndex() ?: emptyList()
        filteredProductsWithIndex.forEach { indexedValue ->
            val productBundle = TrackingManager.createProductBundle(indexedValue.value).apply {
                putLong(FirebaseAnalytics.Param.INDEX, indexedValue.index.toLong())
            }
            target.add(productBundle)
        }
    }
}

fun TrackingManager.Product?.fillPriceAndVpeByMaterial(material: MaterialVariantOption?) {
    // A null product returns without changing anything.
    val product = this ?: return
    material?.also {
        // The price is overwritten only when a current net price value exists, while vpe is set
        // from the sales unit whenever a material is given.
        it.priceInfos?.current?.net?.value?.let { price ->
            product.price = price
        }
        product.vpe = it.salesUnit
    }
}
