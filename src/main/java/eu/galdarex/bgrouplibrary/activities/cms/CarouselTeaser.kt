/*
 * List item wrapping a CMS carousel component.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * The id is the component's hash code as text, or "null" when there is no component.
 */
class CarouselTeaser(val cmsComponent: CmsComponent?) : GenericAdapter.AbstractListItem(cmsComponent?.hashCode().toString()) {

    /**
     * Always false, so no two carousel items ever count as the same content.
     */
    override fun isContentSame(other: GenericAdapter.ListItem): Boolean {
        return false
    }

}
