/*
 * Builds a PromotionRepository from a Context, for use where a (Context) -> repository function is
 * expected.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

object PromotionRepositoryConstructorRef : (Context) -> PromotionRepository {
    override fun invoke(p0: Context) = PromotionRepository(p0)
}
