/*
 * List entry holding one possibly-null block of licence text.
 */
package eu.galdarex.bgrouplibrary.activities.licenses

import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter

class LicensesItem(
        id: String,
        val licenses: String?
) : GenericAdapter.AbstractListItem(id) {
    /**
     * Always reports differing content, whatever the other item is.
     */
    override fun isContentSame(other: GenericAdapter.ListItem): Boolean = false
}
