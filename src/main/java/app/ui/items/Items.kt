package app.ui.items

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton.ButtonColor

/**
 * Section header with a title and an optional subtitle; both are localization keys when
 * localizable is set.
 */
class HeaderItem(
    id: String,
    @JvmField val localizable: Boolean,
    @JvmField var title: String?,
    @JvmField var subtitle: String?,
    @JvmField val textAppearance: Int,
) : ListItem(id) {
    constructor(id: String, title: String?, subtitle: String?, localizable: Boolean) :
        this(id, localizable, title, subtitle, R.style.Bstyle_Header_Section)

    constructor(id: String, title: String?, subtitle: String?) : this(id, title, subtitle, false)

    override fun isContentSame(other: ListItem?): Boolean = other is HeaderItem &&
        localizable == other.localizable && title == other.title && subtitle == other.subtitle &&
        textAppearance == other.textAppearance
}

/**
 * Header line of a group, e.g. a date, showing text as it is.
 */
class DateHeaderItem(id: String?, @JvmField val text: String) : ListItem(id ?: "") {
    override fun isContentSame(other: ListItem?): Boolean = other is DateHeaderItem && text == other.text
}

/**
 * Full-width SimpleProgressButton. A backgroundColor or textColor of -1 keeps the layout's colour;
 * a null textAppearance keeps the button's.
 */
class ProgressButtonItem(
    id: String,
    @JvmField val localizable: Boolean,
    @JvmField val title: String,
    @JvmField var enabled: Boolean,
    @JvmField val buttonColor: ButtonColor?,
    @JvmField val backgroundColor: Int,
    @JvmField val textColor: Int,
) : ListItem(id) {
    @JvmField
    var loading = false

    @JvmField
    var visible = true

    @JvmField
    var textAppearance: Int? = null

    /**
     * A button titled by a localization key, in the default style.
     */
    constructor(id: String, titleKey: String) : this(id, true, titleKey, true, null, -1, -1)

    constructor(id: String, titleKey: String, textAppearance: Int) : this(id, titleKey) {
        this.textAppearance = textAppearance
    }

    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    override fun isContentSame(other: ListItem?): Boolean = other is ProgressButtonItem &&
        title == other.title && enabled == other.enabled && loading == other.loading &&
        buttonColor == other.buttonColor && backgroundColor == other.backgroundColor &&
        textColor == other.textColor && textAppearance == other.textAppearance &&
        visible == other.visible
}

/**
 * Thin separator line.
 */
class DividerItem(id: String?) : ListItem(id ?: "") {
    override fun isContentSame(other: ListItem?): Boolean = other is DividerItem
}

/**
 * Message shown when a list has nothing to show. Text given as it is shows as it is; the
 * two-argument form takes a localization key and an icon (0 for none).
 */
class EmptyTextItem(@JvmField val text: String, @JvmField val localizable: Boolean, @JvmField val icon: Int) :
    ListItem("empty") {
    constructor(text: String) : this(text, false, 0)

    constructor(textKey: String, icon: Int) : this(textKey, true, icon)

    override fun isContentSame(other: ListItem?): Boolean = other is EmptyTextItem &&
        text == other.text && localizable == other.localizable && icon == other.icon
}

/**
 * Empty row of height dp (16 when not given).
 */
class SpaceItem(identifier: String?, height: Int? = null) : ListItem(identifier ?: "") {
    @JvmField
    val height: Int = height ?: 16

    @JvmField
    var backgroundResource: Int = 0

    override fun isContentSame(other: ListItem?): Boolean = other is SpaceItem &&
        height == other.height && backgroundResource == other.backgroundResource
}

/**
 * ImageButtonLocalizable row built from a TextButtonItemConfig; its title is a localization key.
 */
class IconButtonItem(@JvmField val config: TextButtonItemConfig) : ListItem(config.configId) {
    @JvmField val title: String = config.title
    @JvmField val localizable = true
    @JvmField val enabled: Boolean = config.isEnabled
    @JvmField val icon: Int = config.icon
    @JvmField val iconPosition: IconPosition = config.iconPosition
    @JvmField val iconSize: Int = config.iconSize
    @JvmField val textAppearance: Int = config.textAppearance
    @JvmField val underlineText: Boolean = config.underlineText
    @JvmField val tintColor: Int = config.tintColor
    @JvmField val backgroundColor: Int = config.backgroundColor
    @JvmField val centerHorizontal: Boolean = config.centerHorizontal

    override fun isContentSame(other: ListItem?): Boolean = other is IconButtonItem && config == other.config
}

/**
 * A single line of text, by default the localized "loading" label shown while a list loads.
 */
class LabelItem(@JvmField val text: String, @JvmField val localizable: Boolean) : ListItem("label") {
    constructor() : this("common_loading", true)

    override fun isContentSame(other: ListItem?): Boolean = other is LabelItem &&
        text == other.text && localizable == other.localizable
}
