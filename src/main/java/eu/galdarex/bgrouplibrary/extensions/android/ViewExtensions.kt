/*
 * Null-tolerant extension helpers for Android views that switch visibility, set padding, margins,
 * size and text, tweak SearchView internals, toggle enabled or activated flags, and animate a
 * ViewGroup's height open or shut. Most receivers are nullable, and those helpers do nothing when
 * the receiver is null. The visibility helpers build on visible, inVisible and gone, so changing
 * those three changes every caller. retrieveVisibilityOf and setVisibilityOf form a
 * snapshot-and-restore pair, and the overloads at the end pass the same values as the defaults of
 * the full versions.
 */
package eu.galdarex.bgrouplibrary.extensions.android

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.kotlin.matchAndCreateHtmlHighlighting
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.DrawableUtils
import eu.galdarex.bgrouplibrary.utils.StringUtils
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import eu.galdarex.bgrouplibrary.views.VoucherView

const val SNACKBAR_DURATION_SUCCESSOR_REPLACEMENT = 5000

/**
 * A hidden view (INVISIBLE or GONE) always becomes VISIBLE. A visible view becomes GONE only when
 * toGone is true; false or null makes it INVISIBLE. For example, toggleVisibility(true) on a GONE
 * view shows it, and a second call hides it as GONE.
 */
fun View?.toggleVisibility(toGone: Boolean? = false) {
    this?.run {
        when (visibility) {
            View.INVISIBLE, View.GONE -> visible()
            else -> when (toGone) {
                true -> gone()
                else -> inVisible()
            }
        }
    }
}

fun View?.visible() {
    this?.run {
        visibility = View.VISIBLE
    }
}

fun View?.inVisible() {
    this?.run {
        visibility = View.INVISIBLE
    }
}

fun View?.gone() {
    this?.run {
        visibility = View.GONE
    }
}

fun View.layoutInflater(): LayoutInflater = this.context.layoutInflater()

fun Context?.layoutInflaterByContext(): LayoutInflater? = this?.layoutInflater()

/**
 * The safe cast yields null both when there is no child at atIndex and when the child is not a T,
 * so callers cannot tell the two cases apart.
 */
inline fun <reified T: View?> ViewGroup.child(atIndex: Int): T? {
    return this.getChildAt(atIndex) as? T
}

fun View?.clickListener(listener: (() -> Unit)) {
    this?.run {
        setOnClickListener {
            listener()
        }
    }
}

/**
 * Follows the fixed child index path 0, 2, 1, 1 through the SearchView's layout. If any step is
 * not a ViewGroup, or the last view is not an AppCompatImageView, the chain gives null and no
 * listener is attached.
 */
fun SearchView?.serveListenerForCloseButton(listener: () -> Unit) {
    this?.run {
        // Walks the SearchView's internal layout down to its close button
        this.getChildAt(0).let {
            (it as? ViewGroup)?.getChildAt(2).let {
                (it as? ViewGroup)?.getChildAt(1).let {
                    (it as? ViewGroup)?.getChildAt(1).let {
                        (it as? AppCompatImageView)
                    }
                }
            }
        }?.let {
            // setOnClickListener replaces any listener the close button already had.
            it.clickListener(listener)
        }
    }
}

/**
 * Resolves the id through DrawableUtils.copy and hands the result to the Drawable overload below,
 * so both overloads end in the same assignment.
 */
fun View?.drawableForBackground(@DrawableRes drawableId: Int) = this?.run {
    drawableForBackground(DrawableUtils.copy(this.context, drawableId))
}

fun View?.drawableForBackground(drawable: Drawable?) {
    this?.run {
        this.background = drawable
    }
}

/**
 * The colour list is read with the view's context or, failing that, ApiClient.instance. The call
 * returns null when the receiver is null.
 */
fun View?.backgroundTint(@ColorRes colorId: Int) = this?.run {
    backgroundTintList = ContextCompat.getColorStateList(this.context ?: ApiClient.instance, colorId)
}

/**
 * Each argument is in dp, and a null argument counts as 0. ViewUtils.dpToPixel converts the value
 * and toInt truncates it, so a result of 10.7 px becomes 10 px.
 */
fun View?.padding(leftPadding: Float? = 0f, topPadding: Float? = 0f, rightPadding: Float? = 0f, bottomPadding: Float? = 0f) {
    this?.run {
        setPadding(ViewUtils.dpToPixel(this.context, leftPadding ?: 0f).toInt(), ViewUtils.dpToPixel(this.context, topPadding ?: 0f).toInt(), ViewUtils.dpToPixel(this.context, rightPadding ?: 0f).toInt(), ViewUtils.dpToPixel(this.context, bottomPadding ?: 0f).toInt())
    }
}

fun View?.switchToVisibleOrGone(visible: Boolean) {
    this?.run {
        when (visible) {
            true -> this.visible()
            false -> this.gone()
        }
    }
}

/**
 * Only acts when the parent is itself a View. Any other ViewParent is ignored.
 */
fun ViewParent?.switchToVisibleOrGoneParent(visible: Boolean) {
    (this as? View)?.run {
        switchToVisibleOrGone(visible)
    }
}

fun View?.switchToVisibleOrInVisible(visible: Boolean) {
    this?.run {
        when (visible) {
            true -> this.visible()
            false -> this.inVisible()
        }
    }
}

/**
 * Null collections and null entries are skipped.
 */
fun switchToVisibleOrGoneOf(visible: Boolean, views: Collection<View?>?) {
    views?.forEach { it?.switchToVisibleOrGone(visible) }
}

fun switchToVisibleOrInVisibleOf(visible: Boolean, views: Collection<View?>?) {
    views?.forEach { it?.switchToVisibleOrInVisible(visible) }
}

/**
 * A null argument keeps that side's current margin. Views whose layout params are not
 * MarginLayoutParams are left unchanged.
 */
fun View?.setMargin(leftMargin: Int? = null, topMargin: Int? = null, rightMargin: Int? = null, bottomMargin: Int? = null) {
    this?.run {
        if (layoutParams == null || layoutParams !is ViewGroup.MarginLayoutParams)
            return

        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(leftMargin ?: this.leftMargin,
                topMargin ?: this.topMargin,
                rightMargin ?: this.rightMargin,
                bottomMargin ?: this.bottomMargin)
            // From API 17 the start and end margins are also set from the left and right values,
            // so a relative margin left on the params cannot override the new left or right
            // margin.
            if (isApiEqualsGreater(17)) {
                marginStart = leftMargin ?: this.leftMargin
                marginEnd = rightMargin ?: this.rightMargin
            }
            // Assigning the params back to the view makes it request a new layout so the new
            // margins take effect.
            layoutParams = this
        }
    }
}

/**
 * Height comes first in the parameter list. setWidthHeight(100) sets the height to 100 and leaves
 * the width as it is, and a null value keeps the current size.
 */
fun View?.setWidthHeight(height: Int? = null, width: Int? = null) {
    this?.run {
        layoutParams?.apply {
            this.width = width ?: this.width
            this.height = height ?: this.height
            layoutParams = this
        }
    }
}

fun TextView?.adjustGravity(gravity: Int?) {
    this?.apply { gravity?.apply { this@adjustGravity?.gravity = gravity } }
}

/**
 * A present, non-anonymous user gets one line. A null or anonymous user gets two.
 */
fun TextView?.adjustLinesForTextViewInsidePriceProgress(user: User?) {
    this?.setLines(if (user != null && !user.isAnonymous) 1 else 2)
}

/**
 * setLines sets both the minimum and the maximum line count. In the else branch, maxLines is set
 * after it to lift the maximum, so the text keeps at least two lines and can grow; swapping the
 * two calls would fix it at two lines.
 */
fun TextView?.adjustLayoutForPriceDisplayerSuccessor(user: User?) {
    if (user != null && !user.isAnonymous) {
        this?.setLines(1)
        this?.maxLines = 1
        this?.ellipsize = TextUtils.TruncateAt.END
        this?.gravity = Gravity.NO_GRAVITY
    } else {
        this?.setLines(2)
        this?.maxLines = Int.MAX_VALUE
        this?.ellipsize = null
        this?.gravity = Gravity.END
    }
}

/**
 * The text is set first, then the view is shown only for non-blank text. Null, empty or
 * whitespace-only text makes it GONE.
 */
fun TextView?.setTextAndVisibility(textValue: String?) {
    this?.apply {
        text = textValue
    }.switchToVisibleOrGone(!(textValue == null || textValue.isBlank()))
}

fun TextView?.setTextNullSafe(textValue: String?) {
    this?.apply {
        text = textValue
    }
}

fun TextView?.setHintNullSafe(textValue: String?) {
    this?.apply {
        hint = textValue
    }
}

/**
 * Finds the inner text field by the framework id name search_src_text and colours it with
 * getColorWithId. A null textColor does nothing.
 */
fun SearchView?.selectTextColorForSearchView(@ColorRes textColor: Int? = R.color.main_stone) {
    this?.apply {
        textColor?.let {
            findViewById<View>(context.resources.getIdentifier("android:id/search_src_text", null, null)).let {
                (it as TextView).setTextColor(this.context.getColorWithId(textColor))
            }
        }
    }
}

fun TextView?.markAllText() {
    this?.apply {
        // Select-all-on-focus is enabled before focus is requested, so gaining focus here selects
        // the whole text.
        setSelectAllOnFocus(true)
        requestFocus()
    }
}

/**
 * Builds HTML highlighting for toMatch in the accent colour and parses it with
 * StringUtils.fromHtml before setting it.
 */
fun TextView?.matchAndHighlight(txtToSet: String?, toMatch: String?) {
    this?.apply {
        text = StringUtils.fromHtml(
            txtToSet.matchAndCreateHtmlHighlighting(toMatch,
                this?.context?.getColorWithId(R.color.colorAccent)))
    }
}

/**
 * Asks for the soft keyboard to be shown whenever the dialog window gains focus. Returns null when
 * the dialog or its window is null.
 */
fun AlertDialog?.showKeyboardOnDialog() = this?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

/**
 * A null view counts as not visible, and so do both INVISIBLE and GONE.
 */
fun View?.isVisible() = this?.visibility == View.VISIBLE

/**
 * Only RelativeLayout params are changed. They are assigned back so the view relayouts.
 */
fun View?.centerVertical() {
    (this?.layoutParams as? RelativeLayout.LayoutParams)?.run {
        this.addRule(RelativeLayout.CENTER_VERTICAL)
        this@centerVertical?.layoutParams = this
    }
}

/**
 * In RelativeLayout, a subject of 0 clears the rule. The params are changed in place and not
 * reassigned.
 */
fun View?.removeRule(rule: Int) {
    (this?.layoutParams as? RelativeLayout.LayoutParams).run {
        this?.addRule(rule, 0)
    }
}

fun View?.backgroundColor(@ColorRes colorId: Int) = this?.setBackgroundColor(this.context.getColorWithId(colorId))

/**
 * A null flag disables the view.
 */
fun View?.switchToEnableOrDisable(enable: Boolean?) {
    this?.isEnabled = enable ?: false
}

fun switchToEnableOrDisable(enable: Boolean?, vararg views: View?) {
    views?.forEach { it.switchToEnableOrDisable(enable) }
}

fun View?.switchToActivatedDeactivated(activate: Boolean) {
    this?.isActivated = activate
}

/**
 * Records each view's current visibility so setVisibilityOf can restore it later. A view passed
 * twice is stored only once.
 */
fun retrieveVisibilityOf(vararg views: View): MutableMap<View, Int> {
    return mutableMapOf<View, Int>().apply {
        views.forEach {
            this[it] = it.visibility
        }
    }
}

fun setVisibilityOf(views: Map<View, Int>) {
    views.forEach { (k, v) -> k.visibility = v }
}

/**
 * Does nothing if any argument is null. With a gift selected and a company that forbids combining
 * vouchers with gifts, the input is disabled and the error shown; every other case enables the
 * input and hides the error.
 */
fun VoucherView?.giftIsSelectedVoucherView(isGiftSelected: Boolean?, salesCompany: SalesCompany?) {
    if (this != null && salesCompany != null && isGiftSelected != null) {
        val voucherInput = this.findViewById<View>(R.id.fragment_cart_voucher_input)
        val voucherError = this.findViewById<View>(R.id.fragment_cart_voucher_gift_error)
        if (isGiftSelected) {
            voucherInput.switchToEnableOrDisable(!salesCompany.isAvoidVoucherAndGiftCombination)
            voucherError.switchToVisibleOrGone(salesCompany.isAvoidVoucherAndGiftCombination)
        } else {
            voucherInput.switchToEnableOrDisable(true)
            voucherError.switchToVisibleOrGone(false)
        }
    }
}

/**
 * Only runs when the parent is a View. targetHeight holds the parent's width and serves as an
 * AT_MOST width limit, with the height left unspecified, so measuredHeight is the natural height
 * of the content at that width.
 */
fun ViewGroup?.expandWithAnimation(time: Long = 500) {
    this?.run {
        if (this.parent != null && this.parent is View) {
            val targetHeight = (this.parent as View).width
            measure(View.MeasureSpec.makeMeasureSpec(targetHeight, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val hTarget = measuredHeight

            // Starts the animation from 1 px, so the first frame does not show the full-height
            // view.
            layoutParams?.height = 1

            object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    // At 0 the view stays invisible and at 1 it takes the exact measured height.
                    // In between, the height is hTarget times the interpolated time, so for
                    // hTarget 200 and an interpolated time of 0.5 it is 100.
                    when (interpolatedTime) {
                        1f -> {
                            layoutParams?.height = hTarget
                            visible()
                        }
                        0f -> {
                            inVisible()
                        }
                        else -> {
                            layoutParams?.height = (hTarget * interpolatedTime).toInt()
                            visible()
                        }
                    }
                    requestLayout()
                }

                /**
                 * Returning true tells the framework the animation changes the view's bounds.
                 */
                override fun willChangeBounds(): Boolean {
                    return true
                }
            }.run {
                interpolator = AccelerateDecelerateInterpolator()
                duration = time
                startAnimation(this)
            }
        }
    }
}

/**
 * Shrinks from the current height to 0 over the interpolated time. For a start height of 300 and
 * an interpolated time of 0.25 the height is 225. At the end the height stays 0 and the view
 * becomes GONE, and expandWithAnimation measures it again.
 */
fun ViewGroup?.collapseWithAnimation(time: Long = 500) {
    this?.run {
        if (this.parent != null && this.parent is View) {
            val initialHeight = height

            object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    if (interpolatedTime == 1f) {
                        layoutParams?.height = 0
                        requestLayout()
                        gone()
                    } else {
                        layoutParams?.let {
                            it.height = (initialHeight - initialHeight * interpolatedTime).toInt()
                        }
                        visible()
                    }
                    requestLayout()
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }.run {
                interpolator = AccelerateDecelerateInterpolator()
                duration = time
                startAnimation(this)
            }
        }
    }
}

fun Editable?.getEditableTextNullSafe(): String? = this?.toString()

fun TextView?.getTextNullSafe(): String? = this?.text?.toString()

fun ViewGroup?.addViewToLayout(viewToAdd: View?) = this?.run { addView(viewToAdd) }

/**
 * These overloads forward the same values the full versions use as defaults (500 ms here, 0 dp for
 * padding, main_stone, false), so both call forms behave alike.
 */
fun ViewGroup?.collapseWithAnimation() {
    this.collapseWithAnimation(500)
}

fun ViewGroup?.expandWithAnimation() {
    this.expandWithAnimation(500)
}

fun View?.padding() {
    this.padding(0f, 0f, 0f, 0f)
}

fun View?.padding(leftPadding: Float?) {
    this.padding(leftPadding, 0f, 0f, 0f)
}

fun View?.padding(leftPadding: Float?, topPadding: Float?) {
    this.padding(leftPadding, topPadding, 0f, 0f)
}

fun View?.padding(leftPadding: Float?, topPadding: Float?, rightPadding: Float?) {
    this.padding(leftPadding, topPadding, rightPadding, 0f)
}

fun SearchView?.selectTextColorForSearchView() {
    this.selectTextColorForSearchView(R.color.main_stone)
}

fun View?.toggleVisibility() {
    this.toggleVisibility(false)
}
