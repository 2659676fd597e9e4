/*
 * Produces OfferListActivity's lazy values: kind 0 calls createViewModel, and any other kind
 * fetches the promotion repository, throwing if that is null.
 */
package app.promotion.detail

import eu.galdarex.bgrouplibrary.repository.PromotionRepository

internal class LazyProvider(private val owner: OfferListActivity, private val kind: Int) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> owner.createViewModel()
            else -> PromotionRepository.FACTORY.getInstance(owner)!!
        }
}
