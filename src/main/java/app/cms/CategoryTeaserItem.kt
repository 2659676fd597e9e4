package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Category teaser: tapping opens the component's category.
 */
class CategoryTeaserItem(component: CmsComponent) : ContentTeaserItem(component)
