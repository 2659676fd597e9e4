package organization

import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry
import models.ButtonImageBinder

/**
 * Folds a change into the filter state: kind 0 a new selected entry, any other kind a new name
 * filter; the other part of the state is kept.
 */
class FilterStateUpdater(
    private val viewModel: BaseDeliveryAdapter,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        viewModel.filterState.value = if (kind == 0) {
            ButtonImageBinder(value as HierarchicalOrganizationEntry?, viewModel.nameFilter.value)
        } else {
            ButtonImageBinder(viewModel.selectedEntry.value, value as String?)
        }
    }
}
