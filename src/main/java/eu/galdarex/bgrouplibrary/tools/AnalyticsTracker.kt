package eu.galdarex.bgrouplibrary.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.cart2.TrackingMappers
import app.ui.common.TrackingDecorator
import cache.CategoryCacheStore
import com.google.firebase.analytics.FirebaseAnalytics
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.StringUtils
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Price
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository
import eu.galdarex.bgrouplibrary.utils.TrackingUtils
import java.util.ArrayList
import java.util.EnumMap
import java.util.Locale

/**
 * Most calls do nothing while analytics is null. updateConsent and setUserProperties need it set
 * to have any effect, and updateConsent throws without it.
 */
object AnalyticsTracker {

    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = setUserProperties(context.applicationContext)
    }

    /**
     * Pushes the "add to cart" event to Google Analytics
     *
     * @param product The product to add to cart.
     * @param price Price of the product.
     */
    @JvmStatic
    fun addToCart(product: TrackingManager.Product?, price: Price?) {
        if (product != null) {
            val bundle = Bundle()
            val currencyCode = TrackingUtils.getCurrency()
            // A missing price gives 0.0, and putEcommerceParams then leaves out the value key.
            val value = price?.value?.toDouble() ?: 0.0
            val products = ArrayList<TrackingManager.Product>()
            products.add(product)
            putEcommerceParams(bundle, currencyCode, null, value, TrackingMappers.toBundleList(products))
            logEvent(bundle, "add_to_cart")
        }
    }

    /**
     * Each key is added only when its check passes. A value of zero or below, or an empty item
     * list, leaves that key out.
     */
    @JvmStatic
    fun putEcommerceParams(
        bundle: Bundle,
        currencyCode: String?,
        couponCode: String?,
        value: Double,
        itemBundles: java.util.ArrayList<Bundle>
    ) {
        if (StringUtils.isNotBlank(currencyCode)) {
            bundle.putString("currency", currencyCode)
        }
        if (StringUtils.isNotBlank(couponCode)) {
            bundle.putString("coupon", couponCode)
        }
        if (value > 0) {
            bundle.putDouble("value", value)
        }
        if (CollectionUtils.isNotEmpty(itemBundles)) {
            bundle.putParcelableArrayList("items", itemBundles)
        }
    }


    @JvmStatic
    fun updateConsent(consentSet: Boolean) {
        // One flag sets all four consent types together, so granting analytics also grants ad
        // storage, ad user data and personalisation.
        val desiredState = if (consentSet) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        val desiredMap = EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType::class.java)
        desiredMap[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] = desiredState
        desiredMap[FirebaseAnalytics.ConsentType.AD_STORAGE] = desiredState
        desiredMap[FirebaseAnalytics.ConsentType.AD_USER_DATA] = desiredState
        desiredMap[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] = desiredState
        analytics!!.setConsent(desiredMap)
    }


    @JvmStatic
    fun buildProductBundle(product: TrackingManager.Product): Bundle {
        val productBundle = Bundle()

        val itemId = product.sku
        putIfValid(
            "item_id",
            if (StringUtils.isNotBlank(itemId)) itemId else "", productBundle
        )

        val itemName = product.name
        putIfValid(
            "item_name",
            if (StringUtils.isNotBlank(itemName)) itemName else "", productBundle
        )

        val itemCategory = product.category
        putIfValid(
            "item_category",
            if (StringUtils.isNotBlank(itemCategory)) itemCategory else "", productBundle
        )

        // item_variant is written as a string only when vpe is positive. price is left out only
        // when it is exactly 0.0, and quantity is always written.
        if (product.vpe > 0) {
            productBundle.putString("item_variant", product.vpe.toString())
        }

        if (product.price != 0.0) {
            productBundle.putDouble("price", product.price)
        }

        productBundle.putLong("quantity", product.quantity)

        return productBundle
    }

    @JvmStatic
    fun trackViewItemList(title: String?, listId: String?, entries: List<*>) {
        val products = TrackingMappers.toBundleList(entries)
        // Logs nothing without analytics or when CollectionUtils.isNotEmpty rejects the list. Unlike logEvent, this
        // event skips TrackingDecorator.
        if (analytics != null && CollectionUtils.isNotEmpty(products)) {
            val bundle = Bundle()
            bundle.putString("item_list_id", listId)
            bundle.putString("item_list_name", title)
            if (CollectionUtils.isNotEmpty(products)) {
                bundle.putParcelableArrayList("items", products)
            }
            analytics!!.logEvent("view_item_list", bundle)
        }
    }

    @JvmStatic
    fun putIfValid(key: String?, value: String?, productBundle: Bundle) {
        // Both key and value must pass StringUtils.isNotBlank, otherwise the bundle is left unchanged.
        if (StringUtils.isNotBlank(key) && StringUtils.isNotBlank(value)) {
            productBundle.putString(key, value)
        }
    }

    /**
     * Logs events to Google Analytics
     *
     * @param context     A context
     * @param eventNameId The string ID of the event name
     * @param categoryId  The string ID of the category name
     * @param actionId    The string ID of the action name
     * @param labelId     Label the label of the action, can be null.
     */
    @JvmStatic
    fun trackEventFromResources(
        context: Context?,
        eventNameId: Int,
        categoryId: Int,
        actionId: Int,
        labelId: String?
    ) {
        // A null context drops the event without logging anything.
        if (context == null) {
            return
        }
        trackEvent(
            context.getString(eventNameId),
            context.getString(categoryId),
            context.getString(actionId),
            labelId
        )
    }

    /**
     * Logs events to Google Analytics
     *
     * @param eventName a name for the event type
     * @param category  a category for the event
     * @param action    the action
     * @param label     Label the label of the action, can be null.
     */
    @JvmStatic
    fun trackEvent(eventName: String?, category: String?, action: String?, label: String?) {
        val bundle = Bundle()
        // category and action are always put, even when null. label is added only when non-null.
        bundle.putString("category", category)
        bundle.putString("action", action)
        if (label != null) {
            bundle.putString("label", label)
        }
        analytics?.logEvent(eventName!!, bundle)
    }

    /**
     * Sets the screen visited to Google Analytics
     *
     * @param context      a Context
     * @param screenNameId a String ressource ID from the screen that is being visited.
     */
    @JvmStatic
    fun setScreenFromResource(context: Context?, activity: FragmentActivity, screenNameId: Int) {
        if (context == null) {
            return
        }
        setCurrentScreen(activity, context.getString(screenNameId))
    }

    /**
     * Sets the screen visited to Google Analytics
     *
     * @param screenName a String from the screen that is being visited.
     */
    @JvmStatic
    fun setCurrentScreen(activity: FragmentActivity, screenName: String?) {
        analytics?.setCurrentScreen(activity, screenName, null)
    }

    /**
     * Sets the country and language to Google Analytics
     */
    @JvmStatic
    @Synchronized
    fun setUserProperties(context: Context) {
        // @Synchronized locks the tracker object, so calls from different threads set their two
        // properties one after the other.
        if (analytics == null) {
            return
        }
        val repository = LocalizationRepository.getInstance(context)
        val countryCode = repository.getCountryId(context)?.lowercase(Locale.getDefault())
        val languageCode = repository.getLanguageId(context)?.lowercase(Locale.getDefault())
        analytics!!.setUserProperty("country_code", countryCode)
        analytics!!.setUserProperty("language_code", languageCode)
    }

    @JvmStatic
    fun trackCartModification(modification: CartModification?) {
        // Only successful modifications whose entry has a product are reported, using the entry's
        // total price.
        if (modification != null && modification.isSuccessFul) {
            if (modification.entry?.product != null) {
                val product = TrackingUtils.orderEntryToTrackingProduct(modification.entry)
                AnalyticsTracker.addToCart(
                    product,
                    modification.entry?.totalPrice
                )
            }
        }
    }

    /**
     * Pushes the "add to wishlist" event to Google Analytics
     *
     * @param product        The product to add to wishlist.
     * @param quantity       The quantity to set on the product, if positive.
     * @param option         The variant whose net price and sales unit are used, can be null.
     */
    @JvmStatic
    fun addToWishlist(product: TrackingManager.Product?, quantity: Int?, option: MaterialVariantOption?) {
        if (product != null) {
            val bundle = Bundle()
            // A null or non-positive quantity keeps the product's existing quantity.
            if ((quantity?:0) > 0) {
                product.quantity = quantity!!.toLong()
            }

            // The variant is applied only when option is non-null. A missing net price keeps the
            // product's current price.
            if (!arrayOf<Any?>(product, option).contains(null)) {
                option?.priceInfos?.current?.net?.value?.let {
                    product.setPrice(it.toDouble())
                }
                product.setVpe(option!!.salesUnit)
            }


            val currencyCode = TrackingUtils.getCurrency()
            // For example, quantity 3 at price 2.5 gives 7.5. A zero quantity or price gives 0.0,
            // so no value key is written.
            val value = product.quantity * product.price
            val products = ArrayList<TrackingManager.Product>().apply { add(product) }
            putEcommerceParams(bundle, currencyCode, null, value, TrackingMappers.toBundleList(products))


            bundle.putString("item_list_id", "wishlist")
            bundle.putString("item_list_name", "wishlist")

            logEvent(bundle, "add_to_wishlist")
        }
    }

    @JvmStatic
    fun logEvent(bundle: Bundle, eventName: String) {
        // Nothing is logged or decorated while analytics is null. The decorator runs after the
        // bundle has been passed to logEvent; it adds no parameters, it only writes the sent ones
        // to the debug log.
        analytics?.let {
            it.logEvent(eventName, bundle)
            TrackingDecorator.decorate(bundle)
        }
    }

    /**
     * Pushes the "remove from cart" event to Google Analytics
     *
     * @param product The product to remove from cart.
     * @param price Price of the product.
     */
    @JvmStatic
    fun removeFromCart(product: TrackingManager.Product?, price: Price?) {
        if (product != null) {
            val bundle = Bundle()
            val currencyCode = TrackingUtils.getCurrency()
            val value = price?.value?.toDouble() ?:0.0
            val products = ArrayList<TrackingManager.Product>()
            products.add(product)

            putEcommerceParams(bundle, currencyCode, null, value, TrackingMappers.toBundleList(products))
            logEvent(bundle, "remove_from_cart")
        }
    }

    /**
     * Pushes the "select item" event to Google Analytics
     *
     * @param product a Product object
     * @param listId  the id of the list the item was selected from
     * @param listName  the name of the list the item was selected from
     */
    @JvmStatic
    fun selectItem(product: TrackingManager.Product?, listId: String?, listName: String?) {
        if (analytics != null) {
            val bundle = Bundle()
            bundle.putString("item_list_id", if (StringUtils.isNotBlank(listId)) listId else "")
            bundle.putString("item_list_name", if (StringUtils.isNotBlank(listName)) listName else "")
            val products = ArrayList<TrackingManager.Product>()
            if (product != null) {
                products.add(product)
            }
            // Value 0.0 writes no value key. A null product still logs select_item, just without
            // any items.
            putEcommerceParams(bundle, null, null, 0.0, TrackingMappers.toBundleList(products))
            analytics!!.logEvent("select_item", bundle)
        }
    }
}
