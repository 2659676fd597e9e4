/*
 * Collects stateless helpers that adjust Android views and read company, user, URL and error data;
 * @JvmStatic lets Java call each one as a static method on AppUtils. Most view helpers accept a
 * null view and then do nothing. Every helper that changes visibility ends in setVisible,
 * setInvisible or setGone. Margin helpers treat a null argument as "keep the current value", while
 * setPaddingDp treats it as zero. updateVoucherView combines these: it sets enablement, background
 * and a warning, then reloads the voucher list under the company's rules.
 */
package app.util2

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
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
import app.ui.common.ApiClient
import app.ui.common.DensityUtils
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.support.HeightAnimation
import app.ui.util.AddressViewHolder
import app.ui.util.BaseDecoder
import graphics.CategoryCacheStore
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.views.VoucherListView
import eu.galdarex.bgrouplibrary.views.VoucherView
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import util.StringConcat
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Declared abstract and given no instance members, so it is never instantiated; everything lives
 * in the companion object.
 */
abstract class AppUtils {

    companion object {
        @JvmStatic
        fun updateVoucherView(voucherView: VoucherView?, avoidCombinations: Boolean?, company: SalesCompany?) {
            // Without a view or a company nothing is changed, not even the padding or the voucher
            // list.
            if (voucherView == null || company == null) return
            val vouchersView = voucherView.findViewById<View>(R.id.vouchers)
            val warning = voucherView.findViewById<View>(R.id.vouchers_warning)
            // avoidCombinations must be non-null here, because the !! throws on null. When it is
            // true, the company flag decides: a company that forbids combining vouchers with gifts
            // gets a disabled, greyed voucher area and a visible warning.
            if (avoidCombinations!!) {
                setEnabledSafe(vouchersView, !company.isAvoidVoucherAndGiftCombination)
                vouchersView.setBackgroundResource(if (company.isAvoidVoucherAndGiftCombination) R.drawable.bg_disabled_u2 else R.drawable.bg_card_u2)
                setVisibleOrGone(warning, company.isAvoidVoucherAndGiftCombination)
            } else {
                setEnabledSafe(vouchersView, true)
                vouchersView.setBackgroundResource(R.drawable.bg_card_u2)
                setVisibleOrGone(warning, false)
            }
            // Padding is set after setBackgroundResource. That call can replace the padding with
            // the drawable's own, so setting it last keeps 8dp on every side.
            setPaddingDp(vouchersView, 8f, 8f, 8f, 8f)
            val voucherListView: VoucherListView = voucherView.voucherListView
            // A snapshot of the current vouchers is taken before recycleChildren. After the
            // company and the flag are updated, the same vouchers are set back so the list
            // rebuilds them under the new settings.
            val vouchers = ArrayList(voucherListView.vouchers)
            voucherListView.salesCompany = company
            voucherListView.avoidCombinations = avoidCombinations
            voucherListView.recycleChildren()
            voucherListView.setVouchers(vouchers)
        }

        @JvmStatic
        fun toStringOrNull(editable: Editable?): String? {
            return editable?.toString()
        }

        @JvmStatic
        fun setMarginsWithDefaults(view: View?, top: Int?, end: Int?, bottom: Int?, defaults: Int) {
            // The start margin is never touched. In defaults, bit 2 keeps the current top, bit 4
            // keeps the end and bit 8 keeps the bottom. For example, defaults = 6 keeps top and
            // end and applies only the given bottom. The value 1 has no effect.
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
            // BaseDecoder resolves the color resource to a color int against the view's own
            // context.
            if (view != null) view.setBackgroundColor(BaseDecoder.getColorCompat(colorRes, view.context))
        }

        /** A list whose size does not follow its content (it fills its parent): items change without a relayout. */
        @JvmStatic
        fun setUpRecyclerView(recyclerView: RecyclerView) {
            recyclerView.setHasFixedSize(true)
        }

        @JvmStatic
        fun setGone(view: View?) {
            if (view == null) return
            view.visibility = View.GONE
        }

        @JvmStatic
        fun disableClipAndApplyInsets(viewGroup: ViewGroup?) {
            if (viewGroup != null) {
                viewGroup.clipToPadding = false
                // clipToPadding = false lets children draw into the padding area. Window insets
                // for the group are then handled by the listener installed here.
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(viewGroup, AddressViewHolder(23))
            }
        }

        @JvmStatic
        fun setSearchTextColor(searchView: SearchView?) {
            if (searchView != null) {
                // The search field's TextView has no public id, so its framework id is looked up
                // by name at run time.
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
            // Only views whose layout params support margins are changed; other views are left
            // alone.
            if (view != null && view.layoutParams != null
                && view.layoutParams is MarginLayoutParams
            ) {
                val params = view.layoutParams as MarginLayoutParams
                // A null argument keeps the existing margin. Start and end are written both as
                // left/right and as marginStart/marginEnd, so the given values apply whichever
                // pair the layout reads.
                params.setMargins(
                    start ?: params.leftMargin,
                    top ?: params.topMargin,
                    end ?: params.rightMargin,
                    bottom ?: params.bottomMargin
                )
                params.marginStart = start ?: params.leftMargin
                params.marginEnd = end ?: params.rightMargin
                view.layoutParams = params
            }
        }

        @JvmStatic
        fun setEnabledSafe(view: View?, value: Boolean?) {
            // A null value disables the view rather than leaving its state unchanged.
            if (view != null) view.isEnabled = value ?: false
        }

        @JvmStatic
        fun setBackgroundTintColor(view: View, colorRes: Int) {
            // If the view has no context, the application instance from ApiClient is used to
            // resolve the color state list.
            val context = if (view.context != null) view.context else ApiClient.instance
            view.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(context, colorRes)
        }

        @JvmStatic
        fun setVisibleOrInvisible(view: View?, visible: Boolean) {
            // false makes the view INVISIBLE, so it keeps its layout space. setVisibleOrGone
            // instead frees the space.
            if (view != null) if (visible) setVisible(view) else setInvisible(view)
        }

        @JvmStatic
        fun setClickListener(view: View?, clickListener: () -> Unit) {
            // The Kotlin lambda is wrapped so the View argument of the click listener is dropped.
            view?.setOnClickListener { clickListener() }
        }

        @JvmStatic
        fun setVisible(view: View?) {
            if (view == null) return
            view.visibility = View.VISIBLE
        }

        // Java forms: setVisible(view, visible) shows or removes; hide/show swap a button and its progress bar.
        @JvmStatic
        fun setVisible(view: View?, visible: Boolean) = setVisibleOrGone(view, visible)
        @JvmStatic
        fun hide(view: View?) = setGone(view)
        @JvmStatic
        fun show(view: View?) = setVisible(view)

        @JvmStatic
        fun setVisibleOrGone(view: View?, visibleOrGone: Boolean) {
            // false makes the view GONE, so it takes no layout space.
            if (view != null) if (visibleOrGone) setVisible(view) else setGone(view)
        }

        /** Whether the company shows environmental-label information; false without a company. */
        @JvmStatic
        fun showsEnvironmentalInfo(company: SalesCompany?): Boolean = company?.isShowEnvironmentalInfo ?: false

        @JvmStatic
        fun setVisibleOrInvisibleForAll(list: ArrayList<View?>, visible: Boolean) {
            val views = list
            val iterator = views.iterator()
            // The inner loop skips null entries and the method returns once the iterator is
            // exhausted; each non-null view is shown or made invisible.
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
            // Without a TextView nothing happens. In every other case the text is set, highlighted
            // or not.
            if (textView == null) return
            var finalText = fullText
            // With no context the color stays null, and the text is set without any highlight.
            val colorBase16 = if (textView.context != null) BaseDecoder.getColorCompat(
                colorRes,
                textView.context
            ) else null

            // A null or blank full text or highlight text skips highlighting; the full text is
            // still passed through Html.fromHtml below.
            if (!isNullOrBlank(fullText) && !isNullOrBlank(highLightText) && colorBase16 != null) {
                if (fullText != null && highLightText != null) {
                    val highlightLength = highLightText.length
                    val lastOffset = fullText.length - highlightLength
                    // Offsets run from 0 to fullText.length - highlight.length. If the highlight
                    // is longer than the text, the range is empty and nothing is highlighted.
                    for (offset in 0..lastOffset) {
                        // Only the first occurrence is wrapped in underline and font tags. For
                        // "Hello world" and "wor", the match is at 6, giving "Hello " + tagged
                        // "wor" + "ld". The break below stops after that first match.
                        if (fullText.regionMatches(offset, highLightText, 0, highlightLength)) {
                            val finalTextBuilder = StringBuilder()
                            // position of the first match, -1 if none
                            val searchEnd = fullText.length - highLightText.length + 1
                            var start = -1
                            if (searchEnd >= 0) {
                                if (highLightText.length != 0) {
                                    for (index in 0 until searchEnd) {
                                        if (fullText.regionMatches(index, highLightText, 0, highLightText.length)) {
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
                            // The tail is appended only when the match does not reach the end of
                            // the text, so a match at the very end adds nothing after the closing
                            // tags.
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

            // The text always goes through Html.fromHtml (flags 0, legacy mode), so any markup
            // already inside fullText is interpreted as well.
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
                // densityDpi / 160 gives the dp-to-px factor, so the result is 22dp. For example,
                // at 480 dpi the factor is 3 and both side margins become 66 px. Top and bottom
                // are kept.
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
                // A null side counts as 0dp. Each value is converted by DensityUtils and truncated
                // to whole pixels, so 8dp at a factor of 2.625 gives 21 px.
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
            // Rotates to the absolute angle, not by it, over 500 ms. Calling it twice with the
            // same angle therefore causes no second turn.
            imageView.animate().rotation(angle).setDuration(500).start()
        }

        @JvmStatic
        fun addDivider(recyclerView: RecyclerView?, drawable: Drawable?) {
            if (recyclerView == null) return
            // Only a LinearLayoutManager supplies an orientation for the divider; with any other
            // layout manager, or none, no decoration is added.
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val divider = DividerItemDecoration(
                    recyclerView.context,
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.orientation
                )
                // A null drawable keeps the DividerItemDecoration's default divider.
                if (drawable != null) {
                    divider.setDrawable(drawable)
                }
                recyclerView.addItemDecoration(divider)
            }
        }

        @JvmStatic
        fun expandAnimated(view: ViewGroup?, duration: Long) {
            if (view == null) return
            // Both animations need a View parent; a detached view, or one whose parent is not a
            // View, is left unchanged.
            if (view.parent !is View) return
            // Measuring at most the parent's width with an unspecified height gives the content's
            // natural height, which becomes the target height.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                (view.parent as View).width,
                View.MeasureSpec.AT_MOST
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            val viewHeight = view.measuredHeight
            if (view.layoutParams != null) {
                // The height is set to 1 before the animation starts, so the view begins almost
                // collapsed rather than flashing at full size.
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
            // The view's current laid-out height is the starting point, and HeightAnimation is
            // given 0 as its other height.
            val viewHeight = view.height
            val animation = HeightAnimation(view, viewHeight, 0)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = duration
            view.startAnimation(animation)
        }

        /**
         * A restricted user only uses the chemical database: no orders, cart or order badges.
         */
        @JvmStatic
        fun isRestrictedUser(user: com.calvitro.mobile.lib.commerce.data.user.User?): Boolean =
            user?.isChemicalDatabaseOnlyUser ?: false

        @JvmStatic
        fun getLayoutInflater(view: View): LayoutInflater {
            val context = view.context
            // The inflater is obtained from the view's context through BaseDecoder.
            return BaseDecoder.getLayoutInflater(context)
        }

        @JvmStatic
        fun isVisible(view: View?): Boolean {
            // GONE and INVISIBLE both count as not visible, as does a null view.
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
                android.util.Log.e("AppUtils", "Error when opening URL<$url>", e)
            }
        }

        @JvmStatic
        fun isFrenchOrBisCompany(company: SalesCompany?): Boolean {
            val countryCode = company?.countryCode
            // Both "FR" and "BIS" match regardless of case; a null company or country code gives
            // false.
            return if (countryCode != null && countryCode.equals("FR", ignoreCase = true)) true else company?.countryCode?.equals(
                "BIS",
                ignoreCase = true
            ) ?: false
        }

        /**
         * true shows each non-null view and false makes it GONE; a null collection does nothing.
         */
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
            // Null or whitespace-only text hides the view. Whitespace text is still assigned, only
            // hidden.
            setVisibleOrGone(textView, !(text == null || text.isBlank()))
        }

        @JvmStatic
        fun setUserNameStyle(userNameTextView: TextView?, user: User?) {
            // A signed-in user's name is kept to one line and cut with an ellipsis at the end.
            if (user != null && !user.isAnonymous) {
                userNameTextView?.setLines(1)
                userNameTextView?.maxLines = 1
                userNameTextView?.ellipsize = TextUtils.TruncateAt.END
                userNameTextView?.gravity = Gravity.NO_GRAVITY
            } else {
                // setLines(2) fixes the height at two lines, then maxLines = MAX_VALUE lifts the
                // upper limit. The anonymous case therefore takes at least two lines, can grow,
                // and is aligned to the end.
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
            // The address is trimmed before matching, so surrounding spaces do not make it
            // invalid.
            return !isNullOrBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email!!.trim().toString())
                .matches()
        }

        @JvmStatic
        fun concatStrings(value: String?, suffix: String?): String? =
            if (value != null) StringConcat.concat(value, suffix) else null

        @JvmStatic
        fun getResourceIdFromAttr(resId: Int, context: Context): Int {
            // The attribute is read from the platform Animation_Activity style. -1 is returned
            // when that style does not define it. The TypedArray is recycled before returning, as
            // it must be once read.
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(resId))
            val result = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return result
        }

        @JvmStatic
        fun isFingerprintAvailable(context: BaseActivity): Boolean {
            // All four conditions are required: both system services present, fingerprint hardware
            // detected, at least one fingerprint enrolled and a secure lock screen. The first that
            // fails returns false.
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
            // A missing company or a null flag counts as showing planned orders.
            return company?.showPlannedOrders ?: true
        }

        @JvmStatic
        fun getLocale(company: SalesCompany?): Locale {
            // Both language and country must be non-blank, or Locale.UK is used. The country "BIS"
            // maps to "FR" here by exact, case-sensitive match, so language "fr" with country
            // "BIS" gives Locale("fr", "FR").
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
                // Input must split on "." into exactly three parts, a.b.c, which are passed as (c,
                // b, a). Null, empty or wrongly split input, or any non-numeric part (a
                // NumberFormatException caught below), gives null.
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
                // At most one trailing slash is removed, so a value ending in "//" keeps one
                // slash.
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
                // The "//" test must come before the "/" test, because a protocol-relative URL
                // also starts with "/". Such a URL gets only "https:" prefixed.
                if (str.startsWith("//", false)) {
                    absoluteUrl = "https:$str"
                } else if (str.startsWith("/", false)) {
                    // A path starting with "/" is joined to the configured base URL, with its
                    // trailing slash removed, so the two slashes do not double.
                    absoluteUrl = "${removeTrailingSlash(
                        ApiClient.client.config.baseUrl
                    )}$str"
                } else if (!str.startsWith("https://", false) && str.startsWith(
                        "http://",
                        false
                    )
                ) {
                    absoluteUrl = str.replaceFirst("http", "https", false)
                }

                return absoluteUrl
            }
        }

        @JvmStatic
        fun getFirstError(errorList: ErrorList): com.calvitro.mobile.lib.http.error.Error? {
            // A null or empty error list gives null; otherwise the first entry is returned.
            return if (errorList.errors != null && errorList.errors.isNotEmpty()) errorList.errors[0] as com.calvitro.mobile.lib.http.error.Error? else null
        }

        @JvmStatic
        fun getFirstErrorMessage(errorList: ErrorList): String? {
            val error = getFirstError(errorList)
            // With no error the result is "" rather than null. An error that is present returns
            // its message as is, which may itself be null.
            return if (error != null) error.message else ""
        }

        @JvmStatic
        fun sha256Hex(value: String?): String? {
            var hex: String? = null
            // Null or blank input returns null. Otherwise the UTF-8 bytes are hashed, and a
            // missing SHA-256 provider is rethrown as IllegalArgumentException.
            if (value != null && !value.isBlank()) {
                val bytes = value.toByteArray(StandardCharsets.UTF_8)
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("SHA-256")
                } catch (e: NoSuchAlgorithmException) {
                    throw IllegalArgumentException(e)
                }
                val hash = digest.digest(bytes)
                // Each byte needs two hex digits (shl 1 doubles the size), so the 32-byte digest
                // becomes 64 lowercase characters.
                val hexChars = CharArray(hash.size shl 1)
                var index = 0
                for (b in hash) {
                    // The high nibble is masked and shifted, the low nibble masked, and both index
                    // the digit table. A byte of -1 masks to 0xf0, shifts to 15, and yields "ff".
                    hexChars[index] = "0123456789abcdef"[(b.toInt() and 0xf0) ushr 4]
                    hexChars[index + 1] = "0123456789abcdef"[b.toInt() and 0xf]
                    index += 2
                }
                hex = String(hexChars)
            }
            return hex
        }

        @JvmStatic
        fun toggleVisibility(view: View?, gone: Boolean?) {
            if (view != null) {
                val visibility = view.visibility
                // A visible view is hidden: GONE when gone is true, INVISIBLE when it is false or
                // null. A view that is INVISIBLE or GONE is made VISIBLE.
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
        fun setBackgroundDrawableRes(view: View?, drawableRes: Int) {
            if (view != null) {
                // The drawable is loaded through CategoryCacheStore with the view's context and
                // replaces the current background.
                view.background = CategoryCacheStore.loadDrawable(drawableRes, view.context)
            }
        }


    }
}
