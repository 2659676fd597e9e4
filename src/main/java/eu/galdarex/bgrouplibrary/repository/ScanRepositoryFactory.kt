/*
 * Exposes the PrimaryRepository constructor as a (Context) -> PrimaryRepository function.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

internal object ScanRepositoryFactory {

    val factory: (Context) -> PrimaryRepository = ::PrimaryRepository

}
