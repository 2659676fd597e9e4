/*
 * Supplies the chemical database pager with one or two pages, built from a shared ViewPagerTab.
 * When state.selected is false there is only the single-products page; when it is true, page 0 is
 * single products and page 1 is product risk assessments. Both pages get the same
 * ChemicalListViewModel from the state, and each created fragment is remembered by its page
 * position.
 */
package app.chemical2

import adapters.ViewPagerTab
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ui.common.ApiClient
import eu.galdarex.berner.utils.BernerApplication
import eu.galdarex.bgrouplibrary.fragments.chemical.RiskAssessmentListFragment
import eu.galdarex.bgrouplibrary.fragments.chemical.SingleProductListFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalListViewModel

class ChemicalPagerAdapter(fm: FragmentManager, private val state: ViewPagerTab) :
    FragmentStatePagerAdapter(fm, 1) {

    /**
     * Only createFragment writes this map. Each new fragment for a position replaces the earlier
     * entry, so the map holds the fragment most recently created for that page.
     */
    val fragmentsByPosition = mutableMapOf<Int, Fragment?>()

    override fun getCount(): Int {
        // state.selected is read on every call and not cached, so the count, titles and items all
        // follow its current value.
        return if (!state.selected) 1 else 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (!state.selected)
            LocalizationManager.localize("chemical_database_single_products").toString()
        else if (position == 0)
            LocalizationManager.localize("chemical_database_single_products").toString()
        else
            LocalizationManager.localize("chemical_database_product_risk_assessments").toString()
    }

    override fun getItem(position: Int): Fragment {
        return if (!state.selected)
            createFragment(state.viewModel, true, position)
        else if (position == 0)
            createFragment(state.viewModel, true, position)
        else
            createFragment(state.viewModel, false, position)
    }

    private fun createFragment(viewModel: ChemicalListViewModel, singleProducts: Boolean, position: Int): SingleProductListFragment {
        // fails unless the application instance is a BernerApplication
        val fragment: SingleProductListFragment =
            if (singleProducts) (ApiClient.instance as BernerApplication).let { SingleProductListFragment() }
            else (ApiClient.instance as BernerApplication).let { RiskAssessmentListFragment() }
        fragment.setViewModel(viewModel)
        fragmentsByPosition[position] = fragment
        return fragment
    }
}
