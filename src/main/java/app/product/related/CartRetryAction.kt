package app.product.related

import app.gift.ConfirmCallback

/**
 * What the cart popup of a product row runs when confirmed: adds one unit of the same article
 * again, through the list that added it (kind 2: product list row, 3: related set row).
 */
class CartRetryAction(
    private val target: Any,
    private val articleCode: String,
    private val holder: Any,
    private val kind: Int
) : ConfirmCallback {

    override fun onConfirmed() {
        when (kind) {
            2 -> (target as ProductListAdapter).addToCart(articleCode, holder as ProductItemViewHolder)
            else -> (target as RelatedSetsAdapter).addArticleToCart(articleCode, holder as ItemViewHolder)
        }
    }
}
