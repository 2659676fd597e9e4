/*
 * Supplies a new SecondaryRepository for each context it is invoked with.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

internal object ServiceHelperFactory : (Context) -> SecondaryRepository {
    override fun invoke(context: Context): SecondaryRepository {
        return SecondaryRepository(context)
    }
}
