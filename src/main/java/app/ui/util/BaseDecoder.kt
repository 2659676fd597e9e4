/*
 * Static helpers sit in the companion of an abstract class and are exposed to Java through
 * @JvmStatic and, for two of them, swapped @JvmName names. Most helpers accept nullable inputs and
 * return null or do nothing when a required one is missing. Activity launches from openPdfViewer
 * pass through startActivityOrForward. resolveAvailability reads stock through getStock. toFailure
 * and throwIfFailure form a pair: the first wraps an exception as a boxed Result, and the second
 * rethrows it.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util2.AppUtils
import com.google.android.material.snackbar.Snackbar
import app.ui.common.DensityUtils
import app.ui.common.LocalizedStrings
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.WebViewActivity
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.Stock
import eu.galdarex.bgrouplibrary.extensions.bgroup.AvailabilityDTO
import java.io.Serializable
import app.gift.StockStatus

/**
 * Shared Android helpers (view lookup, keyboard, activity start, resources); its merged
 * serialization decoder, FAB behaviour and consent helpers, which nothing called, are dropped.
 */
abstract class BaseDecoder {

    companion object {

        /**
         * The Result is returned as Any, so it stays boxed and Java callers can hold it and later
         * pass it to throwIfFailure.
         */
        @JvmStatic
        fun toFailure(exception: Throwable): Any = Result.failure<Any?>(exception)
        /**
         * Only an Activity has a window whose content view can anchor the bar, so any other
         * context, or null, yields null. A null message becomes empty text, and a null duration
         * becomes LENGTH_SHORT.
         */
        @JvmStatic
        fun makeSnackbar(context: Context?, message: String?, duration: Int?): Snackbar? {
            if (context is Activity) {
                return Snackbar.make(context.window.decorView.findViewById<View>(android.R.id.content), message ?: "", duration ?: Snackbar.LENGTH_SHORT)
            }
            return null
        }
        // Java view bindings assign the result to the view's own type (as ViewBindings.findChildViewById).
        @JvmStatic
        @JvmName("findDescendantView")
        fun <T : View> findTypedDescendantView(parent: View?, id: Int): T? = findDescendantView(parent, id) as T?
        @JvmStatic
        @JvmName("findDescendantViewOrNull")
        fun findDescendantView(parent: View?, id: Int): View? {
            // Only the children are searched, each with its own subtree, so a match on the
            // parent's own id is never returned. The first child in index order wins.
            if (parent !is ViewGroup) return null
            for (i in 0 until parent.childCount) {
                val found = parent.getChildAt(i).findViewById<View>(id)
                if (found != null) return found
            }
            return null
        }
        /**
         * The default is used only when the key is absent or the bundle is null. A key stored with
         * a null value returns null, not the default.
         */
        @JvmStatic
        fun getSerializableOrDefault(bundle: Bundle?, key: String, default: Int?): Any? {
            return if (bundle?.containsKey(key) == true) bundle.getSerializable(key) else default
        }
        /**
         * No theme is passed, so theme-dependent colour values are not resolved against any theme.
         */
        @JvmStatic
        fun getColorCompat(colorRes: Int, context: Context): Int {
            return context.resources.getColor(colorRes, null)
        }
        /**
         * Returns the owner's coroutine scope rather than the owner itself.
         */
        @JvmStatic
        fun getLifecycleOwner(context: Context): LifecycleCoroutineScope? {
            return if (context is LifecycleOwner) context.lifecycleScope else null
        }
        @JvmStatic
        fun getStock(product: Product?): Stock? = product?.stock
        // The Java rows read the stock under this name.
        @JvmStatic
        fun findStock(product: Product?): Stock? = getStock(product)
        /**
         * The checks run in order. A null product, shouldProced false, or salesStatus "90" each
         * give null before the prefix test runs. For example, plainCode "s12" with salesStatus
         * "10" gives IN_STOCK, but the same code with "90" gives null.
         */
        @JvmStatic
        fun resolveAvailability(dto: AvailabilityDTO): StockStatus? {
            if (dto.product == null) return null
            if (!dto.shouldProced) return null
            if ("90" == dto.product?.salesStatus) return null
            if (dto.product?.plainCode?.startsWith("S", ignoreCase = true) == true ||
                dto.product?.articleId?.startsWith("S", ignoreCase = true) == true ||
                dto.product?.materialId?.startsWith("S", ignoreCase = true) == true
            ) return StockStatus.IN_STOCK
            // A product that reaches this point yields NO_INFO_AVAILABLE only when its stock level
            // status equals that status's code; any other status, or a missing stock, yields null.
            val stock = getStock(dto.product)
            return if (StockStatus.NO_INFO_AVAILABLE.code == stock?.stockLevelStatus) StockStatus.NO_INFO_AVAILABLE else null
        }
        @JvmStatic
        fun hideKeyboard(context: Context?, view: View?) {
            val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            val activity = context as? Activity
            // The token comes from the given view first, then from the activity's focused view. If
            // neither exists, a null token is passed.
            inputManager?.hideSoftInputFromWindow(view?.windowToken ?: activity?.currentFocus?.windowToken, 0)
        }
        @JvmStatic
        fun getLayoutInflater(context: Context): LayoutInflater {
            // The non-null cast throws instead of returning null when the service is unavailable.
            return context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        @JvmStatic
        fun interleave(first: String, second: String): String {
            // first must have the same length as second or be one character longer. For example,
            // "ace" and "bd" give "abcde", while "ab" and "abc" throw.
            val diff = first.length - second.length
            if (diff < 0 || diff > 1) throw IllegalArgumentException("Invalid input received")
            val sb = StringBuilder(first.length + second.length)
            for (i in 0 until first.length) {
                sb.append(first[i])
                if (second.length > i) sb.append(second[i])
            }
            return sb.toString()
        }
        @JvmStatic
        fun openPdfViewer(context: Context?, url: String?, title: String?, headerColor: Int) {
            // This early return is what makes the later context!! hold.
            if (arrayOf(context, url, title).contains(null)) return
            val intent = Intent(context, WebViewActivity::class.java).apply {
                // The URL is the localized "pdf_viewer_url" string with the absolute form of url
                // appended.
                putExtra(WebViewActivity.URL_EXTRA, LocalizedStrings.localize("pdf_viewer_url") + AppUtils.toAbsoluteUrl(url))
                    .putExtra(WebViewActivity.TITLE_EXTRA, title)
                    .putExtra(WebViewActivity.HEADER_COLOR_EXTRA, headerColor)
            }
            startActivityOrForward(context!!, intent)
        }
        @JvmStatic
        fun openUri(context: Context?, uri: Uri?) {
            // Nothing happens if either argument is null. The intent is started with no options
            // bundle.
            if (context != null && uri != null) ContextCompat.startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    uri,
                ),
                null,
            )
        }
        @JvmStatic
        fun Product?.getPreviewImageUrl(): String? = this?.previewImage?.url
        @JvmStatic
        fun Bundle?.putSerializableArg(key: String, data: Serializable?): Bundle {
            // The receiver itself is returned when it is non-null, so calls chain, and an existing
            // value under the same key is replaced.
            val bundle = this ?: Bundle()
            bundle.putSerializable(key, data)
            return bundle
        }
        @JvmStatic
        fun toggleKeyboard(context: Context?, focusedView: View?) {
            if (context == null) return
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // With no focused view, the keyboard is toggled implicitly; otherwise it is shown for
            // that view.
            if (focusedView == null) return inputManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0) ?: Unit

            DensityUtils.resources
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(focusedView, 0)
        }
        @JvmStatic
        fun startActivityOrForward(context: Context?, intent: Intent?) {
            // A null intent or null context starts nothing. A BaseActivity uses its animated
            // start.
            intent?.let {
                if (context is BaseActivity) context.startActivityAnimated(it)
                else context?.startActivity(it)
            }
        }
        @JvmStatic
        fun throwIfFailure(value: Any?) {
            // A failed Result is thrown as its exception; any other value, including null, returns
            // normally.
            if (value is Result<*>) value.getOrThrow()
        }
        @JvmStatic
        fun getAppVersionName(context: ContextWrapper): String? = context.run {
            // Reads this app's own package info, so the result is null only when the manager or
            // versionName is null.
            packageManager?.getPackageInfo(packageName, 0)?.versionName
        }
    }
}
