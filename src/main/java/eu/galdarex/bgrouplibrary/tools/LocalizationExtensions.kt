package eu.galdarex.bgrouplibrary.tools

import eu.galdarex.bgrouplibrary.data.LocalizedString

/**
 * The localized text of a key, for callers that import the function form (String.localized and
 * String.localizedFormat are in LocalizedKeys.kt).
 */
fun localize(key: String): LocalizedString = LocalizationManager.localize(key)
