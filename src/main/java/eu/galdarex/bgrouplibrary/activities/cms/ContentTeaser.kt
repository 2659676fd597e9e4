/*
 * Wraps a CmsComponent as a list item keyed by its type, or by an empty string when the type is
 * null. isContentSame always returns false, so two items are never treated as having the same
 * content.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

open class ContentTeaser(val cmsComponent: CmsComponent) : GenericAdapter.AbstractListItem(cmsComponent.type ?: "") {
    override fun isContentSame(other: GenericAdapter.ListItem): Boolean {
        return false
    }
}
