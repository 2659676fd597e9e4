package app.cms

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * A CMS teaser row of CmsContentAdapter; the row's id is the component type ("" without one).
 */
open class ContentTeaserItem(val component: CmsComponent) : ListItem(component.type ?: "")
