package organization

import androidx.lifecycle.LiveData
import eu.galdarex.bgrouplibrary.data.db.chemical.Category
import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry
import models.ButtonImageBinder

/**
 * Loads the organization entries below uid for a filter state: kind 0 the users, any other kind
 * the departments. Only the name part of the state reaches the query; a new selection still
 * loads again.
 */
class EntriesLoader(
    private val viewModel: BaseDeliveryAdapter,
    private val uid: String,
    private val kind: Int
) : (ButtonImageBinder) -> LiveData<List<HierarchicalOrganizationEntry>> {

    override fun invoke(state: ButtonImageBinder): LiveData<List<HierarchicalOrganizationEntry>> =
        viewModel.repository.getOrganizationEntries(uid, if (kind == 0) Category.USER else Category.DEPARTMENT, state.name)
}
