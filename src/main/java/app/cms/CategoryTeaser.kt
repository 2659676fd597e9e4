package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Category teaser: tapping opens the component's category.
 */
class CategoryTeaser(component: CmsComponent) : ContentTeaser(component)
