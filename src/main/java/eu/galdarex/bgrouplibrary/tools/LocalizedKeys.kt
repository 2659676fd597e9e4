package eu.galdarex.bgrouplibrary.tools

import eu.galdarex.bgrouplibrary.data.LocalizedString

/** The localized text of this key. */
fun String.localized(): LocalizedString = LocalizationManager.localize(this)

/** The localized text of this key with its placeholders filled from args. */
fun String.localizedFormat(vararg args: Any?): LocalizedString = LocalizationManager.localizeWithArgs(this, *args)
