package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Table teaser: the component's table.
 */
class TableTeaserItem(component: CmsComponent) : ContentTeaserItem(component)
