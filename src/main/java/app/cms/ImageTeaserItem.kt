package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Image teaser: shown like a content teaser, tapping does nothing.
 */
class ImageTeaserItem(component: CmsComponent) : ContentTeaserItem(component)
