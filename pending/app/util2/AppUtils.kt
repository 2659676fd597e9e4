package app.util2

import app.click.ClickHandler
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.opengl.Matrix
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.enums.EnumEntriesList
import app.runnables.PendingResult
import app.ui.common.ApiClient
import app.ui.common.DensityUtils
import app.ui.support.DividerDecoration
import app.ui.support.HeightAnimation
import app.ui.util.AddressViewHolder
import app.ui.util.BaseDecoder
import bindings.ChildItemBinding
import cache.CategoryCacheStore
import color.RgbColor
import com.calvitro.mobile.lib.http.error.ErrorList
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.ui.color.UsercentricsShadedColor
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.tcf.core.model.gvl.VendorUrl
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.views.VoucherListView
import eu.galdarex.bgrouplibrary.views.VoucherView
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import filter.SetFilter
import format.MessageTemplates
import hex.HexDigits
import logging.ErrorLogger
import strings.StringConcat
import timeout.TimeoutNode
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutionException

abstract class AppUtils {

    abstract fun onError(throwable: Throwable)

    abstract fun onResult(result: ChildItemBinding)

    companion object {
        @JvmStatic
        fun findVendorUrl(vendor: TCFVendor, settings: UsercentricsSettings): VendorUrl? {
            val urls = vendor.x
            val urlFromUserLanguage = urls.firstOrNull { it.a == settings.d }
            val urlInEnglish = urls.firstOrNull { it.a == "en" }
            val lastUrl = urls.lastOrNull()

            return urlFromUserLanguage ?: (urlInEnglish ?: lastUrl)
        }

        @JvmStatic
        fun updateVoucherView(voucherView: VoucherView?, avoidCombinations: Boolean?, company: SalesCompany?) {
            if (voucherView == null || company == null) return
            val vouchersView = voucherView.findViewById<View>(R.id.vouchers)
            val warning = voucherView.findViewById<View>(R.id.vouchers_warning)
            // When combinations are to be avoided, the voucher section is disabled and the warning
            // shown only if the company forbids combining vouchers with gifts.
            if (avoidCombinations!!) {
                setEnabledSafe(vouchersView, !company.isAvoidVoucherAndGiftCombination)
                vouchersView.setBackgroundResource(if (company.isAvoidVoucherAndGiftCombination) R.drawable.bg_disabled_u2 else R.drawable.bg_card_u2)
                setVisibleOrGone(warning, company.isAvoidVoucherAndGiftCombination)
            } else {
                setEnabledSafe(vouchersView, true)
                vouchersView.setBackgroundResource(R.drawable.bg_card_u2)
                setVisibleOrGone(warning, false)
            }
            setPaddingDp(vouchersView, 8f, 8f, 8f, 8f)
            val voucherListView: VoucherListView = voucherView.voucherListView
            // The current vouchers are copied before refreshViews and then set again, so the list
            // is rebuilt with the new company and flag. avoidCombinations must not be null.
            val vouchers = ArrayList(voucherListView.vouchers)
            voucherListView.company = company
            voucherListView.avoidCombinations = avoidCombinations
            voucherListView.refreshViews()
            voucherListView.setVouchers(vouchers)
        }

        @JvmStatic
        fun toStringOrNull(editable: Editable?): String? {
            return editable?.toString()
        }

        @JvmStatic
        fun setMarginsWithDefaults(view: View?, top: Int?, end: Int?, bottom: Int?, defaults: Int) {
            // The bits of defaults pick margins to keep: 2 keeps top, 4 keeps end and 8 keeps
            // bottom. Start is always kept. For example, defaults = 6 changes only bottom.
            setMargins(
                view,
                null,
                if ((defaults and 2) != 0) null else top,
                if ((defaults and 4) != 0) null else end,
                if ((defaults and 8) != 0) null else bottom
            )
        }

        @JvmStatic
        fun setBackgroundColorRes(view: View?, colorRes: Int) {
            if (view != null) view.setBackgroundColor(BaseDecoder.getColorCompat(colorRes, view.context))
        }

        @JvmStatic
        fun setGone(view: View?) {
            if (view == null) return
            view.visibility = View.GONE
        }

        @JvmStatic
        fun disableClipAndApplyInsets(viewGroup: ViewGroup?) {
            if (viewGroup != null) {
                // Turning off clipToPadding lets content scroll under the padding that the insets
                // add.
                viewGroup.clipToPadding = false
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(viewGroup, AddressViewHolder(23))
            }
        }

        @JvmStatic
        fun setSearchTextColor(searchView: SearchView?) {
            if (searchView != null) {
                // The platform search text field is found by its resource name at runtime. The
                // SearchView must contain it, or the cast fails.
                val searchTextId = searchView.context.resources.getIdentifier(
                    "android:id/search_src_text",
                    null,
                    null
                )
                val searchText = searchView.findViewById<View>(searchTextId) as TextView
                searchText.setTextColor(BaseDecoder.getColorCompat(R.color.usecase_2_searchViewText, searchView.context))
            }
        }

        @JvmStatic
        fun setInvisible(view: View?) {
            if (view == null) return
            view.visibility = View.INVISIBLE
        }

        @JvmStatic
        fun setMargins(
            view: View?,
            start: Int?,
            top: Int?,
            end: Int?,
            bottom: Int?
        ) {
            if (view != null && view.layoutParams != null
                && view.layoutParams is MarginLayoutParams
            ) {
                val params = view.layoutParams as MarginLayoutParams
                params.setMargins(
                    start ?: params.leftMargin,
                    top ?: params.topMargin,
                    end ?: params.rightMargin,
                    bottom ?: params.bottomMargin
                )
                // Relative margins are set too, so start and end agree with left and right. A null
                // argument keeps the current margin.
                params.marginStart = start ?: params.leftMargin
                params.marginEnd = end ?: params.rightMargin
                view.layoutParams = params
            }
        }

        @JvmStatic
        fun setEnabledSafe(view: View?, value: Boolean?) {
            // A null value disables the view.
            if (view != null) view.isEnabled = value ?: false
        }

        @JvmStatic
        fun setBackgroundTintColor(view: View, colorRes: Int) {
            // Falls back to the application context when the view has none.
            val context = if (view.context != null) view.context else ApiClient.instance
            view.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(context, colorRes)
        }

        @JvmStatic
        fun setVisibleOrInvisible(view: View?, visible: Boolean) {
            if (view != null) if (visible) setVisible(view) else setInvisible(view)
        }

        @JvmStatic
        fun setClickListener(view: View?, clickListener: () -> Unit) {
            view?.setOnClickListener(ClickHandler(clickListener, 24))
        }

        @JvmStatic
        fun setVisible(view: View?) {
            if (view == null) return
            view.visibility = View.VISIBLE
        }

        @JvmStatic
        fun setVisibleOrGone(view: View?, visibleOrGone: Boolean) {
            if (view != null) if (visibleOrGone) setVisible(view) else setGone(view)
        }

        @JvmStatic
        fun setVisibleOrInvisibleForAll(list: ArrayList<View?>, visible: Boolean) {
            // Null entries are skipped.
            val views = list
            val iterator = views.iterator()
            while (true) {
                var view: View?
                do {
                    if (!iterator.hasNext()) {
                        return
                    }
                    view = iterator.next() as View?
                } while (view == null)
                setVisibleOrInvisible(view, visible)
            }
        }

        @JvmStatic
        fun highlightText(textView: TextView?, fullText: String?, highLightText: String?) {
            highlightTextWithColor(textView, fullText, highLightText, R.color.usecase_4_highlightText)
        }

        @JvmStatic
        fun highlightTextWithColor(
            textView: TextView?,
            fullText: String?,
            highLightText: String?,
            colorRes: Int
        ) {
            if (textView == null) return
            var finalText = fullText
            val colorBase16 = if (textView.context != null) BaseDecoder.getColorCompat(
                colorRes,
                textView.context
            ) else null

            // Only the first occurrence is wrapped in underline and font tags. The outer loop only
            // decides that a match exists, and the inner search finds its index. The whole result,
            // including the unmatched parts of fullText, is parsed as HTML, so markup in fullText
            // is interpreted. With blank input or no match, fullText is still shown through
            // Html.fromHtml, and a null fullText clears the text.
            if (!isNullOrBlank(fullText) && !isNullOrBlank(highLightText) && colorBase16 != null) {
                if (fullText != null && highLightText != null) {
                    val highlightLength = highLightText.length
                    val lastOffset = fullText.length - highlightLength
                    for (offset in 0..lastOffset) {
                        if (android.support.v4.media.session.b_2.z(fullText, offset, highLightText, highlightLength)) {
                            val finalTextBuilder = StringBuilder()
                            // position of the first match, -1 if none
                            val searchEnd = fullText.length - highLightText.length + 1
                            var start = -1
                            if (searchEnd >= 0) {
                                if (highLightText.length != 0) {
                                    for (index in 0 until searchEnd) {
                                        if (android.support.v4.media.session.b_2.z(fullText, index, highLightText, highLightText.length)) {
                                            start = index
                                            break
                                        }
                                    }
                                } else {
                                    start = 0
                                }
                            }
                            val beginString = fullText.substring(0, start)
                            finalTextBuilder.append(beginString)
                            finalTextBuilder.append("<u><font color=\"")
                            finalTextBuilder.append(colorBase16)
                            finalTextBuilder.append("\">")
                            finalTextBuilder.append(highLightText)
                            finalTextBuilder.append("</font></u>")
                            if (highLightText.length + start < fullText.length) {
                                val endString = fullText.substring(highLightText.length + start)
                                finalTextBuilder.append(endString)
                            }

                            finalText = finalTextBuilder.toString()
                            break
                        }
                    }
                }
            }

            textView.text =
                if (finalText != null) Html.fromHtml(finalText, 0) else null as Spanned?
        }

        @JvmStatic
        fun setDefaultHorizontalMargins(view: View?) {
            if (view != null && view.layoutParams != null
                && view.layoutParams is MarginLayoutParams
            ) {
                val params = view.layoutParams as MarginLayoutParams
                val scale = view.context.resources.displayMetrics
                // 22 dp converted by hand, as dpi/160 × 22. At 480 dpi this gives 66 px.
                val px = (scale.densityDpi.toFloat() / 160 * 22).toInt()
                params.setMargins(px, params.topMargin, px, params.bottomMargin)
                view.layoutParams = params
            }
        }

        @JvmStatic
        fun setPaddingDp(
            view: View?,
            left: Float?,
            top: Float?,
            right: Float?,
            bottom: Float?
        ) {
            if (view != null) {
                view.setPadding(
                    DensityUtils.dpToPx(
                        view.context,
                        left ?: 0.0f
                    ).toInt(),
                    DensityUtils.dpToPx(
                        view.context,
                        top ?: 0.0f
                    ).toInt(),
                    DensityUtils.dpToPx(
                        view.context,
                        right ?: 0.0f
                    ).toInt(),
                    DensityUtils.dpToPx(
                        view.context,
                        bottom ?: 0.0f
                    ).toInt()
                )
            }
        }

        @JvmStatic
        fun animateRotation(imageView: ImageView, angle: Float) {
            // Rotates to an absolute angle, not by it, over 500 ms.
            imageView.animate().rotation(angle).setDuration(500).start()
        }

        @JvmStatic
        fun addDivider(recyclerView: RecyclerView?, drawable: Drawable?) {
            if (recyclerView == null) return
            // Only LinearLayoutManager is handled, and the divider follows its orientation. A null
            // drawable keeps the divider's default.
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val divider = DividerDecoration(
                    recyclerView.context,
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.orientation
                )
                if (drawable != null) {
                    divider.drawable = drawable
                }
                recyclerView.addItemDecoration(divider)
            }
        }

        @JvmStatic
        fun expandAnimated(view: ViewGroup?, duration: Long) {
            if (view == null) return
            if (view.parent !is View) return
            // Measures the full content height within the parent width. The layout height is then
            // set to 1 so the animation grows the view from nearly collapsed.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                (view.parent as View).width,
                View.MeasureSpec.AT_MOST
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            val viewHeight = view.measuredHeight
            if (view.layoutParams != null) {
                view.layoutParams.height = 1
            }

            val animation = HeightAnimation(view, viewHeight, 1)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = duration
            view.startAnimation(animation)
        }

        @JvmStatic
        fun collapseAnimated(view: ViewGroup?, duration: Long) {
            if (view == null) return
            if (view.parent !is View) return
            // Collapses from the current laid-out height. A view that is not attached to a View
            // parent is left alone.
            val viewHeight = view.height
            val animation = HeightAnimation(view, viewHeight, 0)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = duration
            view.startAnimation(animation)
        }

        @JvmStatic
        fun getLayoutInflater(view: View): LayoutInflater {
            val context = view.context
            return BaseDecoder.getLayoutInflater(context)
        }

        @JvmStatic
        fun isVisible(view: View?): Boolean {
            return view != null && view.visibility == View.VISIBLE
        }

        @JvmStatic
        fun openUrl(context: Context, url: String) {
            try {
                url.isBlank()
                val processedUrl: String = url.trim().toString()
                val browse =
                    Intent("android.intent.action.VIEW", Uri.parse(if (!processedUrl.contains("://", false)) "https://$processedUrl" else processedUrl))
                        .putExtra("com.android.browser.application_id", context.packageName)
                context.startActivity(browse)
            } catch (e: Throwable) {
                ErrorLogger.instance.log("Error when opening URL<$url>", e)
            }
        }

        @JvmStatic
        fun isFrenchOrBisCompany(company: SalesCompany?): Boolean {
            val countryCode = company?.countryCode
            // Case-insensitive match on FR or BIS. A null company or code gives false.
            return if (countryCode != null && countryCode.equals("FR", ignoreCase = true)) true else company?.countryCode?.equals(
                "BIS",
                ignoreCase = true
            ) ?: false
        }

        @JvmStatic
        fun setVisibleOrGoneForAll(visibilityGone: Boolean, views: Collection<View?>?) {
            if (views != null) {
                val iterator = views.iterator()
                while (iterator.hasNext()) {
                    val view = iterator.next()
                    if (view != null) {
                        setVisibleOrGone(view, visibilityGone)
                    }
                }
            }
        }

        @JvmStatic
        fun setTextOrHide(textView: TextView?, text: String?) {
            if (textView != null) {
                textView.text = text
            }
            // The text is set even when blank, but then the view is made GONE.
            setVisibleOrGone(textView, !(text == null || text.isBlank()))
        }

        @JvmStatic
        fun shadeColor(color: RgbColor, percent: Double): String {
            val one = 1.0
            // This reduces to weight = percent, so each channel is blended toward white as c·p +
            // 255·(1 − p). For example, red 100 at 0.8 gives 80 + 51 = 131.
            val weight = (percent * 2 - one + one) / 2.0
            val redWeighted = color.red * weight
            val white = 255 * (one - weight)
            val red = Math.floor(redWeighted + white)
            val green = Math.floor(color.green * weight + white)
            val blue = Math.floor(color.blue * weight + white)
            return "#" + RgbColor.toHex(red.toInt()) + RgbColor.toHex(green.toInt()) + RgbColor.toHex(blue.toInt())
        }

        @JvmStatic
        fun createShadedColor(baseHexColor: String): UsercentricsShadedColor {
            val baseColor = RgbColor.parse(baseHexColor)

            // Gives the base colour followed by three lighter variants at 80%, 16% and 2% of the
            // original colour strength.
            return UsercentricsShadedColor(
                "#" + RgbColor.toHex(baseColor.red) + RgbColor.toHex(baseColor.green) + RgbColor.toHex(baseColor.blue),
                shadeColor(baseColor, 0.8),
                shadeColor(baseColor, 0.16),
                shadeColor(baseColor, 0.02)
            )
        }

        @JvmStatic
        fun setUserNameStyle(userNameTextView: TextView?, user: User?) {
            // A signed-in user gets one ellipsized line. Anonymous or null users get up to two
            // wrapped lines aligned to the end.
            if (user != null && !user.isAnonymous) {
                userNameTextView?.setLines(1)
                userNameTextView?.maxLines = 1
                userNameTextView?.ellipsize = TextUtils.TruncateAt.END
                userNameTextView?.gravity = Gravity.NO_GRAVITY
            } else {
                userNameTextView?.setLines(2)
                userNameTextView?.maxLines = Int.MAX_VALUE
                userNameTextView?.ellipsize = null
                userNameTextView?.gravity = Gravity.END
            }
        }

        @JvmStatic
        fun setTextIfNotNull(textView: TextView?, text: String?) {
            if (textView != null) {
                textView.text = text
            }
        }

        @JvmStatic
        fun isNullOrBlank(string: String?): Boolean {
            return string == null || string.isBlank()
        }

        @JvmStatic
        fun isValidEmail(email: String?): Boolean {
            // Surrounding whitespace is trimmed before matching.
            return !isNullOrBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email!!.trim().toString())
                .matches()
        }

        @JvmStatic
        fun concatStrings(value: String?, suffix: String?): String? =
            if (value != null) StringConcat.concat(value, suffix) else null

        @JvmStatic
        fun getResourceIdFromAttr(resId: Int, context: Context): Int {
            // Resolves the attribute against the Animation_Activity style. Gives -1 when it is not
            // set. The TypedArray is recycled after the read.
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(resId))
            val result = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return result
        }

        @JvmStatic
        fun isFingerprintAvailable(context: BaseActivity): Boolean {
            // Fingerprint is available only if hardware exists, a fingerprint is enrolled and the
            // lock screen is secured.
            val fingerprintManager =
                context.getSystemService("fingerprint") as FingerprintManager?
            val keyguardManager = context.getSystemService("keyguard") as KeyguardManager?
            if (fingerprintManager == null) return false
            if (keyguardManager == null) {
                return false
            } else if (!fingerprintManager.isHardwareDetected) {
                return false
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                return false
            } else if (!keyguardManager.isKeyguardSecure) {
                return false
            } else {
                return true
            }
        }

        @JvmStatic
        fun getShowPlannedOrdersOrDefault(company: SalesCompany?): Boolean {
            // Defaults to showing planned orders when company or its flag is null.
            return company?.showPlannedOrders ?: true
        }

        @JvmStatic
        fun getLocale(company: SalesCompany?): Locale {
            // Falls back to Locale.UK when language or country is missing or blank. Country "BIS"
            // maps to "FR", compared case-sensitively here.
            return if (company != null && company.languageCode != null && !company.languageCode.isBlank() && company.countryCode != null && !company.countryCode.isBlank()
            ) Locale(
                company.languageCode,
                if (company.countryCode == "BIS") "FR" else company.countryCode
            ) else Locale.UK
        }

        @JvmStatic
        fun parseDatePickerData(value: String?): BgroupDatePickerData? {
            var result: BgroupDatePickerData? = null

            try {
                // Expects day.month.year and passes them as year, month, day. Any other part
                // count, or a part that is not a number, gives null.
                if (!(value == null || value.length <= 0)) {
                    val datePickerData = value.split(".")
                    if (datePickerData.isNotEmpty() && datePickerData.size == 3) {
                        result = BgroupDatePickerData(
                            Integer.parseInt(datePickerData[2]),
                            Integer.parseInt(datePickerData[1]),
                            Integer.parseInt(datePickerData[0])
                        )
                    }
                }
            } catch (e: Exception) {
            }

            return result
        }

        @JvmStatic
        fun removeTrailingSlash(url: String?): String? {
            if (url == null) {
                return url
            } else {
                var trimmed = url
                // Only one trailing slash is removed.
                if (url.endsWith("/")) {
                    trimmed = url.substring(0, url.length - 1)
                }

                return trimmed
            }
        }

        @JvmStatic
        fun toAbsoluteUrl(str: String?): String? {
            if (str == null) {
                return str
            } else {
                var absoluteUrl = str
                if (str.startsWith("//", false)) {
                    absoluteUrl = "https:$str"
                } else if (str.startsWith("/", false)) {
                    absoluteUrl = "${removeTrailingSlash(
                        ApiClient.client.config.baseUrl
                    )}$str"
                } else if (!str.startsWith("https://", false) && str.startsWith(
                        "http://",
                        false
                    )
                ) {
                    absoluteUrl = str.replace("http", "https", false)
                }

                return absoluteUrl
            }
        }

        @JvmStatic
        fun getFirstError(errorList: ErrorList): com.calvitro.mobile.lib.http.error.Error? {
            return if (errorList.errors != null && errorList.errors.isNotEmpty()) errorList.errors[0] as com.calvitro.mobile.lib.http.error.Error? else null
        }

        @JvmStatic
        fun getFirstErrorMessage(errorList: ErrorList): String? {
            val error = getFirstError(errorList)
            // Gives an empty string when there is no error, and null only when the first error has
            // a null message.
            return if (error != null) error.message else ""
        }

        @JvmStatic
        fun sha256Hex(value: String?): String? {
            var hex: String? = null
            if (value != null && !value.isBlank()) {
                val bytes = value.toByteArray(StandardCharsets.UTF_8)
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("SHA-256")
                } catch (e: NoSuchAlgorithmException) {
                    throw IllegalArgumentException(e)
                }
                val hash = digest.digest(bytes)
                // Two hex characters per byte, high nibble first, so a 32-byte SHA-256 digest
                // gives 64 characters. Null or blank input gives null.
                val hexChars = CharArray(hash.size shl 1)
                var index = 0
                for (b in hash) {
                    hexChars[index] = HexDigits.chars[(b.toInt() and 0xf0) ushr 4]
                    hexChars[index + 1] = HexDigits.chars[b.toInt() and 0xf]
                    index += 2
                }
                hex = String(hexChars)
            }
            return hex
        }

        @JvmStatic
        fun readUInt32LE(offset: Int, bytes: ByteArray): Long {
            // Each byte is masked with 0xff so that negative bytes do not sign-extend. The final
            // mask makes the result unsigned. For example, bytes 01 00 00 80 give 0x80000001 =
            // 2147483649. Requires offset + 3 < bytes.size.
            val low = (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16)
            return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
        }

        @JvmStatic
        fun writeUInt32LE(bytes: ByteArray, value: Long, offset: Int) {
            var remaining = value
            var index = 0
            while (index < 4) {
                // Writes exactly four bytes, low byte first. Bits of value above 32 are dropped.
                bytes[offset + index] = (0xffL and remaining).toInt().toByte()
                index++
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        fun rotateAroundCenter(matrix: FloatArray, angle: Float) {
            // Translate, rotate, translate back turns the matrix about the centre (0.5, 0.5) of
            // the unit square around the z axis. Changing the order would rotate around the origin
            // instead.
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f)
            Matrix.rotateM(matrix, 0, angle, 0.0f, 0.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f)
        }

        @JvmStatic
        fun flipVertical(matrix: FloatArray) {
            // Mirrors y around 0.5, so y becomes 1 − y within the unit square.
            Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f)
            Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f)
        }

        // Takes the expired node off the timeout queue, or waits for one; caller holds the TimeoutNode class lock.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitNextTimeout(): TimeoutNode? {
            // The first node after head is the one examined. If there is none, the thread waits
            // for up to idleTimeoutMillis.
            val head = TimeoutNode.head!!
            val node = head.next
            if (node == null) {
                val startNanos = System.nanoTime()
                (TimeoutNode::class.java as java.lang.Object).wait(TimeoutNode.idleTimeoutMillis)
                val currentHead = TimeoutNode.head!!
                // Returns head itself as a marker only when the queue is still empty and the full
                // idle time has passed. Null tells the caller to look again, because a node may
                // have been added or the wait may have ended early.
                return if (currentHead.next == null && System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos) TimeoutNode.head else null
            }
            val nowNanos = System.nanoTime()
            val waitNanos = node.deadlineNanos - nowNanos
            if (waitNanos > 0L) {
                val lock = TimeoutNode::class.java as java.lang.Object
                // Object.wait takes milliseconds plus remaining nanoseconds. For example,
                // 2,500,000 ns becomes 2 ms and 500,000 ns.
                val waitMillis = waitNanos / 1000000L
                lock.wait(waitMillis, (waitNanos - 1000000L * waitMillis).toInt())
                // Returns null after waiting even if the deadline has now passed, so the caller
                // loops and re-reads the queue.
                return null
            }
            val currentHead = TimeoutNode.head!!
            // A node is unlinked only after its deadline has passed. Clearing its next keeps the
            // detached node from pointing back into the queue.
            currentHead.next = node.next
            node.next = null
            return node
        }

        @JvmStatic
        fun indexOutOfRangeMessage(index: Int, size: Int, description: String): String {
            // A negative index is reported before size is checked. A negative size throws
            // IllegalArgumentException.
            if (index < 0) {
                return MessageTemplates.format("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(StringBuilder(26).append("negative size: ").append(size).toString())
            }
            return MessageTemplates.format("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        @JvmStatic
        fun createSetFilter(included: Set<Any?>?, excluded: Set<Any?>?): SetFilter? {
            // No filter is needed when nothing is excluded and nothing is included. A null
            // included set becomes empty.
            if (excluded == null && (included == null || included.isEmpty())) {
                return null
            }
            val filter = SetFilter()
            filter.included = included ?: Collections.emptySet()
            filter.excluded = excluded
            return filter
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (index in bytes.indices) {
                // For a Byte, %02x prints its unsigned value, so -1 becomes "ff".
                builder.append(String.format("%02x", bytes[index]))
            }
            return builder.toString()
        }

        @JvmStatic
        fun isIncluded(value: Any?, included: Collection<Any?>?, excluded: Collection<Any?>?): Boolean {
            if (included == null && excluded == null) {
                return false
            }
            if (excluded == null) {
                return included!!.contains(value)
            }
            if (included == null) {
                return !excluded.contains(value)
            }
            // When both sets are given, inclusion overrides exclusion. For example, a value in
            // both sets counts as included. When only excluded is given, anything not excluded
            // counts. With neither, nothing does.
            return !excluded.contains(value) || included.contains(value)
        }

        @JvmStatic
        fun checkArgument(message: String, condition: Boolean, value: Long) {
            if (!condition) {
                throw IllegalArgumentException(MessageTemplates.format(message, value))
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indexes are 0 until size. checkIndexInclusive below also accepts size itself.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = StringBuilder(26).append("negative size: ").append(size).toString()
                    throw IllegalArgumentException(sizeMessage)
                }
                message = MessageTemplates.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = MessageTemplates.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun checkIndexInclusive(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(indexOutOfRangeMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkIndexRange(start: Int, end: Int, size: Int) {
            // The message names the first bound that fails: start outside [0, size], then end
            // outside it, and otherwise end before start.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size)
                        if (end >= 0 && end <= size)
                            MessageTemplates.format("end index (%s) must not be less than start index (%s)", end, start)
                        else indexOutOfRangeMessage(end, size, "end index")
                    else indexOutOfRangeMessage(start, size, "start index")
                )
            }
        }

        @JvmStatic
        fun checkState(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalStateException(message)
            }
        }

        // One-time MAC over data with a 32-byte key, computed in 26-bit limbs
        @JvmStatic
        fun computeMac(key: ByteArray, data: ByteArray): ByteArray {
            // The key is 32 bytes: the first 16 become the multiplier r, the last 16 are added to
            // the final sum. Empty data skips the loop, so the result is just key bytes 16..31.
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // Overlapping reads at offsets 0, 3, 6, 9 and 12, shifted by 0, 2, 4, 6 and 8 bits,
            // split the first 128 key bits into five 26-bit limbs. The other masks also clear
            // fixed bits of r, which keeps the limb products small enough for Long.
            val r0 = readUInt32LE(0, key) and 0x3ffffffL
            val r1 = (readUInt32LE(3, key) shr 2) and 0x3ffff03L
            val r2 = (readUInt32LE(6, key) shr 4) and 0x3ffc0ffL
            val r3 = (readUInt32LE(9, key) shr 6) and 0x3f03fffL
            val r4 = (readUInt32LE(12, key) shr 8) and 0xfffffL
            // Multiples of 5 fold the high limb products back into the low limbs, because 2^130
            // equals 5 modulo 2^130 − 5.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L
            val block = ByteArray(17)
            var h1 = 0L
            var offset = 0
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            var h0 = 0L
            while (offset < data.size) {
                // Each chunk is at most 16 bytes and is followed by a 1 byte. A full block
                // therefore gets bit 128 set through block[16]. A shorter block gets its marker
                // inside the first 16 bytes, and the bytes after it, including block[16], are
                // zeroed.
                var length = Math.min(16, data.size - offset)
                System.arraycopy(data, offset, block, 0, length)
                block[length] = 1
                if (length != 16) {
                    length++
                    Arrays.fill(block, length, 17, 0.toByte())
                }
                val m0 = h0 + (readUInt32LE(0, block) and 0x3ffffffL)
                val m1 = h1 + ((readUInt32LE(3, block) shr 2) and 0x3ffffffL)
                val m2 = h2 + ((readUInt32LE(6, block) shr 4) and 0x3ffffffL)
                val m3 = h3 + ((readUInt32LE(9, block) shr 6) and 0x3ffffffL)
                // block[16] shifted by 24 lands at bit 128 of the accumulator, since limb 4 starts
                // at bit 104.
                val m4 = h4 + (((readUInt32LE(12, block) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())
                // Schoolbook product of (h + block) and r over the limbs. Each d carries the
                // overflow of the previous limb above 26 bits.
                val d0 = m4 * s1 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)))
                val d1 = m4 * s2 + (m3 * s3 + (m2 * s4 + (m1 * r0 + m0 * r1))) + (d0 shr 26)
                val d2 = m4 * s3 + (m3 * s4 + (m2 * r0 + (m1 * r1 + m0 * r2))) + (d1 shr 26)
                val d3 = m4 * s4 + (m3 * r0 + (m2 * r1 + (m1 * r2 + m0 * r3))) + (d2 shr 26)
                val d4 = m4 * r0 + (m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4))) + (d3 shr 26)
                h4 = d4 and 0x3ffffffL
                // The overflow above limb 4 is worth 2^130, so it comes back into limb 0 times 5.
                val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                h1 = (d1 and 0x3ffffffL) + (carry shr 26)
                offset += 16
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
            }
            // After the loop the limbs are not fully reduced. Carries are pushed through once
            // more, with the wrap from limb 4 again multiplied by 5.
            val c2 = h2 + (h1 shr 26)
            val f2 = c2 and 0x3ffffffL
            val c3 = h3 + (c2 shr 26)
            val f3 = c3 and 0x3ffffffL
            val c4 = h4 + (c3 shr 26)
            val f4 = c4 and 0x3ffffffL
            val c0 = (c4 shr 26) * 5L + h0
            val f0 = c0 and 0x3ffffffL
            val f1 = (h1 and 0x3ffffffL) + (c0 shr 26)
            // g = h + 5 − 2^130, where 67108864 is 2^26 taken off the top limb. If g4 is negative,
            // h is already below 2^130 − 5 and h is kept. Otherwise g is used. The sign mask picks
            // between them without branching.
            val g0 = f0 + 5L
            val g1 = f1 + (g0 shr 26)
            val g2 = f2 + (g1 shr 26)
            val g3 = f3 + (g2 shr 26)
            val g4 = f4 + (g3 shr 26) - 67108864L
            val mask = g4 shr 63
            val invertedMask = mask.inv()
            val out1 = (f1 and mask) or (g1 and 0x3ffffffL and invertedMask)
            val out2 = (f2 and mask) or (g2 and 0x3ffffffL and invertedMask)
            val out3 = (f3 and mask) or (g3 and 0x3ffffffL and invertedMask)
            // The 130-bit result is repacked into four 32-bit words, and key bytes 16..31 are
            // added word by word. The carry passes on through the shr 32, and the last word is cut
            // to 32 bits, so the sum is taken modulo 2^128.
            val word0 = readUInt32LE(16, key) +
                (((f0 and mask) or (g0 and 0x3ffffffL and invertedMask) or (out1 shl 26)) and 0xffffffffL)
            val word1 = readUInt32LE(20, key) + (((out1 shr 6) or (out2 shl 20)) and 0xffffffffL) + (word0 shr 32)
            val word2 = readUInt32LE(24, key) + (((out2 shr 12) or (out3 shl 14)) and 0xffffffffL) + (word1 shr 32)
            val word3 = (readUInt32LE(28, key) +
                (((((g4 and invertedMask) or (f4 and mask)) shl 8) or (out3 shr 18)) and 0xffffffffL) +
                (word2 shr 32)) and 0xffffffffL
            // The 16-byte tag is written little-endian.
            val mac = ByteArray(16)
            writeUInt32LE(mac, word0 and 0xffffffffL, 0)
            writeUInt32LE(mac, word1 and 0xffffffffL, 4)
            writeUInt32LE(mac, word2 and 0xffffffffL, 8)
            writeUInt32LE(mac, word3, 12)
            return mac
        }

        @JvmStatic
        fun toggleVisibility(view: View?, gone: Boolean?) {
            if (view != null) {
                val visibility = view.visibility
                // A visible view is hidden, as GONE when gone is true and INVISIBLE otherwise,
                // including when gone is null. A hidden view is shown.
                if (visibility != View.INVISIBLE && visibility != View.GONE) {
                    if (gone == true) {
                        setGone(view)
                    } else {
                        setInvisible(view)
                    }
                } else {
                    setVisible(view)
                }
            }
        }

        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            // An IntArray is widened into a new LongArray. A LongArray is returned as the same
            // instance. Anything else gives null.
            if (serializable is IntArray) {
                val ints = serializable
                val longs = LongArray(ints.size)
                for (index in ints.indices) {
                    longs[index] = ints[index].toLong()
                }
                return longs
            }
            if (serializable is LongArray) {
                return serializable
            }
            return null
        }

        @JvmStatic
        fun setBackgroundDrawableRes(view: View?, drawableRes: Int) {
            if (view != null) {
                view.background = CategoryCacheStore.getDrawableCompat(drawableRes, view.context)
            }
        }

        @JvmStatic
        fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntriesList<E> {
            return EnumEntriesList(entries)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getDoneUninterruptibly(future: PendingResult<*>): Any? {
            // Only futures that are already done are accepted. Anything else is a caller error.
            if (!future.isDone) {
                throw IllegalStateException(MessageTemplates.format("Future was expected to be done: %s", future))
            }
            var interrupted = false
            // Interrupts are swallowed and get is retried. The interrupt flag is restored before
            // returning or rethrowing, so callers still see it.
            while (true) {
                val result = try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }
    }
}
