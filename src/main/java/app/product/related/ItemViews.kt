/*
 * Gives typed, lazily cached access to the text views of a product row inside parent, and colors
 * and fills the price label. Each view is looked up by id on first access and then reused.
 * bindPriceText calls resolveColor and the caller's text function with the same stock status, so
 * the label's color and text always agree.
 */
package app.product.related

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.gift.StockStatus
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.store.PointOfService

class ItemViews(val parent: ViewGroup) {
    val titleView by lazy {
        parent.findViewById<AppCompatTextView>(R.id.titleView)
    }

    val priceLabel: AppCompatTextView by lazy {
        parent.findViewById<AppCompatTextView>(R.id.priceLabel)
    }

    private val originalPriceView by lazy {
        parent.findViewById<AppCompatTextView>(R.id.originalPriceView)
    }

    val serviceView by lazy {
        parent.findViewById<AppCompatTextView>(R.id.serviceView)
    }

    val netPriceView by lazy {
        parent.findViewById<AppCompatTextView>(R.id.netPriceView)
    }

    val grossPriceView by lazy {
        parent.findViewById<AppCompatTextView>(R.id.grossPriceView)
    }

    /**
     * Uses the status's own color resource when it has one; a null status or a null colorRes both
     * fall back to R.color.okkey.
     */
    fun resolveColor(stockStatus: StockStatus?) = parent.let {
        if (stockStatus?.colorRes != null) {
            ContextCompat.getColor(it.context, stockStatus.colorRes)
        } else {
            ContextCompat.getColor(it.context, R.color.okkey)
        }
    }

    /**
     * Color is applied before the text. serviceView is written only when pos is non-null, so with
     * a null pos it keeps whatever text it already had.
     */
    fun bindPriceText(
        text: (StockStatus?) -> CharSequence,
        stockStatus: StockStatus?,
        pos: PointOfService?
    ) {
        priceLabel.setTextColor(resolveColor(stockStatus))
        priceLabel.text = text(stockStatus)
        pos?.let {
            serviceView.text = pos.displayName
        }
    }
}
