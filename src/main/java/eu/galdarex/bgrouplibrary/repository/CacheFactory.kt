/*
 * Supplies a new ConsentRepository for each context it is invoked with.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

internal object CacheFactory : (Context) -> ConsentRepository {
    override fun invoke(context: Context): ConsentRepository {
        return ConsentRepository(context)
    }
}
