package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Product teaser: tapping opens the component's article.
 */
class ProductTeaserItem(component: CmsComponent) : ContentTeaserItem(component)
