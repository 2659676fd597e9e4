/*
 * Pushes a checked state into OrderDetailEntriesViewHolder views held in the maps of an
 * AfterSalesBinding. childrenByParent maps a parent key to its child keys, while childToggles and
 * parentToggles map a key to an inner map of views. Kind 0 sends a parent's state down to one item
 * in each of its children. Any other kind sets one child view, then recomputes every view of that
 * child's parent from all of its children.
 */
package app.toggle

import app.binding.AfterSalesBinding

class ToggleStateUpdater(
    private val maps: AfterSalesBinding,
    private val groupEntry: Map.Entry<String,*>,
    private val itemEntry: Map.Entry<String,*>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(invoke: Boolean) {
        when (kind) {
            0 -> {
                val group = groupEntry.key as String
                val item = itemEntry.key as String
                // Here groupEntry's key is taken as a parent. A parent with no child list, or a
                // child with no view at the item key, is skipped without error.
                maps.childrenByParent[group]?.forEach { groupKey ->
                    (maps.childToggles[groupKey]?.get(item) as OrderDetailEntriesViewHolder?)
                        ?.setCurrentState(invoke)
                }
            }
            else -> {
                val child = groupEntry.key as String
                val innerKey = itemEntry.key as String

                (maps.childToggles[child]?.get(innerKey) as OrderDetailEntriesViewHolder?)?.setCurrentState(invoke)

                // Only the first parent, in map iteration order, whose child list contains this
                // child is updated.
                val parent = maps.childrenByParent.entries
                    .firstOrNull { (_, value) -> value.contains(child) }
                    ?.key

                if (parent != null) {
                    val parentItems = maps.parentToggles[parent]
                    val children = maps.childrenByParent[parent]
                    // the parent is selected as soon as any of its children is selected
                    val parentSelected = children?.any { key ->
                        maps.childToggles[key]?.values?.any { view -> (view as OrderDetailEntriesViewHolder).getCurrentState() } == true
                    }

                    // parentSelected is null when the parent has no child list, and == true turns
                    // that into false. Example: child A has all views off and child B has one view
                    // on, so every parent view is set on.
                    parentItems?.values?.forEach { view -> (view as OrderDetailEntriesViewHolder).setCurrentState(parentSelected == true) }
                }
            }
        }
    }
}
