package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function object for PromotionRepository's Context constructor. Each invoke builds a new
 * instance.
 */
object PromotionRepositoryConstructorRef : FunctionReferenceImpl(
        1, PromotionRepository::class.java, "<init>", "<init>(Landroid/content/Context;)V", 0
), (Context) -> PromotionRepository {
    override fun invoke(p0: Context) = PromotionRepository(p0)
}
