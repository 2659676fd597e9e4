package app.ui.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.A_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.v_2
import org.apache.commons.collections4.CollectionUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.usercentrics.sdk.services.deviceStorage.models.StorageVendor
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.ui.PredefinedUIResponse
import app.ui.common.DensityUtils
import app.ui.common.LocalizedStrings
import consent.ActionButton
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.WebViewActivity
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.Stock
import eu.galdarex.bgrouplibrary.extensions.bgroup.AvailabilityDTO
import format.DateFormatter
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.ProtocolException
import java.net.URLEncoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import model.ConsentResult
import snackbar.Snackbar
import app.gift.StockStatus
import app.theme.ColorPalette
import web.toAbsoluteUrl

/**
 * Decoder base whose untyped reads fail with an exception; subclasses supply
 * the primitive formats. The companion holds shared Android and consent helpers.
 */
abstract class BaseDecoder : Decoder, CompositeDecoder {

    /**
     * Every untyped read that a subclass does not override ends here; returning Nothing lets one
     * call stand in for any return type.
     */
    open fun throwUnsupported(): Nothing =
        throw Xb.f_2("${this::class} can't retrieve untyped values")

    // ─── Decoder primitives ────────────────────────────────────────────────

    override fun decodeBoolean(): Boolean    = throwUnsupported()
    override fun decodeChar(): Char          = throwUnsupported()
    override fun decodeDouble(): Double      = throwUnsupported()
    override fun decodeEnum(
        enumDescriptor: SerialDescriptor,
    ): Int = throwUnsupported()
    override fun decodeFloat(): Float        = throwUnsupported()
    /**
     * Inline value classes are read through this same decoder, so their underlying value uses the
     * primitive reads below.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this
    /**
     * Always reports a value present unless a subclass overrides it, so nullable values are
     * decoded as non-null.
     */
    override fun decodeNotNullMark(): Boolean = true

    // These return concrete values; subclasses MUST implement the real format
    abstract override fun decodeByte(): Byte
    abstract override fun decodeShort(): Short
    abstract override fun decodeInt(): Int
    abstract override fun decodeLong(): Long

    override fun decodeString(): String = throwUnsupported()

    override fun <T> decodeSerializableValue(
        deserializer: DeserializationStrategy<T>,
    ): T = deserializer.deserialize(this)

    /**
     * The descriptor, index and previousValue are ignored; each element is decoded as a fresh
     * value.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    // ─── CompositeDecoder delegations ──────────────────────────────────────

    override fun decodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Boolean = decodeBoolean()

    override fun decodeByteElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Byte = decodeByte()

    override fun decodeCharElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Char = decodeChar()

    override fun decodeDoubleElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Double = decodeDouble()

    override fun decodeFloatElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Float = decodeFloat()

    override fun decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    override fun decodeIntElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Int = decodeInt()

    override fun decodeLongElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Long = decodeLong()

    /**
     * With the default not-null mark this always decodes. If a subclass returns false, null is
     * produced only when the deserializer's own descriptor is not nullable.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? = if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null else decodeSerializableValue(deserializer)

    override fun decodeShortElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): Short = decodeShort()

    override fun decodeStringElement(
        descriptor: SerialDescriptor,
        index: Int,
    ): String = decodeString()

    /**
     * Nested structures share this decoder and its position; endStructure reads nothing, so no end
     * marker is consumed.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this
    override fun endStructure(descriptor: SerialDescriptor) {}

    // ─── FAB hooks ─────────────────────────────────────────────────────────

    abstract fun setEnabledState(enabled: Boolean)
    abstract fun setVisibleState(visible: Boolean)

    open fun onFabAttached(fab: FloatingActionButton) {}

    open fun onFabDetached(fab: FloatingActionButton) {}

    // ─── Helpers ────────────────────────────────────────────────────────────

    companion object {

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed.
        @JvmStatic
        fun checkPermissionStatus(context: Context, permission: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName: String? = context.packageName
            // A denied permission returns -1 before any app op is looked up.
            if (context.checkPermission(permission, myPid, myUid) == -1) return -1
            // Permissions with no matching app op count as granted.
            val op = AppOpsManager.permissionToOp(permission) ?: return 0
            // Without a package name, the first package for this uid is used; a uid with no
            // packages returns -1.
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(myUid)
                if (packages == null || packages.isEmpty()) return -1
                packageName = packages[0]
            }
            val mode: Int
            // The uid test always passes, so this branch is taken only when the package name is
            // the context's own.
            if (Process.myUid() == myUid && context.packageName == packageName) {
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    // On API 29+ the op is checked for the Binder calling uid first, then for this
                    // uid with the package from h0.f_2.a. A missing AppOpsManager counts as mode
                    // 1, which becomes -2.
                    var checked = if (appOps == null) 1 else appOps.checkOpNoThrow(op, callingUid, packageName)
                    if (checked == 0) {
                        val opPackageName = h0.f_2.a(context)
                        checked = appOps?.checkOpNoThrow(op, myUid, opPackageName) ?: 1
                    }
                    mode = checked
                } else {
                    // Below API 29 the op is noted for the package as a proxy, not only checked.
                    mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                }
            } else {
                mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
            }
            // Any mode other than 0 (allowed) is reported as -2.
            if (mode != 0) return -2
            return 0
        }
        @JvmStatic
        fun rotationToIndex(rotation: Int): Int {
            // Maps degrees to quarter turns, e.g. 270 -> 3. Anything else, including 360 or -90,
            // throws.
            return when (rotation) {
                0 -> 0
                90 -> 1
                180 -> 2
                270 -> 3
                else -> throw IllegalArgumentException("Invalid rotation: $rotation")
            }
        }
        @JvmStatic
        fun toStorageVendor(vendor: TCFVendor): StorageVendor {
            val purposeIds = vendor.f.map { it.a }
            val legIntIds = vendor.i.map { it.a }
            val featureIds = vendor.l.map { it.a }
            return StorageVendor(purposeIds, legIntIds, featureIds)
        }
        @JvmStatic
        fun toFailure(exception: Throwable): ob.i {
            return ob.i(exception)
        }
        @JvmStatic
        fun makeSnackbar(context: Context?, message: String?, duration: Int?): Snackbar? {
            // Only an Activity can anchor the snackbar, on its content view; other contexts give
            // null. A null message is shown as an empty string.
            if (context is Activity) {
                return Snackbar.make(context.window.decorView.findViewById<View>(android.R.id.content), message ?: "", duration)
            }
            return null
        }
        @JvmStatic
        fun findDescendantView(parent: View?, id: Int): View? {
            // Only the children are searched, so the parent's own id never matches. The first
            // match in child order wins.
            if (parent !is ViewGroup) return null
            for (i in 0 until parent.childCount) {
                val found = parent.getChildAt(i).findViewById<View>(id)
                if (found != null) return found
            }
            return null
        }
        @JvmStatic
        fun Xb.d_2.encodeSerializable(encoder: Encoder, value: Any) {
            encoder.serializersModule
            val baseClass = a
            val valueClass = value::class
            bc.X_2.l(valueClass.simpleName ?: valueClass.toString(), baseClass)
        }
        @JvmStatic
        fun getSerializableOrDefault(bundle: Bundle?, key: String, default: Int?): Any? {
            // A present key returns its stored value even when that value is null; the default is
            // used only when the key is absent or the bundle is null.
            return if (bundle?.containsKey(key) == true) bundle.getSerializable(key) else default
        }
        @JvmStatic
        fun createBackgroundDrawable(palette: ColorPalette, context: Context): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // 4dp corners and a 1dp border. With no layer background color the fill is white.
                cornerRadius = DateFormatter.dpToPx(4, context).toFloat()
                setStroke(DateFormatter.dpToPx(1, context), palette.tabsBorderColor)
                setColor(palette.layerBackgroundColor ?: Color.WHITE)
            }
        }
        @JvmStatic
        fun getColorCompat(colorRes: Int, context: Context): Int {
            // With a null theme, theme-dependent color resources are not resolved against any
            // theme.
            return context.resources.getColor(colorRes, null)
        }
        @JvmStatic
        fun getLifecycleOwner(context: Context): v_2? {
            return if (context is A_2) Y_2.g(context) else null
        }
        @JvmStatic
        fun getStock(product: Product?): Stock? = product?.stock
        @JvmStatic
        fun resolveAvailability(dto: AvailabilityDTO): StockStatus? {
            // Checks run in order. Null product, shouldProced false or sales status "90" return
            // null before the code prefixes are read.
            if (dto.product == null) return null
            if (!dto.shouldProced) return null
            if ("90" == dto.product?.salesStatus) return null
            // A code starting with "S", in either case, in any of the three ids marks the product
            // in stock.
            if (dto.product?.plainCode?.startsWith("S", ignoreCase = true) == true ||
                dto.product?.articleId?.startsWith("S", ignoreCase = true) == true ||
                dto.product?.materialId?.startsWith("S", ignoreCase = true) == true
            ) return StockStatus.IN_STOCK
            val stock = getStock(dto.product)
            // Only the NO_INFO_AVAILABLE level is reported; every other stock level gives null.
            return if (StockStatus.NO_INFO_AVAILABLE.code == stock?.stockLevelStatus) StockStatus.NO_INFO_AVAILABLE else null
        }
        @JvmStatic
        fun hideKeyboard(context: Context?, view: View?) {
            val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            val activity = context as? Activity
            // The given view's window token is preferred, then the activity's focused view. If
            // both are missing, a null token is passed.
            inputManager?.hideSoftInputFromWindow(view?.windowToken ?: activity?.currentFocus?.windowToken, 0)
        }
        @JvmStatic
        fun getLayoutInflater(context: Context): LayoutInflater {
            return context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        @JvmStatic
        fun copyItems(vararg items: ActionButton): ArrayList<ActionButton>? {
            // Builds new ActionButton instances, so later changes to the copies leave the inputs
            // untouched. No items gives null, not an empty list.
            val copies = items.map { ActionButton(it.label, it.iconRes, it.tint) }.toCollection(ArrayList())
            return if (copies.isEmpty()) null else copies
        }
        @JvmStatic
        fun interleave(first: String, second: String): String {
            // first must be as long as second or one longer. Example: "ace" and "bd" give "abcde".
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
            // Nothing happens if the context, url or title is null.
            if (arrayOf(context, url, title).contains(null)) return
            val intent = Intent(context, WebViewActivity::class.java).apply {
                // The URL is the localized viewer prefix followed by the absolute form of url.
                putExtra(WebViewActivity.URL_EXTRA, LocalizedStrings.localize("pdf_viewer_url") + url.toAbsoluteUrl())
                    .putExtra(WebViewActivity.TITLE_EXTRA, title)
                    .putExtra(WebViewActivity.HEADER_COLOR_EXTRA, headerColor)
            }
            startActivityOrForward(context!!, intent)
        }
        @JvmStatic
        fun openUri(context: Context?, uri: Uri?) {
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
        fun encodeQuery(map: Map<String, Any>?): String {
            if (map != null) {
                val query = StringBuilder()
                val entries = map.entries
                if (CollectionUtils.isNotEmpty(entries)) {
                    // Entries are copied into a HashSet, so pair order need not follow the map's.
                    // Pairs with a null key or value are dropped.
                    val filtered = entries.filterTo(HashSet()) { it.key != null && it.value != null }
                    val size = filtered.size
                    var position = 1
                    for (entry in filtered) {
                        try {
                            query.append(URLEncoder.encode(entry.key, "UTF-8"))
                            query.append("=").append(URLEncoder.encode(entry.value.toString(), "UTF-8"))
                        } catch (e: UnsupportedEncodingException) {
                            e.localizedMessage
                        }
                        // Puts "&" between pairs and never after the last. Example: a=1 and b="x
                        // y" give "a=1&b=x+y", in either order.
                        if (position != size) {
                            query.append("&")
                            position++
                        }
                    }
                }
                return query.toString()
            }
            return ""
        }
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): H2.p_2 {
            val codeStart: Int
            val version: gc.w_2
            // Accepts "HTTP/1.0", "HTTP/1.1" or "ICY", which is treated as HTTP/1.0. The code is
            // exactly three characters starting at codeStart.
            if (statusLine.startsWith("HTTP/1.")) {
                if (statusLine.length < 9 || statusLine[8] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
                val httpMinorVersion = statusLine[7] - '0'
                version = when (httpMinorVersion) {
                    0 -> gc.w_2.HTTP_1_0
                    1 -> gc.w_2.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 9
            } else {
                if (!statusLine.startsWith("ICY ")) throw ProtocolException("Unexpected status line: $statusLine")
                version = gc.w_2.HTTP_1_0
                codeStart = 4
            }
            if (statusLine.length < codeStart + 3) throw ProtocolException("Unexpected status line: $statusLine")
            val code = try {
                statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (_: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            val message = when {
                // A line ending right after the code gives an empty message. Otherwise a space
                // must follow the code, e.g. "HTTP/1.1 404 Not Found" gives 404 and "Not Found".
                statusLine.length <= codeStart + 3 -> ""
                statusLine[codeStart + 3] == ' ' -> statusLine.substring(codeStart + 4);
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }
            return H2.p_2(version, code, message, 17)
        }
        @JvmStatic
        fun AnimatorSet.playAllTogether(animators: ArrayList<Animator>) {
            // The longest startDelay + duration wins, e.g. 100+300 and 0+500 give 500.
            var duration = 0L
            val size = animators.size
            for (i in 0 until size) {
                val animator = animators[i]
                val totalTime = animator.startDelay + animator.duration
                duration = duration.coerceAtLeast(totalTime)
            }
            // A do-nothing animator of that length is put first in the caller's list, so the set
            // runs at least that long. The list passed in grows by one.
            ValueAnimator.ofInt(0, 0).apply {
                this.duration = duration
                animators.add(0, this)
            }
            this.playTogether(animators)
        }

        @JvmStatic
        fun Product?.getPreviewImageUrl(): String? = this?.previewImage?.url
        @JvmStatic
        fun Bundle?.putSerializableArg(key: String, data: Serializable?): Bundle {
            // A null receiver gets a new Bundle; otherwise the same bundle is changed and
            // returned.
            val bundle = this ?: Bundle()
            bundle.putSerializable(key, data)
            return bundle
        }
        @JvmStatic
        fun toggleKeyboard(context: Context?, focusedView: View?) {
            if (context == null) return
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Without a focused view the keyboard is toggled, which may hide it. With a view,
            // showing is requested for that view.
            if (focusedView == null) return inputManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0) ?: Unit

            DensityUtils.resources
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(focusedView, 0)
        }
        @JvmStatic
        fun startActivityOrForward(context: Context?, intent: Intent?) {
            intent?.let {
                // Does nothing when intent or context is null.
                if (context is BaseActivity) context.startActivityAnimated(it)
                else context?.startActivity(it)
            }
        }
        @JvmStatic
        fun startActivityForResultCompat(context: Context?, intent: Intent, requestCode: Int?) {
            // A plain Activity needs a non-null requestCode. Other contexts start without a
            // result.
            when (context) {
                is BaseActivity -> context.startActivityForResultAnimated(requestCode, intent)
                is Activity -> context.startActivityForResult(intent, requestCode!!, Bundle())
                else -> context?.startActivity(intent)
            }
        }
        @JvmStatic
        fun throwIfFailure(value: Any?) {
            // An ob.i value is thrown as its s; any other value, including null, returns normally.
            if (value is ob.i) throw value.s
        }
        @JvmStatic
        fun mapVendorsById(vendors: List<TCFVendor>) = vendors.associate { it.d to toStorageVendor(it) }
        @JvmStatic
        fun toConsentResult(response: PredefinedUIResponse): ConsentResult {
            // Depends on the enum's declaration order: ordinals 0..3 become 1..4, and reordering
            // the enum changes the result.
            val map = when (response.a.ordinal) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                else -> throw NoWhenBranchMatchedException()
            }
            return ConsentResult(response.c, map, response.b)
        }
        @JvmStatic
        fun getAppVersionName(context: ContextWrapper): String? = context.run {
            packageManager?.getPackageInfo(packageName, 0)?.versionName
        }
    }
}
