/*
 * Handles a click on a related-set row in one of two ways, chosen by the type it was built with.
 * Type 0 opens the set's target as a product through the adapter's header callback. Any other type
 * reduces the target to its digits and asks the adapter to add that code to the cart.
 */
package app.product.related

import android.view.View
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import java.util.regex.Pattern

class ItemClickHandler(
    val holder: ItemViewHolder,
    val item: RelatedSetItem,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            TYPE_OPEN_PRODUCT -> {
                val headerCallback = holder.adapter.headerCallback
                // Without a header callback the click does nothing.
                if (headerCallback != null) {
                    val target = item.relatedSet.target
                    ProductHeaderFragment.openProduct(headerCallback.fragment, target)
                }
            }
            else -> {
                val articleCode = item.relatedSet.target
                // keep only the digits of the article code
                val code = if (articleCode != null) {
                    // Removes every non-digit character, so a target "AB-12 34" becomes "1234". A
                    // target with no digits gives an empty string, which is still passed to
                    // addArticleToCart.
                    Pattern.compile("[^0-9]")
                        .matcher(articleCode)
                        .replaceAll("")
                } else {
                    null
                }
                if (code != null) {
                    holder.adapter.addArticleToCart(code, holder)
                }
            }
        }
    }

    companion object {
        private const val TYPE_OPEN_PRODUCT = 0
    }
}
