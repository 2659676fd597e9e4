/*
 * Row holder for a product row with three clickable segments, each a group holding a text and an
 * image. Views are found by id on first access and then cached. bindButtons sets each segment's
 * click handling and enabled state from the item's map. The style methods tint a segment's group,
 * text and icon from three color resources, so callers choose the look of each segment separately.
 */
package app.ui3


import eu.galdarex.bgrouplibrary.R
import adapters.ClickDispatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import androidx.recyclerview.widget.RecyclerView

class ProductRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val firstGroup by lazy { itemView.findViewById<ViewGroup>(R.id.rlNormalFirst) }
    val firstText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTextFirst) }
    val firstImage by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivImageFirst) }
    val secondGroup by lazy { itemView.findViewById<ViewGroup>(R.id.rlNormalSecond) }
    val secondText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTextSecond) }
    val secondImage by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivImageSecond) }
    val thirdGroup by lazy { itemView.findViewById<ViewGroup>(R.id.rlNormalThird) }
    val thirdText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTextThird) }
    val thirdImage by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivImageThird) }
    val fourthGroup by lazy { itemView.findViewById<ViewGroup>(R.id.rlSecond) }
    val fifthGroup by lazy { itemView.findViewById<ViewGroup>(R.id.rlThird) }
    val sixthGroup by lazy { itemView.findViewById<ViewGroup>(R.id.rlFourth) }

    /**
     * These are color resource ids, not color values: text colors resolve them through
     * getColorCompat with the view's context, while tints pass the id straight to
     * setBackgroundTintColor.
     */
    private val defaultColorRes = R.color.colorBrightGray
    private val activeColorRes = R.color.colorSolitary
    private val highlightColorRes = R.color.colorAqua

    /**
     * Segments pair with states as second with ONE, first with TWO and third with THREE. A segment
     * is clickable and enabled only when the map holds Boolean true for its state; a null map, a
     * missing key or a non-Boolean value disables it. For example, a map of ONE to true leaves
     * only the second segment active.
     */
    fun bindButtons(item: ChemicalSectionItem) {
        secondGroup.setOnClickListener(ClickDispatcher(29, item, ProtectiveProductState.ONE))
        secondGroup.setClickable(item.map?.get(ProtectiveProductState.ONE) as? Boolean ?: false)
        secondGroup.setEnabled(item.map?.get(ProtectiveProductState.ONE) as? Boolean ?: false)

        firstGroup.setOnClickListener(ClickDispatcher(29, item, ProtectiveProductState.TWO))
        firstGroup.setClickable(item.map?.get(ProtectiveProductState.TWO) as? Boolean ?: false)
        firstGroup.setEnabled(item.map?.get(ProtectiveProductState.TWO) as? Boolean ?: false)

        thirdGroup.setOnClickListener(ClickDispatcher(29, item, ProtectiveProductState.THREE))
        thirdGroup.setClickable(item.map?.get(ProtectiveProductState.THREE) as? Boolean ?: false)
        thirdGroup.setEnabled(item.map?.get(ProtectiveProductState.THREE) as? Boolean ?: false)
    }

    /**
     * Despite the parameter names, image is the text view and second is the icon. first always
     * gets the active tint, while third, the text color and the icon tint switch between highlight
     * and default, so highlighted false gives the same result as applyDefaultStyle.
     */
    fun applyStyle(first: ViewGroup, image: AppCompatTextView, second: AppCompatImageView, third: ViewGroup, highlighted: Boolean) {
        if (highlighted) {
            AppUtils.setBackgroundTintColor(first, activeColorRes)
            AppUtils.setBackgroundTintColor(third, highlightColorRes)
            image.setTextColor(BaseDecoder.getColorCompat(highlightColorRes, image.context))
            AppUtils.setBackgroundTintColor(second, highlightColorRes)
        } else {
            AppUtils.setBackgroundTintColor(first, activeColorRes)
            AppUtils.setBackgroundTintColor(third, defaultColorRes)
            image.setTextColor(BaseDecoder.getColorCompat(defaultColorRes, image.context))
            AppUtils.setBackgroundTintColor(second, defaultColorRes)
        }
    }

    /**
     * This is the inverse of the highlighted applyStyle: host and cuee take the highlight tint,
     * while the text color and the icon tint take the active color.
     */
    fun applyHighlight(host: ViewGroup, view: AppCompatTextView, imageView: AppCompatImageView, cuee: ViewGroup) {
        AppUtils.setBackgroundTintColor(host, highlightColorRes)
        AppUtils.setBackgroundTintColor(cuee, highlightColorRes)
        view.setTextColor(BaseDecoder.getColorCompat(activeColorRes, view.context))
        AppUtils.setBackgroundTintColor(imageView, activeColorRes)
    }

    fun applyDefaultStyle(first: ViewGroup, image: AppCompatTextView, second: AppCompatImageView, third: ViewGroup) {
        AppUtils.setBackgroundTintColor(first, activeColorRes)
        AppUtils.setBackgroundTintColor(third, defaultColorRes)
        image.setTextColor(BaseDecoder.getColorCompat(defaultColorRes, image.context))
        AppUtils.setBackgroundTintColor(second, defaultColorRes)
    }
}
