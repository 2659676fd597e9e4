package eu.galdarex.bgrouplibrary.tools

import eu.galdarex.bgrouplibrary.data.LocalizedString

/**
 * Kotlin forms of the LocalizationManager lookups: a key localized, or localized with its
 * arguments filled in.
 */
fun String.localized(): LocalizedString = LocalizationManager.localize(this)

fun String.localizedFormat(vararg args: Any?): LocalizedString = LocalizationManager.localizeWithArgs(this, *args)

fun localize(key: String): LocalizedString = LocalizationManager.localize(key)
