/*
 * Observer function for Room query results: each list of organization entries is rebuilt by
 * buildHierarchy for the stored category and posted to the mediator. postValue lets it run on any
 * thread, and a null list posts an empty list.
 */
package eu.galdarex.bgrouplibrary.repository

import androidx.lifecycle.MediatorLiveData
import eu.galdarex.bgrouplibrary.data.db.chemical.Category
import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry

open internal class CategoryResultHandler(val liveData: MediatorLiveData<List<HierarchicalOrganizationEntry>>, val repository: OrganizationRepository, val category: Category): (List<OrganizationEntry>?) -> Unit {

    override fun invoke(entries: List<OrganizationEntry>?) {
        val hierarchicalList: java.util.ArrayList<HierarchicalOrganizationEntry> = OrganizationRepository.buildHierarchy(this.repository, this.category, entries)
        liveData.postValue(hierarchicalList)
    }
}
