package app.cms

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Product carousel row; the id is the component's hash as text, "null" without a component.
 */
class CarouselTeaserItem(val component: CmsComponent?) : ListItem(component?.hashCode().toString())
