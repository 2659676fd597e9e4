package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Text teaser: title and text only.
 */
class TextTeaserItem(component: CmsComponent) : ContentTeaserItem(component)
