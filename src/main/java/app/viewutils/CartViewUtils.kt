/*
 * Provides helpers for the cart screens and a few general utilities. Binding methods copy product
 * data into thumbnail, text and PriceProgress views and attach a CartEntryController as the price
 * text callback. Text builders pull strings from LocalizationManager by key for alerts, toasts and
 * hints. Other members pick a default delivery mode, remove an entry before continuing, format
 * durations, hash strings, read text from readers, create ViewModels by reflection and count with
 * binomials. Everything sits in the companion object, so callers need no instance, and the two
 * @JvmField fields are mutable state shared by every caller.
 */
package app.viewutils

import android.util.TypedValue
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.cart2.CartEntryController
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import app.cart2.LoadMode
import app.cart2.OrderUtils
import app.util2.AppUtils
import app.gift.ProductLambda
import androidx.core.content.ContextCompat
import app.tiles.DeliveryModeAdapter
import observers.ChangeListener
import app.user.PreferencesHolder
import eu.galdarex.bgrouplibrary.fragments.AddToCartCallback
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.activities.cms.CmsContentPageActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProceedData
import eu.galdarex.bgrouplibrary.fragments.MasterFragment
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.tools.CartModificationPrompt
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.SSLPeerUnverifiedException

abstract class CartViewUtils {

    companion object {
        @JvmField
        var resolved: Boolean = false

        @JvmField
        var method: Method? = null

        /**
         * Each view parameter is nullable and is skipped when null. The price view gets a
         * CartEntryController that also drives addToCart, its tax display is turned off, and the
         * header price update runs with the given company, user, variant options and current
         * preferences.
         */
        fun bindProductDetails(
            view: ThumbnailView?,
            name: TextViewFont?,
            description: TextViewFont?,
            code: TextViewFont?,
            product: Product,
            requestManager: RequestManager,
            priceView: PriceProgress?,
            addToCart: TextView?,
            salesCompany: SalesCompany?,
            user: User?,
            cartEntryController: ProductHeaderFragment?,
            priceInfoList: MaterialVariantOption?
        ) {
            view?.loadUrl(requestManager, AppUtils.toAbsoluteUrl(product.mainImage?.mediumUrl))
            name?.setMyText(product.name)
            description?.setMyText(product.description)
            code?.setMyText(product.code)
            priceView?.setPriceTextCallback(CartEntryController(priceView, null, addToCart, user))
            priceView?.setTaxVisibility(false)
            priceView?.postHeaderUpdate(
                cartEntryController,
                salesCompany,
                user,
                priceInfoList,
                PreferencesHolder.getCurrent(),
                1,
                null
            )
            priceView?.taxTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            priceView.gone()
        }

        /**
         * A given fn always wins. Without one, a Char is appended as a character and not as its
         * numeric code, a null value appends the text "null" through StringBuilder's CharSequence
         * overload, and any other object is appended through toString().
         */
        fun appendValue(stringBuilder: StringBuilder, value: Any?, fn: ((Any?) -> CharSequence)?) {
            if (fn != null) {
                stringBuilder.append(fn.invoke(value))
            } else {
                if (value == null || value is CharSequence) {
                    stringBuilder.append(value as CharSequence?)
                } else if (value is Char) {
                    stringBuilder.append(value)
                } else {
                    stringBuilder.append(value.toString())
                }
            }
        }

        /**
         * The NullPointerException carries the given name as its message, so a null name gives an
         * exception with no message.
         */
        fun requireNonNull(value: Any?, name_canonical: String?) {
            if (value == null) throw NullPointerException(name_canonical)
        }

        /**
         * Builds the message view for the delete-items alert. The top and sides get equal padding
         * from a dimension resource and the bottom gets none, and the text size is applied in raw
         * pixels because getDimension already returns pixels.
         */
        fun createDeleteWarningView(context: Context): AppCompatTextView {
            val textView = AppCompatTextView(context, null as AttributeSet?)
            val resources = context.resources
            textView.setTextColor(ContextCompat.getColor(context, R.color.main_black))
            textView.gravity = (8388611)
            val orderTypeCodes = OrderUtils.returnOrderTypeCodes
            textView.text = LocalizationManager.getText("cart_delete_items_with_sales_status_81_message").toString()
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.custom_title_text_view_alert_dialog_text_size))
            textView.setTypeface(textView.typeface, 1)
            val padding = resources.getDimension(R.dimen.custom_title_text_view_alert_dialog_padding).toInt()
            textView.setPadding(padding, padding, padding, 0)
            return textView
        }

        /**
         * Only a declared no-argument constructor is used. The three reflective failures are
         * wrapped in a RuntimeException that names the class. A constructor that throws surfaces
         * as InvocationTargetException, and a class that is not a ViewModel fails the cast with
         * ClassCastException.
         */
        fun createViewModel(clazz: Class<*>): ViewModel {
            return try {
                val ctor: Constructor<*> = clazz.getDeclaredConstructor()
                ctor.newInstance() as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $clazz", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $clazz", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $clazz", e)
            }
        }

        /**
         * Counts entries whose isSuccessFul equals type, so false counts failed modifications. A
         * null list or an empty list gives 0 and null entries are skipped. For example, flags
         * [true, false, true] with type true give 2.
         */
        fun countSuccessfulModifications(s: CartModificationList?, type: Boolean): Int {
            if (s?.cartModifications.isNullOrEmpty()) {
                return 0
            }
            return s?.cartModifications.orEmpty()
                .filterNotNull()
                .filter { it.isSuccessFul == type }
                .size
        }

        /**
         * The input is in nanoseconds and is shown in µs, ms or s with rounding half away from
         * zero. Integer division truncates toward zero, so adding or subtracting half a unit first
         * gives that rounding. Thresholds sit at 999.5 units, so the output switches unit instead
         * of showing 1000. Examples: 999499 gives "999 µs", 999500 gives "  1 ms", 1500000 gives "
         * 2 ms", and -1500 gives "-2 µs". "%6s" pads on the left to six characters and never
         * truncates.
         */
        fun formatDuration(value: Long): String {
            return String.format(
                "%6s",
                when {
                    value <= -999500000L -> ((value - 500000000) / 1000000000).toString() + " s "
                    value <= -999500L -> ((value - 500000) / 1000000).toString() + " ms"
                    value <= 0L -> ((value - 500) / 1000).toString() + " \u00b5s"
                    value < 999500L -> ((value + 500) / 1000).toString() + " \u00b5s"
                    value < 999500000L -> ((value + 500000) / 1000000).toString() + " ms"
                    else -> ((value + 500000000) / 1000000000).toString() + " s "
                }
            )
        }

        @JvmStatic
        fun getMessagingPreferences(context: Context): SharedPreferences {
            // Falls back to the passed context only when applicationContext is null.
            val appContext = context.applicationContext ?: context
            return appContext.getSharedPreferences("com.google.firebase.messaging", 0)
        }

        // Sums binomial counts over each element's values below its own, minus those excluded by the limit and mask.
        fun countPartitions(surplusAmounts: IntArray, limit: Int, strict: Boolean): Int {
            // The running total is reduced after each element, so later elements count only
            // against what remains. An empty or single-element array skips the loop and returns 0.
            // Example: [2, 1] with a large limit and strict false gives binomial(1, 0) = 1 for
            // tile 1 of element 0.
            var total = 0
            for (v in surplusAmounts) total += v
            val numUsers = surplusAmounts.size
            var result = 0
            var tileMask = 0
            for (user in 0..<numUsers - 1) {
                tileMask = tileMask or (1 shl user)
                var tile = 1
                while (tile < surplusAmounts[user]) {
                    val total_surplus_tiles = total - tile
                    val users_remaining = numUsers - user
                    // Uses the number of remaining elements, counted from this one, as the width
                    // of the binomial term.
                    var surplus_delta = binomial((total_surplus_tiles - 1), users_remaining - 2)
                    // tileMask is set for the current element before its first tile and cleared
                    // after each tile. On later tiles it is usually 0, so the strict subtraction
                    // normally applies only from the second tile on.
                    if (strict && tileMask == 0 && total_surplus_tiles - (users_remaining - 1) >= (users_remaining - 1)) {
                        surplus_delta -= binomial(total_surplus_tiles - (users_remaining), (users_remaining - 2))
                    }
                    if (users_remaining - 1 > 1) {
                        var rootSurplus = 0
                        var i = total_surplus_tiles - (users_remaining - 2)
                        while (i > limit) {
                            rootSurplus += binomial((total_surplus_tiles - i - 1), users_remaining - 3)
                            i--
                        }
                        // The correction counted by rootSurplus is multiplied by the number of
                        // elements after this one.
                        surplus_delta -= (numUsers - 1 - user) * rootSurplus
                    } else if (total_surplus_tiles > limit) {
                        surplus_delta--
                    }
                    result += surplus_delta
                    tile++
                    tileMask = tileMask and (1 shl user).inv()
                }
                // After the inner loop, tile equals the element's value, or 1 when the value is at
                // most 1, and that amount is removed from the total.
                total -= tile
            }
            return result
        }

        // Binomial coefficient "n choose k", dividing while multiplying to keep intermediates small.
        fun binomial(n: Int, k: Int): Int {
            // Swaps k to the larger of k and n-k, leaving kv as the smaller, so the loop
            // multiplies only n-k factors and divides by 1..kv. Trace for binomial(5, 2): kv=2 and
            // k=3. The loop computes r=5/1=5, then 5*4=20, divided by 2 gives 10. All arithmetic
            // is on Int.
            var n = n
            var k = k
            var kv = n - k
            if (kv > k) {
                kv = k
                k = n - k
            }
            var r = 1
            var d = 1
            while (n > k) {
                r *= n
                if (d <= kv) {
                    r /= d
                    d += 1
                }
                --n
            }
            // Finishes any divisors left over when there were fewer multiplication steps than
            // divisors.
            while (d <= kv) {
                r /= d
                d += 1
            }
            return r
        }

        /**
         * Hashes the input with a fixed suffix appended, using Kotlin's default UTF-8 encoding.
         * Each digest byte becomes two lowercase hex digits, zero-padded, so the result is 64
         * characters. If SHA-256 is unavailable, the input comes back unchanged.
         */
        @JvmStatic
        fun sha256Hex(value: String): String {
            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update((value + "|SALT_PLACEHOLDER").toByteArray())
                val somber = digest.digest()
                val output = StringBuilder()
                for (b in somber) {
                    val hex = Integer.toHexString(b.toInt() and 0xFF)
                    if (hex.length == 1) output.append('0')
                    output.append(hex)
                }
                output.toString()
            } catch (e: NoSuchAlgorithmException) {
                value
            }
        }

        /**
         * A null fragment makes both showing and hiding do nothing.
         */
        @JvmStatic
        fun setProgressVisible(fragment: MasterFragment?, show: Boolean) {
            if (show) fragment?.showProgressIndicator(R.id.cart_progress_anchor, R.layout.progress_bar_indeterminate_center)
            else fragment?.hideProgressIndicator()
        }

        /**
         * The page id and title travel as the "PAGE_ID" and "PAGE_TITLE" extras, and either may be
         * null.
         */
        fun createCmsPageIntent(context: Context, pageId: String?, pageTitle: String?): Intent {
            return Intent(context, CmsContentPageActivity::class.java).apply {
                putExtra("PAGE_ID", pageId)
                putExtra("PAGE_TITLE", pageTitle)
            }
        }

        /**
         * use closes the reader even when reading throws. Empty input gives an empty list, and
         * line terminators are stripped.
         */
        fun readLines(reader: BufferedReader): ArrayList<String> {
            val result = ArrayList<String>()
            val putCallback: (String) -> Unit = { result.add(it) }
            reader.use { bf ->
                val lines = bf.lineSequence()
                lines.forEach { putCallback.invoke(it) }
            }
            return result
        }

        /**
         * Reads 8192-character chunks until read returns -1. Unlike readLines, this method leaves
         * the reader open, so the caller must close it.
         */
        fun readAllText(reader: Reader): String {
            val result = StringWriter()
            val buffer = CharArray(8192)
            var i = 0
            while (reader.read(buffer).also { read: Int -> i = read } >= 0) {
                result.write(buffer, 0, i)
            }
            return result.toString()
        }

        /**
         * Returns without calling the callback if source or cartEntrySelected is null. An empty or
         * null removal list calls the callback at once. Otherwise only the first entry to remove
         * is passed to onRemoved here, and the result is observed with source as the lifecycle
         * owner. The follow-up work, including the callback, is handed to a ProductLambda wrapped
         * in a ChangeListener.
         */
        fun ensureItemsRemoved(
            source: LifecycleOwner?,
            cartEntrySelected: ProceedData?,
            successCallback: () -> Unit
        ) {
            if (arrayOf<Any?>(source, cartEntrySelected).contains(null)) return
            if (cartEntrySelected?.itemsToRemove.isNullOrEmpty()) {
                successCallback.invoke()
                return
            }
            val unavailableItem: OrderEntry? =
                cartEntrySelected!!.itemsToRemove?.firstOrNull()

            val deletionFn = cartEntrySelected.defaultCartEntryController.onRemoved(unavailableItem!!)
            val deletionSubscribe = ProductLambda(unavailableItem, cartEntrySelected, source!!, successCallback, 1)
            val deletionSuccessFul =
                ChangeListener(4, deletionSubscribe)
            deletionFn.observe(source, deletionSuccessFul)
        }

        /**
         * Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
         * Infinite inputs clamp to Long.MIN_VALUE or Long.MAX_VALUE, and only NaN is rejected.
         */
        fun roundToLong(d: Double): Long {
            if (java.lang.Double.isNaN(d)) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(d)
        }

        /**
         * Selects the first delivery mode that is neither same-day nor depot delivery as the
         * default selection.
         */
        fun selectDefaultDeliveryMode(deliveryModeAdapter: DeliveryModeAdapter?) {
            // Items that are not DeliveryMode are ignored. A null adapter or null item list
            // returns early.
            var deliveryModes = deliveryModeAdapter?.items?.filterIsInstance<DeliveryMode>()
            if (deliveryModes == null) return
            val deliveryMode = deliveryModes.find { deliveryMode ->
                deliveryMode != null && !deliveryMode.isSameDayDelivery && !deliveryMode.isDepotDelivery
            }
            // When no mode qualifies, the adapter's existing selection is left untouched.
            if (deliveryMode != null) deliveryModeAdapter?.selectedMode = deliveryMode
        }

        /**
         * Shows the toast texts only when the prompt says it should be shown. Modifications whose
         * successorMaterial is null count as not successors. A count of 0 changes nothing, and the
         * views are never hidden here, so they keep any earlier visibility and text.
         */
        @JvmStatic
        fun updateSuccessorTexts(modificationPrompt: CartModificationPrompt?, successorTitle: TextView, successorMessage: TextView) {
            if (
                modificationPrompt?.shouldShow() != true ||
                    !modificationPrompt.shouldShow()
            ) return
            val toastViewData: app.intent.OrderDetailEntriesViewHolder? = modificationPrompt.modificationList?.cartModifications ?.filter { cartModification: CartModification ->
                    cartModification.successorMaterial ?: false
                }?.size?.let { modificationCount: Int ->
                    when (modificationCount) {
                        0 -> null
                        // With exactly one successor, fixed header and title texts are used.
                        1 -> app.intent.OrderDetailEntriesViewHolder(
                            title = LocalizationManager.getText("cart_toast_successor_header").toString(),
                            subtitle = LocalizationManager.getText("cart_toast_successor_title").toString(),
                        )
                        else -> {
                            val titleKey = "cart_toast_multiple_successor_header"
                            // With several successors, the count is formatted into the header, so
                            // 3 successors put 3 into "cart_toast_multiple_successor_header".
                            val modCountDisplay = LocalizationManager.getFormattedText(titleKey, modificationCount).toString()
                            app.intent.OrderDetailEntriesViewHolder(
                                title = modCountDisplay,
                                subtitle = LocalizationManager.getText("cart_toast_multiple_successor_title").toString(),
                            )
                        }
                    }
                }
            toastViewData?.let {
                successorTitle.text = it.title
                successorMessage.text = it.subtitle
                successorTitle.visible()
                successorMessage.visible()
            }
        }

        /**
         * Hides the content and header views, binds the image, title and plain code, shows
         * bindingContainer, and attaches a CartEntryController that also drives the order count
         * view. The tax display follows PriceProgress.showsNetGrossToggle for the thumbnail's
         * context.
         */
        fun bindProductInfo(
            contentView: View?,
            headerView: View?,
            thumbnailView: ThumbnailView?,
            nameTextView: TextViewFont?,
            codeTextView: TextViewFont?,
            product: Product?,
            requestManager: RequestManager,
            bindingContainer: View?,
            view: PriceProgress?,
            orderCountContainer: TextView?,
            salesCompany: SalesCompany?,
            user: User?,
            deliveryOptionsButton: TextView?,
            type: LoadMode,
            productInfo: Product?
        ) {
            contentView?.gone()
            headerView?.gone()
            thumbnailView?.loadUrl(requestManager, AppUtils.toAbsoluteUrl(product?.mainImage?.mediumUrl))
            nameTextView?.setMyText(product?.title)
            codeTextView?.setMyText(product?.plainCode)
            bindingContainer.visible()
            view?.setPriceTextCallback(CartEntryController(view, bindingContainer, orderCountContainer, user))
            view?.setTaxVisibility(PriceProgress.showsNetGrossToggle(thumbnailView?.context))
            // LOAD_BY_PRODUCT loads prices for the product, NO_LOADING uses the product's own
            // priceInfos, and TITLE runs a header update without a controller or variant options.
            // Any other mode leaves the price unset.
            when (type) {
                LoadMode.LOAD_BY_PRODUCT -> view?.postProductUpdate(salesCompany, user, product, null, PreferencesHolder.getCurrent())
                LoadMode.NO_LOADING -> view?.setPriceInfo(salesCompany, user, product?.priceInfos, PreferencesHolder.getCurrent())
                LoadMode.TITLE -> view?.postHeaderUpdate(null, salesCompany, user, null, PreferencesHolder.getCurrent(), 1, null)
                else -> {}
            }
            view?.taxTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            view.gone()
            // && binds tighter than ||, so the hint is cleared for status "80", or for status "81"
            // while in stock. Otherwise the hint is shown. For example, "81" out of stock shows
            // the hint, and so does a null productInfo.
            deliveryOptionsButton?.text =
                if (productInfo?.salesStatus == "80" || productInfo?.salesStatus == "81" && productInfo.isInStock) null
                else LocalizationManager.getText("cart_entry_hint_sales_status_81").toString()
        }
    }
}
