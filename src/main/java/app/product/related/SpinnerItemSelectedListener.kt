/*
 * A spinner selection listener shared by several screens; kind chooses the action, and owner is
 * cast to the screen that kind expects. Kind 0 forwards a newly picked filter option, and kinds 1
 * and 2 only refresh their fragment. Kind 3 rebuilds the package types for the chosen return type,
 * kind 4 stores a security alternative, and kind 5 refilters a chemical document list. An owner of
 * the wrong type fails its cast when a selection arrives.
 */
package app.product.related

import adapters.CmDocumentItem
import android.view.View
import android.widget.AdapterView
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalDetailViewModel.WicFilter as DocumentFilter
import eu.galdarex.bgrouplibrary.activities.SecurityActivity
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalDetailActivity
import eu.galdarex.bgrouplibrary.data.aftersales.PackageType
import eu.galdarex.bgrouplibrary.data.aftersales.PickUpType
import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import com.calvitro.mobile.lib.commerce.data.product.data.FilterOption
import eu.galdarex.bgrouplibrary.fragments.CatalogManagementFragment
import eu.galdarex.bgrouplibrary.fragments.ProductDocumentFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectSendOptionsFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class SpinnerItemSelectedListener(
    private val owner: Any,
    private val kind: Int
) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val choiceAdapter = owner as FilterChoiceAdapter
                val adapter = choiceAdapter.listener
                // The tag holds the position set during binding, so a callback for that same
                // position is ignored and only a real change reaches the listener.
                if (parent.tag != position) { // filter selected
                    val optionAdapter = parent.adapter as FilterOptionAdapter
                    // Position 0 is the blank option, so picking it reports an option whose index
                    // is -1.
                    adapter.filterSelected(optionAdapter.getItem(position) as FilterOption)
                    parent.isEnabled = true
                }
            }

            1 -> (owner as CatalogManagementFragment).updateUI()
            2 -> (owner as ProductDocumentFragment).setDocumentFilter()
            3 -> {
                val fragment = owner as AfterSalesSelectSendOptionsFragment
                // The spinner position is used directly as an index into returnTypeList.
                fragment.selectedReturnTypeID = position
                // Drop-off leaves pallets out of the package types, while any other return type
                // offers them all, each shown by its localized name.
                if (fragment.returnTypeList[fragment.selectedReturnTypeID] == PickUpType.DROPOFF) {
                    fragment.binding.firstSpinner.setSpinnerData(PackageType.entries.filterNot {
                        it == PackageType.PALLET
                    }
                        .map { LocalizationManager.localize(it.localizationKey).toString() })
                } else {
                    fragment.binding.firstSpinner.setSpinnerData(PackageType.entries.map {
                        LocalizationManager.localize(it.localizationKey).toString()
                    })
                }
                fragment.updateUI()
            }

            4 -> {
                val vm = owner as SecurityActivity
                (vm.alternativesAdapter.getItem(position) as app.callbacks.MessageKey?)?.let {
                    vm.currentUser?.let { user ->
                        with(vm.securityRepository) {
                            getMeasures(user).apply { alternative = it.code }
                                .also { setMeasures(user, it) }
                        }
                    }
                }
            }

            5 -> {
                val activity = owner as ChemicalDetailActivity
                // position 0 stands for all documents only when that option is offered
                val filter = if (activity.languageSelectionEnabled) {
                    if (position == 0) DocumentFilter.ALL else DocumentFilter.LANGUAGE_COUNTRY
                } else {
                    DocumentFilter.LANGUAGE_COUNTRY
                }
                val viewModel = activity.viewmodel
                val documents = ArrayList<CmDocument>()
                // A null or empty document list leaves documents empty, so the adapter below ends
                // up cleared.
                if (!viewModel.wicList.cmDocumentList.isNullOrEmpty()) {
                    when (filter) {
                        DocumentFilter.ALL -> documents.addAll(
                            viewModel.wicList.cmDocumentList?.filterNotNull() ?: emptyList()
                        )

                        else -> viewModel.wicList.cmDocumentList?.filterNotNull()
                            ?.filter { document ->
                                if (!document.languageCode.isNullOrBlank() && !document.countryCode.isNullOrBlank()) {
                                    // Example: with locale language de and country AT, a de/AT
                                    // document stays, a de/DE one is dropped, and one with
                                    // language de but no country stays.
                                    viewModel.currentLocale().language?.id == document.languageCode &&
                                        viewModel.currentLocale().country.id == document.countryCode
                                } else if (!document.languageCode.isNullOrBlank()) {
                                    viewModel.currentLocale().language?.id == document.languageCode
                                } else {
                                    // A document with no language code is kept even if it names a
                                    // country.
                                    true
                                }
                            }
                            ?.forEach { documents.add(it) }
                    }
                }
                val items = ArrayList<CmDocumentItem>()
                documents.forEach { items.add(CmDocumentItem(it)) }
                val documentsAdapter = activity.workPlaceInstructionCardAdapter
                // Old rows are cleared before the new list is submitted, so the table shows only
                // the documents just filtered.
                documentsAdapter.clearItems()
                documentsAdapter.submitList(ArrayList<app.ui.items.ListItem>(items))
            }

            // The other kinds were AppCompat's own listeners (its spinner popup and SearchView's
            // suggestion list), which the served library keeps inside itself.
            else -> {}
        }
    }

    /**
     * Losing the selection triggers nothing for any kind.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
