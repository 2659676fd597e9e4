/*
 * Lists the assignees carried in the launching intent in two groups, unit users and customers, and
 * narrows the list by a search keyword. onCreate inflates the layout and checks every required
 * child view. It then attaches the RecyclerView to a lazily created adapter, adds a text watcher
 * to the search field and loads the list with no keyword. loadAssignees reads the serialized
 * AssigneeList from the intent again on every call, drops entries without a name and applies the
 * keyword. showAssignees groups what is left under headers and hands the items to the adapter.
 */
package eu.galdarex.bgrouplibrary.activities.chemical


import eu.galdarex.bgrouplibrary.R
import adapters.InputTextWatcher
import adapters.DefaultItemAdapter
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.BaseToolbarActivity
import app.ui3.ChemicalProvider
import com.google.android.material.appbar.AppBarLayout
import com.calvitro.mobile.lib.commerce.data.chemical.Assignee
import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable
import app.ui.items.DateHeaderItem
import app.ui.items.HeaderItem
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.binding.ListItemBinding

class ChemicalAssigneeListActivity : BaseToolbarActivity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * The adapter is built on first access to value. The cast throws if ChemicalProvider.SIMPLE()
     * returns some other type.
     */
    val adapter: Lazy<DefaultItemAdapter> = lazy { ChemicalProvider.SIMPLE() as DefaultItemAdapter }
    val searchWatcher = InputTextWatcher(this, 5)

    override fun getToolbarTitle(): String {
        return LocalizationManager.localize("chemical_database_assigned_to").toString()
    }

    /**
     * A null keyword shows every named assignee. Otherwise names are matched by case-insensitive
     * substring, so "ab" matches both "Abc" and "xAB".
     */
    fun loadAssignees(keyword: String?) {
        val assignees = intent?.run {
            when {
                // The typed overload exists only from API 33. Older versions use the untyped call
                // with a safe cast, so an extra of the wrong type yields null.
                Build.VERSION.SDK_INT >= 33 -> getSerializableExtra("extra.assignee.list", AssigneeList::class.java)
                else -> getSerializableExtra("extra.assignee.list") as? AssigneeList
            }
        }?.data?.toMutableList()?.filter {
            // A missing intent, extra or data list gives null here, and orEmpty turns it into an
            // empty list. Dropping null names here is what keeps the name!! below from throwing.
            it.name != null
        }.orEmpty()

        if (keyword == null) {
            showAssignees(assignees)
        } else {
            showAssignees(assignees.filter {
                it.name!!.contains(keyword, true)
            })
        }
    }

    fun showAssignees(assignees: List<Assignee>) {
        val items = mutableListOf<ListItem>()
        val unitUsers = assignees.filter {
            // Comparing with false leaves out entries whose isCustomer is null, and the customer
            // filter below leaves them out too, so such entries appear in neither group.
            it.isCustomer == false
        }
        // Each header is added only when its group has entries. An empty input sends an empty item
        // list to the adapter.
        if (unitUsers.isNotEmpty()) {
            items.add(
                HeaderItem(
                    "title",
                    "chemical_database_assigned_users",
                    "",
                    true
                )
            )

            unitUsers.forEach {
                // The name fills both DateHeaderItem arguments. On the loadAssignees path the name
                // is never null, so the empty-string fallback is not used there.
                items.add(
                    DateHeaderItem(
                        it.name,
                        it.name ?: ""
                    )
                )
            }

        }
        val customer = assignees.filter {
            it.isCustomer == true
        }
        if (customer.isNotEmpty()) {
            items.add(
                HeaderItem(
                    "title",
                    "chemical_database_assigned_customers",
                    "",
                    true
                )
            )
            customer.forEach {
                items.add(DateHeaderItem(it.name, it.name ?: ""))
            }
        }
        // The header and row order built above, users first and then customers, is the order
        // handed to the adapter.
        adapter.value.enqueueList(items)
    }

    override fun getContainerId(): Int = R.id.contentFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each view is checked by hand, without a generated binding class; any missing one ends in
        // the exception at the bottom.
        val view = layoutInflater.inflate(R.layout.activity_chemical_assignee_list, null, false)
        // Each required view is looked up in turn; the first missing one is reported below
        var missingId = R.id.app_bar_layout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout) != null) {
            missingId = R.id.contentFragment
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.contentFragment) != null) {
                missingId = R.id.etSearchInput
                val searchField: TextView? = ViewBindings.findChildViewById<EditTextLocalizable>(view, R.id.etSearchInput)
                if (searchField != null) {
                    missingId = R.id.ivSearch
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSearch) != null) {
                        missingId = R.id.listView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listView)
                        if (recyclerView != null) {
                            missingId = R.id.toolbar
                            if (ViewBindings.findChildViewById<AdvancedToolbar>(view, R.id.toolbar) != null) {
                                missingId = R.id.toolbarDepartment
                                if (ViewBindings.findChildViewById<DepartmentView>(view, R.id.toolbarDepartment) != null) {
                                    missingId = R.id.assignee_list_container
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.assignee_list_container) != null) {
                                        // The root must be a LinearLayout, or this cast throws.
                                        val layout = view as LinearLayout
                                        val binding = ListItemBinding(layout, searchField, recyclerView, 0)
                                        // The content view is set before super.onCreate, so the
                                        // base class's onCreate runs with this layout already in
                                        // place. viewBinding is assigned only after that call.
                                        setContentView(layout)
                                        super.onCreate(savedInstanceState)
                                        viewBinding = binding

                                        supportActionBar?.run {
                                            setDisplayHomeAsUpEnabled(true)
                                        }

                                        recyclerView.run {
                                            // this@ChemicalAssigneeListActivity is needed because,
                                            // inside run, a bare adapter would refer to the
                                            // RecyclerView's own property.
                                            layoutManager = LinearLayoutManager(this@ChemicalAssigneeListActivity)
                                            adapter = this@ChemicalAssigneeListActivity.adapter.value
                                        }

                                        // The watcher is attached before the first load, which
                                        // passes a null keyword and so shows the full list.
                                        searchField.addTextChangedListener(searchWatcher)
                                        loadAssignees(null)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first view that failed the checks above, and its full resource name
        // goes into the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
