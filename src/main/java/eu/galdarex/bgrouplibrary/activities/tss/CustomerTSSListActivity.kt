/*
 * Lists customer article lists from TssRepository and offers pull-to-refresh and a menu item for
 * creating a new list. onCreate checks the layout views itself, wraps them in a ChildItemBinding
 * and only then calls super.onCreate and sets up the RecyclerView and swipe refresh. Each onResume
 * calls loadCustomers, which removes this activity's observers from the previous LiveData before
 * observing a new one, so repeated resumes keep only one subscription of its own. Each emission is
 * mapped to CustomerArticleListItem objects, queued into the adapter, and turns the refresh
 * spinner off. Item clicks and expired transfers go to CustomerListHandler instances set on the
 * adapter.
 */
package eu.galdarex.bgrouplibrary.activities.tss

import androidx.viewbinding.ViewBindings
import app.tss.CustomerListAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.BaseToolbarActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.appbar.AppBarLayout
import dialogs.ColorParser
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import layouts.ChildItemBinding
import app.customer2.CustomerTSSListCallback
import app.customer2.CustomerListHandler
import app.tss.CustomerArticleListItem
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerArticleList
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAndTimeForDefaultBookmarkName

class CustomerTSSListActivity : BaseToolbarActivity() {

    lateinit var binding: ChildItemBinding
    /**
     * Kept so the next loadCustomers call can detach this activity from the LiveData it observed
     * before.
     */
    private var customersLiveData: LiveData<*>? = null
    /**
     * Both handlers are attached once, when the adapter is first created while the list is being
     * set up in onCreate.
     */
    val adapter by lazy {
        CustomerListAdapter().apply {
            onCustomerClick = CustomerListHandler(this@CustomerTSSListActivity, 0)
            onTransferExpired = CustomerListHandler(this@CustomerTSSListActivity, 2)
        }
    }

    public override fun getToolbarTitle(): String? {
        return LocalizationManager.localize("tss_mode_article_lists_title").toString()
    }

    override fun getContainerId(): Int {
        return R.id.frameLayout
    }

    // Binds the views of the layout before creating the activity and fails when a required view is missing
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated without a parent; nothing is set as content until every required view is found.
        val view = layoutInflater.inflate(R.layout.activity_customer_tss_list, null, false)
        // Tracks the view being looked up, so a failed lookup reports that id; for example,
        // without refreshLayout the message names R.id.refreshLayout.
        var missingId = R.id.app_bar_layout
        val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.app_bar_layout)
        if (appBarLayout != null) {
            missingId = R.id.frameLayout
            val container: FrameLayout? = ViewBindings.findChildViewById(view, R.id.frameLayout)
            if (container != null) {
                missingId = R.id.list
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.list)
                if (recyclerView != null) {
                    missingId = R.id.refreshLayout
                    val refreshLayout: SwipeRefreshLayout? = ViewBindings.findChildViewById(view, R.id.refreshLayout)
                    if (refreshLayout != null) {
                        missingId = R.id.toolbar
                        val toolbar: AdvancedToolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.toolbarDepartment
                            val departmentView: DepartmentView? = ViewBindings.findChildViewById(view, R.id.toolbarDepartment)
                            if (departmentView != null) {
                                missingId = R.id.tv_customer_tss_empty
                                val localizable: TextViewLocalizable? = ViewBindings.findChildViewById(view, R.id.tv_customer_tss_empty)
                                if (localizable != null) {
                                    val rootLayout = view as LinearLayout
                                    // Only the root, the list, the refresh layout and the
                                    // empty-state text are kept in the binding; the app bar,
                                    // toolbar and department view are only checked for presence.
                                    val newBinding = ChildItemBinding(rootLayout, recyclerView, refreshLayout, localizable, 9)
                                    binding = newBinding
                                    // Stored both here and in the base class property before
                                    // super.onCreate runs.
                                    viewBinding = newBinding
                                    setContentView(rootLayout)
                                    // Reached only on the success path, after setContentView; if a
                                    // view is missing, the method throws without calling
                                    // super.onCreate.
                                    super.onCreate(savedInstanceState)

                                    // Throws NullPointerException if super.onCreate left no action
                                    // bar.
                                    this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                    this.supportActionBar!!.setDisplayUseLogoEnabled(false)

                                    // Runtime cast; it throws ClassCastException if the binding
                                    // field holds another view type.
                                    val listView = binding.recyclerView as RecyclerView
                                    listView.adapter = adapter
                                    // 1 is the vertical orientation constant for both the layout
                                    // manager and the divider; false means not reversed.
                                    listView.layoutManager = LinearLayoutManager(this, 1, false)
                                    val dividerItemDecoration = DividerItemDecoration(
                                        listView.context,
                                        1
                                    )
                                    val d = ContextCompat.getDrawable(listView.context,
                                        R.drawable.recyclerview_divider_list
                                    )
                                    // A null drawable leaves the decoration's default divider in
                                    // place.
                                    if (d != null) {
                                        dividerItemDecoration.setDrawable(d)
                                    }
                                    listView.addItemDecoration(dividerItemDecoration)

                                    (binding.swipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener(CustomerTSSListCallback(this))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the id that was being looked
        // up at that point.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Not cleared first, unlike the detail screen; the menu is inflated into the menu it is
        // given.
        menuInflater.inflate(R.menu.menu_customer_tss_list, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add -> {
                // Opens an input dialog whose placeholder text includes a default name built from
                // the current date and time, and hands it a new CustomerTSSListCallback.
                ColorParser.showInputDialog(this, "tss_mode_create_article_list_alert_title", LocalizationManager.localizeWithArgs(
                            "tss_mode_create_article_list_alert_placeholder",
                            getDateAndTimeForDefaultBookmarkName(this)
                    ).toString(),
                    CustomerTSSListCallback(this))

            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Reloads on every resume, so the list is re-subscribed whenever the user comes back to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        loadCustomers()
    }

    fun loadCustomers() {
        (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = true
        val repository: TssRepository = TssRepository.getInstance(this)
        // Without this, each resume would add another observer, and every emission would be queued
        // into the adapter once per observer.
        customersLiveData?.removeObservers(this)
        val liveData = repository.observeCustomers()
        customersLiveData = liveData
        // Each emission is cast to List<CustomerArticleList> without a check, so an element of
        // another type fails when it is wrapped; the adapter receives a new list of items each
        // time.
        liveData.observe(this) {
            @Suppress("UNCHECKED_CAST")
            adapter.enqueueList((it as List<CustomerArticleList>).map { CustomerArticleListItem(it) })
            (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
        }
    }

}
