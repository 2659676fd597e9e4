package app.chemical2

import adapters.ViewPagerTab
import androidx.fragment.app.B_2
import androidx.fragment.app.Y_2
import androidx.fragment.app.g0_2
import app.ui.common.ApiClient
import eu.galdarex.berner.utils.BernerApplication
import eu.galdarex.bgrouplibrary.fragments.chemical.RiskAssessmentListFragment
import eu.galdarex.bgrouplibrary.fragments.chemical.SingleProductListFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import strings.StringResources
import viewmodels.ChemicalDatabaseViewModel

/**
 * Page count depends on state.selected. When it is false there is one single-products page;
 * otherwise single products are at position 0 and risk assessments at 1.
 */
class ChemicalPagerAdapter(fm: Y_2, private val state: ViewPagerTab) :
    g0_2(fm, 1) {

    /**
     * Keeps the last fragment created for each position, and recreating a page overwrites its
     * entry.
     */
    val fragmentsByPosition = mutableMapOf<Int, B_2?>()

    override fun c(): Int {
        return if (!state.selected) 1 else 2
    }

    override fun d(position: Int): CharSequence {
        return if (!state.selected)
            StringResources.localizedString("chemical_database_single_products", "toString(...)")
        else if (position == 0)
            LocalizationManager.localize("chemical_database_single_products").toString()
        else
            LocalizationManager.localize("chemical_database_product_risk_assessments").toString()
    }

    override fun l(position: Int): B_2 {
        return if (!state.selected)
            createFragment(state.viewModel, true, position)
        else if (position == 0)
            createFragment(state.viewModel, true, position)
        else
            createFragment(state.viewModel, false, position)
    }

    /**
     * When singleProducts is false this builds a RiskAssessmentListFragment and returns it under
     * its SingleProductListFragment type.
     */
    private fun createFragment(viewModel: ChemicalDatabaseViewModel, singleProducts: Boolean, position: Int): SingleProductListFragment {
        // fails unless the application instance is a BernerApplication
        val fragment: SingleProductListFragment =
            if (singleProducts) (ApiClient.instance as BernerApplication).let { SingleProductListFragment() }
            else (ApiClient.instance as BernerApplication).let { RiskAssessmentListFragment() }
        // The view model is attached before the pager receives the fragment.
        fragment.setViewModel(viewModel)
        fragmentsByPosition[position] = fragment
        return fragment
    }
}
