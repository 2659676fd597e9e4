/*
 * Groups a stoerer and two product labels in one inflated layout. It assigns the product's digital
 * label and group labels to the two label slots, adjusts the stoerer's style, and passes discount
 * text and visibility on to the stoerer.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.utils.StringUtils

class StoererGroupView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs)  {

    val storerView: StoererView

    val digitalLabel: ProductLabelView

    val productGroupLabel: ProductLabelView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.storer_group_view, this, true);
        this.storerView = view.findViewById(R.id.storer)
        this.digitalLabel = view.findViewById(R.id.digital_label)
        this.productGroupLabel = view.findViewById(R.id.product_group_label)
    }

    /**
     * With a digital label, the first slot shows it and the second slot shows group 0. Without
     * one, group 0 goes to the first slot and group 1 to the second. A slot that gets no data
     * keeps whatever it showed before.
     */
    fun updateLabels(product: Product?) {
        val hasDigitalLabel = StringUtils.hasValue(product?.digitalLabel)
        val productGroupData = product?.getProductGroupData()
        if (hasDigitalLabel) {
            this.digitalLabel.setDigitalLabel(product?.digitalLabel)
            productGroupData?.getOrNull(0)?.let { data -> this.productGroupLabel.setProductGroupLabel(data) }
        } else {
            productGroupData?.getOrNull(0)
                ?.let { data -> this.digitalLabel.setProductGroupLabel(data) }
            productGroupData?.getOrNull(1)
                ?.let { data -> this.productGroupLabel.setProductGroupLabel(
                    data
                ) }
        }
    }

    /**
     * Each call adds 1 pixel to the stoerer's top margin, so calling it twice adds 2. The cast
     * throws if the stoerer's layout params are not `MarginLayoutParams`.
     */
    fun applyStyle() {
        this.storerView.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).leftMargin += 0
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin += 1
            (layoutParams as ViewGroup.MarginLayoutParams).rightMargin += 0
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += 0


            setTextAppearance(R.style.GroupStoererTextAppearance_Caption)
        }
    }

    /** The price view shows its discount on this group's stoerer. */
    fun linkWithPrice(price: PriceProgress) {
        price.storerView = storerView
    }

    fun setDiscount(formatted: String) {
        storerView.setDiscount(formatted)
    }

    /**
     * Expects one of the `View` visibility constants, such as `View.GONE`.
     */
    fun setDiscountVisibility(visibility: Int) {
        storerView.visibility = visibility
    }
}
