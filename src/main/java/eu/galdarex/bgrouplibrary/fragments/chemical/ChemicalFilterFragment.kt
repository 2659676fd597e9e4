/*
 * Shows an organization filter panel for either employees or departments, backed by a
 * BaseDeliveryAdapter view model. Changes to the selected entry and to the name filter are merged
 * into one filterState, from which the users and departments lists are derived; only the list
 * matching filterType is observed. setAdapterData flattens a tree of entries into list rows,
 * expanding only opened branches, and queues them on the adapter. Row taps and clearSelection post
 * back into selectedEntry, which in turn updates filterState.
 */
package eu.galdarex.bgrouplibrary.fragments.chemical

import app.ui.items.ListItem

import organization.BaseDeliveryAdapter
import observers.ChangeListener
import organization.EntriesLoader
import organization.FilterStateUpdater

import app.binding.ListScreenBinding
import androidx.lifecycle.ViewModelProvider

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.switchMap

import app.chemical2.FilterDataSetter
import app.chemical2.OrganizationEntrySelector

import comparators.SelectorComparator

import app.filter.FilterItem
import app.filter.SearchItem

import eu.galdarex.bgrouplibrary.data.db.chemical.Filter.Type
import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment

import models.ButtonImageBinder

import app.collections2.CollectionUtils

class ChemicalFilterFragment : FilterFragment<List<String>, String>() {
    var uid: String? = null
    var filterType: Type? = null
    /**
     * Assigned in onCreateView, so every other member that touches it needs the view to have been
     * created first.
     */
    lateinit var viewmodel: BaseDeliveryAdapter

    /**
     * nameFilter is a source of filterState, so typing updates it and the derived entry lists.
     */
    override fun onNameFilter(name: String?) {
        viewmodel.nameFilter.postValue(name)
    }

    /**
     * Employee panels open from the end edge; every other type, including null, opens from the
     * start.
     */
    override fun getFilterGravity() =
        if (Type.EMPLOYEE == filterType) Gravity.END else Gravity.START

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        viewmodel = ViewModelProvider(this).get(BaseDeliveryAdapter::class.java)
        // A null uid falls back to an empty string for both loaders.
        val entryUid = uid ?: ""

        // Both entry lists follow the combined selection and name filter state
        val filterState = viewmodel.filterState
        viewmodel.users = filterState.switchMap(EntriesLoader(viewmodel, entryUid, 0))
        viewmodel.departments = filterState.switchMap(EntriesLoader(viewmodel, entryUid, 1))
        // filterState is updated whenever either the selection or the name filter changes, each
        // through its own FilterStateUpdater.
        filterState.addSource(viewmodel.selectedEntry, ChangeListener(0, FilterStateUpdater(viewmodel, 0)))
        filterState.addSource(viewmodel.nameFilter, ChangeListener(0, FilterStateUpdater(viewmodel, 1)))
        // Gives filterState an initial value before the user selects or types anything.
        filterState.postValue(ButtonImageBinder(null, null))

        // Only one list is observed per panel; a null or other type observes nothing. Observing
        // with viewLifecycleOwner ties the observer to the view's lifetime.
        when (filterType) {
            Type.EMPLOYEE -> viewmodel.users.observe(
                viewLifecycleOwner,
                ChangeListener(12, FilterDataSetter(this, 0))
            )

            Type.DEPARTMENT -> viewmodel.departments.observe(
                viewLifecycleOwner,
                ChangeListener(12, FilterDataSetter(this, 1))
            )

            else -> {}
        }

        return binding.root
    }

    /**
     * Posting null resets the selection, and through filterState, the derived lists.
     */
    fun clearSelection() {
        viewmodel.selectedEntry.postValue(null)
    }

    override fun fireSelection(item: FilterItem?) {
        // A null item posts null, which clears the selection.
        item?.entry.let { viewmodel.selectedEntry.postValue(it) }
        // The selection is reported as the row's uids and its name (the row's subtitle; its title
        // holds the uid).
        @Suppress("UNCHECKED_CAST")
        onSelected?.invoke((item?.children as List<String>?).orEmpty(), item?.subtitle.orEmpty())
    }

    private fun fillList(
        depth: Int,
        data: MutableList<ListItem?>,
        response: List<HierarchicalOrganizationEntry>?
    ) {
        // The search row is added once, at the top level of the employee list only, because
        // recursive calls pass depth above zero.
        if (depth == 0 && Type.EMPLOYEE == filterType) {
            data.add(SearchItem("search"))
        }

        if (response != null) {
            // Each level is sorted with the two-selector comparator before its rows are added.
            CollectionUtils.sortedWith(
                CollectionUtils.toArrayList(response),
                SelectorComparator(
                    arrayOf(
                        OrganizationEntrySelector.CATEGORY_SELECTOR,
                        OrganizationEntrySelector.NAME_SELECTOR
                    ),
                    2
                )
            ).forEach {
                val selected: Boolean = it.entry?.uid == (viewmodel.selectedEntry.value?.entry?.uid ?: false)
                val opened = CollectionUtils.contains(it.uids, viewmodel.selectedEntry.value?.entry?.uid)
                data.add(
                    FilterItem(
                        it,
                        depth,
                        it.entry?.uid,
                        it.entry?.name,
                        it.entry?.count,
                        it.uids,
                        selected,
                        opened
                    )
                )
                // An opened row has its children inserted directly beneath it at depth + 1, so for
                // a selection two levels deep the list reads root, child, grandchild in order.
                if (opened) {
                    fillList(depth + 1, data, it.children)
                }
            }
        }
    }

    fun setAdapterData(items: List<HierarchicalOrganizationEntry>?, binding: ListScreenBinding) {
        // The subtitle is shown only when there are no entries at all, null included.
        binding.subtitle.setVisibility(if (items.isNullOrEmpty()) View.VISIBLE else View.GONE)

        val data: ArrayList<ListItem?> = ArrayList()
        fillList(0, data, items)
        filterAdapter.enqueueList(data)
    }
}
