/*
 * Factory object that builds a new SettingsRepository for each Context passed in.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

object ContextToSettingsRepositoryFunction :
    (Context) -> SettingsRepository {
    override fun invoke(p0: Context): SettingsRepository = SettingsRepository(p0)
}
