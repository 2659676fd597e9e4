package app.promotion.detail

import android.view.View
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.views.CustomProgressBar

/**
 * Replaces a promotion entry by its successor product; the progress bar and the row follow the
 * replacement through the response type.
 */
class SuccessorReplaceClickListener(
    val activity: PromotionDetailActivity,
    val product: Product?,
    val bar: CustomProgressBar,
    val holder: PromotionViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val callback = ResponseType(15, bar, holder)
        activity.replaceSuccessor(product as Product, null, callback)
    }
}
