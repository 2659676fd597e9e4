package eu.galdarex.bgrouplibrary.views.localization

import android.content.Context
import eu.galdarex.bgrouplibrary.data.LocalizedString

/**
 * A view whose text LocalizationManager sets from a localization key.
 */
interface LocalizableView {

    val applicationContext: Context

    fun isInEditMode(): Boolean

    fun setKey(localizationKey: String?)

    fun setText(text: CharSequence?)

    fun setText(localizedText: LocalizedString?)
}
