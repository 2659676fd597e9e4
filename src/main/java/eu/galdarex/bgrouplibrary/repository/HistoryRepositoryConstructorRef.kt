/*
 * Builds a ReorderTileRepository from a Context, for use where a (Context) -> repository function
 * is expected.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

object HistoryRepositoryConstructorRef : (Context) -> ReorderTileRepository {
    override fun invoke(p0: Context) = ReorderTileRepository(p0)
}
