/*
 * List entry wrapping one possibly-null Library for the licences list.
 */
package eu.galdarex.bgrouplibrary.activities.licenses

import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.data.licences.Library

class LibraryItem(
    id: String,
    val library: Library?
) : GenericAdapter.AbstractListItem(id) {
    /**
     * Always reports differing content, whatever the other item is.
     */
    override fun isContentSame(other: GenericAdapter.ListItem): Boolean = false
}
