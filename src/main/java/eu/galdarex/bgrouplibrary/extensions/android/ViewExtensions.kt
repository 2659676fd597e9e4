package eu.galdarex.bgrouplibrary.extensions.android

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvitro.mobile.lib.commerce.data.user.User

/** Visibility helpers for views; a null view is left alone. */
fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.inVisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.switchToVisibleOrGone(show: Boolean) {
    if (show) visible() else gone()
}

fun View?.switchToVisibleOrInVisible(show: Boolean) {
    if (show) visible() else inVisible()
}

/** Shows a hidden view and hides a shown one. */
fun View?.toggleVisibility() {
    switchToVisibleOrGone(this?.visibility != View.VISIBLE)
}

fun switchToVisibleOrGoneOf(show: Boolean, views: Collection<View?>) {
    views.forEach { it.switchToVisibleOrGone(show) }
}

fun switchToVisibleOrInVisibleOf(show: Boolean, views: Collection<View?>) {
    views.forEach { it.switchToVisibleOrInVisible(show) }
}

/** The current visibility of each view, to be given back to [setVisibilityOf] later. */
fun retrieveVisibilityOf(views: Collection<View?>): MutableMap<View, Int> {
    val visibilities = LinkedHashMap<View, Int>()
    views.forEach { view -> if (view != null) visibilities[view] = view.visibility }
    return visibilities
}

fun setVisibilityOf(visibilities: Map<View, Int>) {
    visibilities.forEach { (view, visibility) -> view.visibility = visibility }
}

fun TextView?.adjustGravity(gravity: Int) {
    this?.gravity = gravity
}

/** Margins given as null keep their current value; the view must sit in a ViewGroup with margins. */
fun View.setMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    layoutParams = params
}

fun View.setWidthHeight(width: Int? = null, height: Int? = null) {
    val params = layoutParams ?: return
    width?.let { params.width = it }
    height?.let { params.height = it }
    layoutParams = params
}

fun drawableForBackground(view: View?, drawable: Drawable?) {
    view?.background = drawable
}

/** The successor's price takes the place of its loading view: shown, aligned to the start. */
fun TextView?.adjustLayoutForPriceDisplayerSuccessor(user: User?) {
    if (this == null) return
    switchToVisibleOrGone(user != null)
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
}
