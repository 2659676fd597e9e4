/*
 * Exposes the TssRepository constructor as a (Context) -> TssRepository function.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

internal object LegacyRepositoryFactory {

    val factory: (Context) -> TssRepository = ::TssRepository

}
