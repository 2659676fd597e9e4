package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Table teaser: the component's table.
 */
class TableTeaser(component: CmsComponent) : ContentTeaser(component)
