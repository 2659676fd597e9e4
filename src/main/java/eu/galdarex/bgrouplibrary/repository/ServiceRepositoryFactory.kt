/*
 * Exposes the ServiceHelperRepository constructor as a (Context) -> ServiceHelperRepository
 * function.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

internal object ServiceRepositoryFactory {

    val factory: (Context) -> ServiceHelperRepository = ::ServiceHelperRepository

}
