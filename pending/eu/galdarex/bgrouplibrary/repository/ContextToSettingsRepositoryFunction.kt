package eu.galdarex.bgrouplibrary.repository

import android.content.Context

/**
 * Constructor reference as an object, equivalent to ::SettingsRepository.
 */
object ContextToSettingsRepositoryFunction :
    kotlin.jvm.internal.FunctionReferenceImpl(1, SettingsRepository::class.java, "<init>", "<init>(Landroid/content/Context;)V", 0),
    (Context) -> SettingsRepository {
    override fun invoke(p0: Context): SettingsRepository = SettingsRepository(p0)
}
