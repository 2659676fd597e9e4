package eu.galdarex.bgrouplibrary.data.cms

/**
 * The kinds of CMS components the backend sends in a component's "type" field.
 */
enum class Type {
    CAROUSEL_TEASER,
    SEARCH_PHRASE_TEASER,
    CATEGORY_TEASER,
    PRODUCT_TEASER,
    VIDEO_TEASER,
    VIDEO_TEASERS,
    IMAGE_TEASER,
    TEXT_TEASER,
    TABLE_TEASER,
    CONTENT_TEASER,
    HEADLINE_TEASER,
    TABS,
    IMAGE_TEXT_TEASER,
    LARGE_TEXT_TEASER,
    CAROUSEL_IMAGE_TEASER,
    VERTICAL_IMAGE_TEXT_TEASER,

    /** A type the app does not know; it matches no type. */
    UNKNOWN;

    fun isSame(other: Type?): Boolean = this != UNKNOWN && this == other

    companion object {
        /** The constant of that name, or UNKNOWN for a null or unknown name. */
        fun of(name: String?): Type = values().firstOrNull { it.name == name } ?: UNKNOWN
    }
}
