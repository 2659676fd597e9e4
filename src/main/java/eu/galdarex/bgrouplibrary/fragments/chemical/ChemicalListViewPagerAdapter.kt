/*
 * Backs a view pager with one or two chemical list tabs that share one view model. Whether the
 * item allows risk management bundles decides the page count, the fragment type per page and the
 * titles. Each fragment built for a position is also kept in a map, so callers can reach the
 * current fragment for a page through fragment().
 */
package eu.galdarex.bgrouplibrary.fragments.chemical

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import eu.galdarex.bgrouplibrary.adapter.chemical.ChemicalDatabaseAdapter
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalListViewModel

class ChemicalListViewPagerAdapter(fm: FragmentManager, val item: ChemicalDatabaseAdapter.ChemicalViewPagerItem) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Holds the latest fragment made for each position. getItem overwrites the entry when it runs
     * again, and entries are never removed.
     */
    private val fragmentMap = LinkedHashMap<Int, Fragment>()

    private fun instance(viewModel: ChemicalListViewModel, simpleList: Boolean, position: Int) : SingleProductListFragment {
        // RiskAssessmentListFragment must be a subtype of SingleProductListFragment to fit the
        // return type.
        val fragment = if (simpleList) SingleProductListFragment() else RiskAssessmentListFragment()

        fragment.setViewModel(viewModel)
        fragmentMap[position] = fragment
        return fragment
    }

    /**
     * Returns null for a position whose fragment getItem has not built yet.
     */
    fun fragment(position: Int) : Fragment? {
        return fragmentMap[position]
    }

    /**
     * With bundles allowed, position 0 gets the simple list and position 1 the risk assessment
     * list. Without them there is only position 0, also the simple list.
     */
    override fun getItem(position: Int): Fragment {

            return if (!item.riskManagementBundlesAllowed) {
                instance(item.viewModel, true, position)
            } else if (position == 0) {
                instance(item.viewModel, true, position)
            } else {
                instance(item.viewModel, false, position)
            }
    }

    /**
     * One page without risk management bundles, two with them.
     */
    override fun getCount(): Int {
        return if (!item.riskManagementBundlesAllowed) 1 else 2
    }

    override fun getPageTitle(position: Int): CharSequence {

        return if (!item.riskManagementBundlesAllowed) {
            LocalizationManager.localizeWithArgs("chemical_database_single_products").toString()
        } else {
            if (position == 0) {
                LocalizationManager.localizeWithArgs("chemical_database_single_products").toString()
            } else {
                LocalizationManager.localizeWithArgs("chemical_database_product_risk_assessments").toString()
            }
        }
    }
}
