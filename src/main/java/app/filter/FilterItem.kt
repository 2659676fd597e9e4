/*
 * Holds one row of the filter list, with its depth, texts, count, child list and selection state,
 * plus a diff check over them.
 */
package app.filter

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry

class FilterItem(
    val entry: HierarchicalOrganizationEntry?,
    val level: Int?,
    val title: String?,
    val subtitle: String?,
    val count: Int?,
    val children: List<*>?,
    val selected: Boolean?,
    val expandable: Boolean?,
) : ListItem(title ?: "nullValue") {
    /**
     * Every field but entry is compared, with children compared element by element; a
     * non-FilterItem gives false. Untitled items all share the fallback key passed to ListItem.
     */
    override fun areContentsTheSame(other: ListItem): Boolean {
        return (other as? FilterItem)?.let { filterItem ->
            filterItem.level == level &&
                filterItem.title == title &&
                filterItem.subtitle == subtitle &&
                filterItem.count == count &&
                filterItem.selected == selected &&
                filterItem.expandable == expandable &&
                filterItem.children == children
        } ?: false
    }
}
