/*
 * Holds the filter state for lists of organisation entries: a selected entry and a name are merged
 * into one pair in filterMediator, and the users and departments lists are reloaded from the
 * repository whenever that pair changes. init must run once before users or departments are read,
 * since both are lateinit. select and filter post their values, so changes reach the pair later on
 * the main thread. Only the name half of the pair is passed to the queries.
 */
package eu.galdarex.bgrouplibrary.viewmodels.chemical

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import eu.galdarex.bgrouplibrary.data.db.chemical.Category
import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry
import eu.galdarex.bgrouplibrary.repository.ChemicalRepository

class ChemicalFilterViewModel(val app: Application) : AndroidViewModel(app) {

    private val repository = ChemicalRepository.getInstance(app)

    lateinit var users: LiveData<List<HierarchicalOrganizationEntry>>
    lateinit var departments: LiveData<List<HierarchicalOrganizationEntry>>
    lateinit var uid: String

    val selected = MutableLiveData<HierarchicalOrganizationEntry>()
    val nameFilter = MutableLiveData<String>()

    val filterMediator = MediatorLiveData<Pair<HierarchicalOrganizationEntry?, String?>>()

    fun init(uid: String) {
        this.uid = uid

        // switchMap drops the previous repository LiveData on each new pair, and no query runs
        // until something observes users.
        users = filterMediator.switchMap {
            repository.getOrganizationEntries(uid, Category.USER, it.second)
        }
        departments = filterMediator.switchMap {
            repository.getOrganizationEntries(uid, Category.DEPARTMENT, it.second)
        }

        // Each source pairs its new value with the other's current value, so the pair always holds
        // the latest of both; for example, filter("ab") then select(x) gives (x, "ab").
        filterMediator.addSource(selected) { filterMediator.value = Pair(it, nameFilter.value) }
        filterMediator.addSource(nameFilter) { filterMediator.value = Pair(selected.value, it) }

        // The initial (null, null) pair makes both lists load unfiltered before any selection or
        // name arrives.
        filterMediator.postValue(Pair(null, null))
    }

    fun select(item: HierarchicalOrganizationEntry?) {
        // postValue lets callers on any thread change the selection.
        selected.postValue(item)
    }

    fun filter(name: String?) {
        nameFilter.postValue(name)
    }

}
