package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Text teaser: title and text only.
 */
class TextTeaser(component: CmsComponent) : ContentTeaser(component)
