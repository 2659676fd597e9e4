/*
 * Runs a pickup-point search when the user submits a query in the address fragment's search view.
 * The query goes to the address repository as a DPD term, a click-and-collect term, or both. The
 * result is observed for as long as the fragment's view lifecycle lasts. Typing on its own starts
 * nothing.
 */
package app.pickup

import android.widget.SearchView
import app.product.related.SwitchingObserver
import app.ui.common.DensityUtils
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment
import eu.galdarex.bgrouplibrary.repository.AddressRepository

class PickupSearchListener(val fragment: EditPickupAddressFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(p0: String?): Boolean {
        fragment.loadingAnim(true)
        val isDpdActive = fragment.dpdCosts
        val isClickCollectActive = fragment.isDpdAndClickCollectMerged == true
        val viewModel = fragment.viewmodel
        val context = fragment.searchView.context
        // When the two services are merged, both parameters get the query. Otherwise a blank
        // dpdCosts sends the query only as dpd, and a non-blank one sends it only as
        // click-and-collect.
        val dpd = if (isClickCollectActive || AppUtils.isNullOrBlank(isDpdActive)) p0 else null
        val clickAndCollect = if (!isClickCollectActive && AppUtils.isNullOrBlank(
                isDpdActive
            )
        ) null else p0
        val loadData =
            AddressRepository.getInstance(context).loadPointOfServices(dpd, clickAndCollect, false)
        loadData.observe(
            fragment.viewLifecycleOwner,
            SwitchingObserver(this, 17)
        )
        DensityUtils.hideKeyboard(fragment.searchView.context)
        fragment.searchView.clearFocus()
        // Returning true marks the submit as handled, so the SearchView does not run its default
        // action.
        return true
    }
    override fun onQueryTextChange(p0: String?): Boolean {
        return false
    }
}
