/*
 * Shows the chemical list in contentFragment, with department and employee filter panels in a
 * drawer. onCreate sets the layout and takes the drawer before super.onCreate. onStart builds the
 * view model once, so that products reload from the repository whenever filterData changes. It
 * then gives the model to the list fragment and adds any of the three fragments not yet added.
 * While either filter flag is set, back closes the drawer instead of leaving the screen, and
 * closeDrawer clears both flags.
 */
package eu.galdarex.bgrouplibrary.activities.chemical


import eu.galdarex.bgrouplibrary.R
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.switchMap
import app.callbacks.BaseToolbarActivity
import app.ui3.ChemicalListDepartmentFilterHandler
import app.ui3.ChemicalListEmployeeFilterHandler
import app.ui3.ChemicalListRefreshAction
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalFilterFragment
import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import androidx.lifecycle.ViewModelProvider
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalListViewModel

open class ChemicalListActivity : BaseToolbarActivity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * This flag and secondFilterOpen are read by onBackPressed and cleared only in closeDrawer.
     */
    var firstFilterOpen = false

    var secondFilterOpen = false

    var employeeFilter = ChemicalFilterFragment()
    var departmentFilter = ChemicalFilterFragment()

    private val listFragment = ChemicalListFragment()

    var viewModel: ChemicalListViewModel? = null

    lateinit var drawerLayout: DrawerLayout

    final override fun getToolbarTitle(): String {
        return LocalizationManager.localize("chemical_database_title").toString()
    }

    fun closeDrawer() {
        firstFilterOpen = false
        secondFilterOpen = false

        drawerLayout.closeDrawers()
    }

    final override fun getContainerId(): Int = R.id.contentFragment

    /**
     * Only request code 33 goes straight to the list fragment; every other code goes to the
     * default handling.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 33) {
            listFragment.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    final override fun onBackPressed() {
        when {
            // With either flag set, back closes all drawers and clears both flags instead of
            // finishing the activity.
            firstFilterOpen -> closeDrawer()
            secondFilterOpen -> closeDrawer()
            else -> super.onBackPressed()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.a_chemical_database_list)
        // drawerLayout is lateinit, so calling closeDrawer before this line would throw.
        drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        super.onCreate(savedInstanceState)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Returns true without inflating any menu items.
     */
    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    final override fun onStart() {
        super.onStart()

        // The null check means the model is wired only on the first onStart of this instance;
        // later onStart calls reuse it.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(ChemicalListViewModel::class.java).also {
                // The uid falls back to an empty string when there is no current user or unit. It
                // is captured once and used for every reload.
                val uid = currentUser?.unit?.uid ?: ""
                it.uid = uid
                val reloadTrigger = it.filterData
                val repository = it.repository
                // switchMap calls getChemicalData again for each new filterData value, null
                // included, and exposes only the latest result as products. Setting the value
                // below therefore starts the first load with a null filter.
                it.products = reloadTrigger.switchMap { filter -> repository.getChemicalData(uid, filter) }
                // reloadTrigger's value is set only after chemicalList has been built from
                // reloadTrigger.
                reloadTrigger.value = null
            }
        }

        val extras = viewModel!!
        listFragment.setViewModel(extras)

        // Without the isAdded checks, every onStart would run a replace transaction for the
        // fragment again.
        if (!listFragment.isAdded) {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().run {
                replace(R.id.contentFragment, listFragment)
                commit()
            }
        }

        if (!departmentFilter.isAdded) {
            // A fresh filter fragment is created only when the current one is not added. It is
            // configured with the unit uid, a close action and a selection handler, then placed in
            // its own container.
            departmentFilter = ChemicalFilterFragment().apply {
                filterType = Filter.Type.DEPARTMENT
                uid = currentUser?.unit?.uid ?: ""
                onCloseListener = ChemicalListRefreshAction(this@ChemicalListActivity, 0)
                onSelected = ChemicalListDepartmentFilterHandler(this@ChemicalListActivity)
            }

            supportFragmentManager.beginTransaction().replace(R.id.departmentFragment, departmentFilter).commit()
        }

        if (!employeeFilter.isAdded) {
            employeeFilter = ChemicalFilterFragment().apply {
                filterType = Filter.Type.EMPLOYEE
                uid = currentUser?.unit?.uid ?: ""
                // The department panel passes 0 here and the employee panel passes 1, which tells
                // the two close actions apart.
                onCloseListener = ChemicalListRefreshAction(this@ChemicalListActivity, 1)
                onSelected = ChemicalListEmployeeFilterHandler(this@ChemicalListActivity)
            }

            supportFragmentManager.beginTransaction().replace(R.id.employeeFragment, employeeFilter).commit()
        }
    }

    final override fun getErrorDialogCode(): Int {
        // A string resource id is returned as the error dialog code for this screen.
        return R.string.tracking_screen_chemical_list
    }
}
