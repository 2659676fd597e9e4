package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Builds ReorderTileRepository from a Context. Each invoke returns a new instance.
 */
object HistoryRepositoryConstructorRef : FunctionReferenceImpl(
        1, ReorderTileRepository::class.java, "<init>", "<init>(Landroid/content/Context;)V", 0
), (Context) -> ReorderTileRepository {
    override fun invoke(p0: Context) = ReorderTileRepository(p0)
}
