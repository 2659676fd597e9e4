/*
 * Two shared selectors read one field from a HierarchicalOrganizationEntry's entry.
 * CATEGORY_SELECTOR (id 0) returns its category and NAME_SELECTOR returns its name; both return
 * null when entry is null.
 */
package app.chemical2

import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry

internal class OrganizationEntrySelector private constructor(private val id: Int) : Function1<Any, Any?> {
    override fun invoke(obj: Any): Any? = when {
        id == 0 -> (obj as HierarchicalOrganizationEntry).entry?.category
        else -> (obj as HierarchicalOrganizationEntry).entry?.name
    }

    companion object {
        val CATEGORY_SELECTOR = OrganizationEntrySelector(0)
        val NAME_SELECTOR = OrganizationEntrySelector(1)
    }
}
