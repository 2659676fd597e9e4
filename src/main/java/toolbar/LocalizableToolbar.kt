package toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.LocalizedString
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView
import eu.galdarex.bgrouplibrary.views.localization.LocalizationAware

/**
 * Toolbar whose title follows a localization key (textKey). Its own theme overlay makes its
 * back arrow and overflow icon white on the dark toolbar.
 */
open class LocalizableToolbar(context: Context, attrs: AttributeSet?) :
    Toolbar(ContextThemeWrapper(context, R.style.ThemeOverlay_App_Toolbar), attrs), LocalizableView, LocalizationAware {

    var textKey: String? = null

    /**
     * The text appearance the title is given.
     */
    var titleTextAppearance: Int = 0
        set(value) {
            field = value
            setTitleTextAppearance(context, value)
        }

    /**
     * The view showing the title, once the toolbar has created it (after a title was set).
     */
    val titleTextView: TextView?
        get() = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it is TextView && it.text == title } as TextView?

    override val applicationContext: Context
        get() = context.applicationContext

    override fun setKey(localizationKey: String?) {
        textKey = localizationKey
    }

    override fun setText(text: CharSequence?) {
        title = text
    }

    override fun setText(localizedText: LocalizedString?) {
        title = localizedText?.toString()
    }

    fun setTextByKey(key: String?) {
        if (!key.isNullOrEmpty()) {
            title = LocalizationManager.localize(key).toString()
        }
    }

    override fun refreshText() {
        setTextByKey(textKey)
    }

    override fun formatWithArgs(keyDepartment: String?, keySource: String?) {
        if (!textKey.isNullOrEmpty()) {
            title = LocalizationManager.loadAndLocalize(textKey, keyDepartment, keySource).toString()
        }
    }
}
