/*
 * Shows a searchable list of departments passed in the launching intent and returns the chosen one
 * as the activity result. onCreate reads the department list, an optional preselected department
 * and the source screen from the extras, colours the toolbar to match that source and wires the
 * search view. populateItems rebuilds the adapter's items, and SubsidiaryQueryListener receives
 * this activity. Pressing back stores selectedDepartment under the same ITEM key used for input
 * and always reports RESULT_OK.
 */
package eu.galdarex.bgrouplibrary.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import eu.galdarex.bgrouplibrary.databinding.ActivitySubsidiaryChooserBinding
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.user.Department
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.util2.AppUtils
import app.ui.items.DividerItem
import app.ui.items.MultiTypeAdapter
import app.ui.items.SpaceItem
import app.ui2.DispatchingClickListener
import app.callbacks.AdapterFactory
import app.callbacks.BaseActivity
import app.callbacks.DepartmentItem
import app.callbacks.SubsidiaryQueryListener

class SubsidiaryChooserActivity : BaseActivity() {

    var departments = listOf<Department>()
    /**
     * Starts as null and changes in onCreate only when the intent supplies a department, and
     * onBackPressed returns it as it is.
     */
    var selectedDepartment: Department? = null
    /** The departments the search last narrowed the list to. */
    var filteredDepartments = listOf<Department>()
    var payload: Any? = null
    var chooser: SubsidiaryChooserActivity? = null
    /**
     * Created by AdapterFactory.FACTORY on first access, which happens in onCreate, and cast to
     * MultiTypeAdapter at each use.
     */
    val adapter = lazy(AdapterFactory.FACTORY)

    override fun getErrorDialogCode(): Int {
        return R.string.error_dialog_subsidiary_message
    }

    override fun getContainerId(): Int = R.id.mainLinearLayout

    public override fun onBackPressed() {
        val returnIntent = Intent()
        val mBundle = Bundle()
        // The extra is null when no department was selected, but the result is still RESULT_OK.
        mBundle.putSerializable("SUBSIDIARY_CHOOSER_ACTIVITY_ITEM", selectedDepartment)
        returnIntent.putExtras(mBundle)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chooserBinding = ActivitySubsidiaryChooserBinding.inflate(layoutInflater)
        sessionHolder = chooserBinding

        setContentView(chooserBinding.root)

        val sc = intent?.extras?.getString("SUBSIDIARY_CHOOSER_ACTIVITY_SOURCE")

        // A source other than "CheckoutActivity" gives colorPrimary, while a missing source or the
        // checkout screen gives colorPrimaryDark.
        val color = ContextCompat.getColor(
            this,
            if (sc != null && sc != "CheckoutActivity") R.color.colorPrimary else R.color.colorPrimaryDark
        )
        chooserBinding.toolbarGeneric.background = ColorDrawable(color)

        setSupportActionBar(chooserBinding.toolbarGeneric)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        @Suppress("UNCHECKED_CAST")
        val departmentList = (intent?.extras?.getSerializable("SUBSIDIARY_CHOOSER_ACTIVITY_LIST") as? List<Department>) ?: listOf()
        // A missing extra gives null.
        val department = intent?.extras?.getSerializable("SUBSIDIARY_CHOOSER_ACTIVITY_ITEM") as Department?

        chooser = this
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        chooserBinding.recycler.adapter = adapter.value as MultiTypeAdapter
        chooserBinding.recycler.layoutManager = linearLayoutManager

        AppUtils.setSearchTextColor(chooserBinding.mainSearchView)

        chooserBinding.mainSearchView.queryHint = LocalizationManager.localize("settings_department").toString()

        chooserBinding.mainSearchView.setOnClickListener(DispatchingClickListener(chooserBinding.mainSearchView, 19))
        chooserBinding.mainSearchView.setOnQueryTextListener(SubsidiaryQueryListener(chooserBinding.mainSearchView, this))

        chooserBinding.mainSearchView.clearFocus()

        departments = departmentList
        if (department != null) {
            selectedDepartment = department
        }
        populateItems(departments, selectedDepartment)
    }

    /**
     * A null list returns early and leaves the current items in place. Otherwise the items are
     * rebuilt from scratch.
     */
    fun populateItems(departments: List<Department>?, selected: Department?) {
        if (departments == null) return

        val items = ArrayList<app.ui.items.ListItem>()

        val lastIndex = departments.lastIndex
        // Each department adds a spacer, its item and another spacer, with a divider between
        // departments. For example, three departments give 3 × 3 + 2 = 11 items.
        departments.filterNotNull().forEachIndexed { i, department ->
            items.add(SpaceItem("Spacer_$i"))
            items.add(DepartmentItem(department, selected, chooser))
            items.add(SpaceItem("Spacer_$i"))
            if (i != lastIndex)
                items.add(DividerItem("d_$i"))
        }

        (adapter.value as MultiTypeAdapter).clearItems()
        (adapter.value as MultiTypeAdapter).enqueueList(items)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false means no options menu is displayed for this screen.
        return false
    }
}
