/*
 * Runs the chemical list screen: it inflates the binding, wires the search bar, pull-to-refresh,
 * scan button and filter buttons, and fills a ViewPager whose pages and tabs come from
 * ViewPagerTab. Filter state flows from viewModel.filterData to adjustSearchBar, which is observed
 * from onStart and swaps the filter buttons for a filter label. setViewModel must run before
 * onActivityCreated, because fillLayout and the lazy permission flag both read viewModel.
 * onCreateView must assign viewPager and the binding before fillLayout uses them. View listeners
 * go through companion functions that receive the fragment, and drawer actions go through the host
 * ChemicalListActivity kept in parent.
 */
package eu.galdarex.bgrouplibrary.fragments.chemical

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import adapters.ViewPagerTab
import app.chemical2.ChemicalPagerAdapter
import app.chemical2.ChemicalSearchWatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity
import eu.galdarex.bgrouplibrary.activities.ScannerActivity
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import eu.galdarex.bgrouplibrary.databinding.FragmentChemicalListWithRiskAssessmentBinding
import eu.galdarex.bgrouplibrary.fragments.MasterFragment
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalListViewModel

class ChemicalListFragment : MasterFragment() {
    /**
     * Read once, on first access in fillLayout, so viewModel must already be set then; later
     * permission changes are not picked up.
     */
    private val riskManagementAllowed: Boolean by lazy { viewModel.repository.isRiskManagementAllowed() }

    lateinit var viewModel: ChemicalListViewModel
        private set

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var viewPager: ViewPager
    private var rootView: ViewGroup? = null

    lateinit var parent: ChemicalListActivity

    private val textWatcher = ChemicalSearchWatcher(this)
    /**
     * Registered in onStart; every filterData change redraws the search bar.
     */
    private val filterObserver = Observer<Filter?> { adjustSearchBar(it) }
    /**
     * Forwards to the companion onEditorAction, which applies the typed text as a filter.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        onEditorAction(this, v, actionId, event)
    }

    fun setViewModel(viewModel: ChemicalListViewModel) {
        this.viewModel = viewModel
    }

    private fun fillLayout() {
        // riskManagementAllowed is passed to ViewPagerTab together with the view model, and
        // vpt.selected later sets the tab strip's visibility.
        val vpt = ViewPagerTab(childFragmentManager, riskManagementAllowed, viewModel)
        // The !! throws if ViewPagerTab exposes no fragment manager.
        val mAdapter = ChemicalPagerAdapter(vpt.fragmentManager!!, vpt)
        viewPager.adapter = mAdapter
        (viewBinding as FragmentChemicalListWithRiskAssessmentBinding).tabs.setupWithViewPager(viewPager)
        (viewBinding as FragmentChemicalListWithRiskAssessmentBinding).tabs.switchToVisibleOrGone(vpt.selected)
    }

    fun hideRefreshLoadingAnimation() {
        refreshLayout.isRefreshing = false
    }

    /**
     * The filter label and the clear icon take the place of the employee and area buttons while a
     * filter with a type is active.
     */
    fun adjustSearchBar(filter: Filter?) {
        val chemicalSearchBinding = (viewBinding as FragmentChemicalListWithRiskAssessmentBinding).searchItemRoot
        val tvFilter = chemicalSearchBinding.tvFilter
        val ivRemove = chemicalSearchBinding.ivRemove
        // Re-set on every call, so the clear icon always holds a single click listener.
        ivRemove.setOnClickListener { onClearFilterClick(this, it) }
        val btnEmployee = chemicalSearchBinding.btnEmployee
        val btnAreas = chemicalSearchBinding.btnAreas
        val vDivider = chemicalSearchBinding.dividerOne
        // A null filter and a filter without a type are handled alike. For example, Filter(null,
        // emptyList(), null, null) from applyFilter shows the buttons and blanks the label.
        if(filter?.type==null) {
            tvFilter.gone()
            ivRemove.gone()
            btnEmployee.visible()
            btnAreas.visible()
            vDivider.visible()
            tvFilter.text = null
        } else {
            tvFilter.visible()
            ivRemove.visible()
            btnEmployee.inVisible()
            btnAreas.inVisible()
            vDivider.inVisible()
            tvFilter.text = filter.name
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment is the lifecycle owner, so the current filter is delivered as soon as the
        // fragment is started.
        viewModel.filterData.observe(this, filterObserver)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This cast throws if the fragment is hosted by any other activity.
        parent = activity as ChemicalListActivity
        fillLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        // 33 is the request code used when starting the scanner
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            val productCode = result?.getStringExtra("PRODUCT_CODE")
            if (productCode != null) {
                val chemicalSearchBinding = (viewBinding as FragmentChemicalListWithRiskAssessmentBinding).searchItemRoot
                // setText also fires the attached ChemicalSearchWatcher, so a scanned code is
                // treated like typed search text.
                chemicalSearchBinding.etChemicalSearch.setText(productCode)
            }
        } else {
            // Results with other request codes, and scanner results other than RESULT_OK, go to
            // the default handling.
            super.onActivityResult(requestCode, resultCode, result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentChemicalListWithRiskAssessmentBinding.inflate(inflater, container, false)
        val searchItemRoot = binding.searchItemRoot
        val root = binding.root
        // Stored in the MasterFragment field that the other methods cast back to this binding
        // type.
        viewBinding = binding


        refreshLayout = binding.refreshLayout
        // The spinner keeps running until hideRefreshLoadingAnimation is called;
        // reloadListFragment does not stop it.
        refreshLayout.setOnRefreshListener { onRefreshRequested(this) }
        rootView = root

        viewPager = binding.viewPager

        //listeners
        searchItemRoot.btnEmployee.setOnClickListener { onEmployeeFilterClick(this, it) }
        searchItemRoot.btnAreas.setOnClickListener { onDepartmentFilterClick(this, it) }
        searchItemRoot.etChemicalSearch.addTextChangedListener(textWatcher)
        searchItemRoot.etChemicalSearch.setOnEditorActionListener(editorActionListener)
        searchItemRoot.addressSearchIcon.setOnClickListener { onScanClick(this, it) }

        return root
    }

    private fun reloadListFragment() {
        // Looks up the page by the pager's current index. Only a SingleProductListFragment page is
        // reloaded, and any other page is ignored.
        val currentViewPagerFragment =
            (viewPager.adapter as ChemicalPagerAdapter).fragmentsByPosition[viewPager.currentItem]

        if (currentViewPagerFragment is SingleProductListFragment) {
            currentViewPagerFragment.reload()
        }
    }

    private fun toggleEmployeeFilterFragment() {
        with(parent) {
            // The employee filter lives in the end drawer. Tapping again while that drawer is open
            // closes it instead.
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                closeDrawer()
            } else {
                // The host's flag is set before the drawer opens.
                firstFilterOpen = true
                drawerLayout.openDrawer(GravityCompat.END)
            }
        }
    }

    private fun toggleDepartmentFilterFragment() {
        with(parent) {
            // The department filter uses the start drawer, with the same toggle logic as the
            // employee drawer.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                closeDrawer()
            } else {
                secondFilterOpen = true
                drawerLayout.openDrawer(GravityCompat.START)
            }
        }
    }

    fun applyFilter(query: String?) {
        viewModel.filter(query)
        if (query != null) {
            viewModel.filter(query)
        } else {
            // A null query resets filterData to a filter with no type, which adjustSearchBar shows
            // as the unfiltered state.
            viewModel.filterData.value = Filter(null, emptyList(), null, null)
        }
    }

    private fun clearFilter(v: View?) {
        // The view model's filter and the selections in both drawers are reset together.
        viewModel.filter(null, null, null)
        parent.employeeFilter.clearSelection()
        parent.departmentFilter.clearSelection()
    }

    companion object {

        @JvmStatic
        fun onRefreshRequested(fragment: ChemicalListFragment) {
            fragment.reloadListFragment()
        }

        @JvmStatic
        fun onEmployeeFilterClick(fragment: ChemicalListFragment, v: View?) {
            fragment.toggleEmployeeFilterFragment()
        }

        @JvmStatic
        fun onDepartmentFilterClick(fragment: ChemicalListFragment, v: View?) {
            fragment.toggleDepartmentFilterFragment()
        }

        @JvmStatic
        fun onScanClick(fragment: ChemicalListFragment, v: View?) {
            with(fragment.parent) {
                val intent = Intent(this, ScannerActivity::class.java)
                intent.putExtra("SCANNING_MODE", 3)
                startActivityForResultAnimated(33, intent)
            }
        }

        @JvmStatic
        fun onClearFilterClick(fragment: ChemicalListFragment, v: View?) {
            fragment.clearFilter(v)
        }

        @JvmStatic
        fun onEditorAction(fragment: ChemicalListFragment, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // The filter is applied only for IME_NULL with a key-down event, as sent by an Enter
            // key. Other editor actions only hide the keyboard.
            if(actionId == EditorInfo.IME_NULL && event?.action==KeyEvent.ACTION_DOWN) fragment.applyFilter(v.text.toString())
            val view = v.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (view as InputMethodManager).hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // Every editor action is reported as consumed, including those that applied no filter.
            return true
        }

    }
}
