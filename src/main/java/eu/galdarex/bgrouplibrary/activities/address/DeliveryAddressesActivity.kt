/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list whose rows can be
 * swiped. onCreate inflates the layout and checks each required child view in turn, then stores
 * the list, refresh layout and department view in the TaggedHolder mViews (primary, secondary,
 * extra). It then wires the adapter, layout manager, refresh listener, colours and swipe helper,
 * and starts the first load. loadData picks the department to query, shows a progress screen only
 * while no addresses are listed, and observes the repository result with a handler. A
 * pull-to-refresh calls loadData(true) through DeliveryAddressesListener. The companion helpers
 * build section button items and sorted address rows.
 */
package eu.galdarex.bgrouplibrary.activities.address

import app.cart.ui.AddressAdapter
import app.cart.ui.AddressItem
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.EmptyStateBinding
import app.binding.TaggedHolder
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.Department
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import androidx.appcompat.app.ActionBar
import app.ui.items.ListItem
import app.ui.items.ProgressButtonItem
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

import observers.ChangeListener
import app.lambdas.SortingComparator
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton.ButtonColor
import swipe.SwipeCallback
import app.callbacks.BaseToolbarActivity
import app.util2.AppUtils

open class DeliveryAddressesActivity : BaseToolbarActivity() {

    /**
     * Assigned in onCreate before the first loadData; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViews: TaggedHolder

    /**
     * Resolved from applicationContext on first use, which happens in loadData.
     */
    val addressRepositoryLazy by lazy {
        AddressRepository.getInstance(applicationContext)
    }

    val userRepositoryLazy by lazy {
        DepartmentRepository.getInstance(applicationContext)
    }

    val adapterLazy by lazy {
        AddressAdapter()
    }

    /**
     * Created together with the activity, but attached to the adapter only in onCreate.
     */
    val selectionListener = DeliveryAddressActionListener(this)

    final override fun getContainerId(): Int = R.id.container

    val adapter: AddressAdapter
        get() = adapterLazy

    final override fun getToolbarTitle(): String = LocalizationManager.localize("delivery_address_administration_title").toString()

    fun loadData(refresh: Boolean) {
        val currentUser = currentUser
        val currentDepartment = userRepositoryLazy.selectedDepartment.value as Department?
        if (currentUser == null) {
            (mViews.secondary as SwipeRefreshLayout).isRefreshing = false
            return
        }
        // Only AddressItem rows count, so a list that holds just other item types still gets the
        // progress screen.
        val hasItems = adapter.items.filterIsInstance<AddressItem>().isNotEmpty()
        if (!hasItems) {
            // A refresh while addresses are already shown keeps the list visible instead of
            // covering it.
            showProgressFragment(0, 0, "addresses")
        }

        // The user's own department is queried as null, and any other selected department is
        // passed as is. If the own department is selected, loadUnitAddresses receives null.
        val department = when {
            currentDepartment != null && currentDepartment.isOwnDepartment -> null
            else -> currentDepartment
        }
        // The result is observed with this activity as the lifecycle owner and handed to
        // DeliveryAddressesResultHandler.
        addressRepositoryLazy.loadUnitAddresses(department, currentUser, refresh).observe(
            this,
            ChangeListener(14, DeliveryAddressesResultHandler(this))
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Inflates the layout and resolves every required child view before binding it.
        val view = layoutInflater.inflate(R.layout.activity_delivery_addresses, null, false)
        // missingId always holds the view currently being checked and moves on only after that
        // view is found, so the final throw names the first absent view.
        var missingId = R.id.app_bar_layout
        if ((ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
            missingId = R.id.content
            if ((ViewBindings.findChildViewById(view, R.id.content) as FrameLayout?) != null) {
                missingId = R.id.listView
                val recyclerView = ViewBindings.findChildViewById(view, R.id.listView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.progressBarTop
                    if ((ViewBindings.findChildViewById(view, R.id.progressBarTop) as CustomProgressBar?) != null) {
                        missingId = R.id.progressLarge
                        if ((ViewBindings.findChildViewById(view, R.id.progressLarge) as FrameLayout?) != null) {
                            missingId = R.id.progressLargeDark
                            if ((ViewBindings.findChildViewById(view, R.id.progressLargeDark) as FrameLayout?) != null) {
                                missingId = R.id.refreshLayout
                                val swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.refreshLayout) as SwipeRefreshLayout?
                                if (swipeRefreshLayout != null) {
                                    missingId = R.id.toolbar
                                    if ((ViewBindings.findChildViewById(view, R.id.toolbar) as AdvancedToolbar?) != null) {
                                        missingId = R.id.toolbarDepartment
                                        val departmentView = ViewBindings.findChildViewById(view, R.id.toolbarDepartment) as DepartmentView?
                                        if (departmentView != null) {
                                            // The root must be a LinearLayout; any other root type
                                            // throws ClassCastException here.
                                            val rootLayout = view as LinearLayout
                                            this.sessionHolder = EmptyStateBinding(
                                                rootLayout,
                                                recyclerView,
                                                swipeRefreshLayout,
                                                departmentView,
                                                1
                                            )
                                            // The content view and mViews are both set before
                                            // super.onCreate runs.
                                            this.setContentView(rootLayout)
                                            val holder = TaggedHolder(16, false)
                                            holder.primary = recyclerView
                                            holder.secondary = swipeRefreshLayout
                                            holder.extra = departmentView
                                            this.mViews = holder
                                            super.onCreate(savedInstanceState)
                                            val supportActionBar1: ActionBar? = this.supportActionBar
                                            if (supportActionBar1 != null) {
                                                supportActionBar1.setDisplayHomeAsUpEnabled(true)
                                            }
                                            adapter.listener = selectionListener
                                            // Orientation 1 is LinearLayoutManager.VERTICAL, and
                                            // false keeps the normal, non-reversed order.
                                            val linearLayoutManager = LinearLayoutManager(this, 1, false)
                                            (mViews.primary as RecyclerView).setAdapter(adapter)
                                            (mViews.primary as RecyclerView).setLayoutManager(linearLayoutManager)
                                            (mViews.secondary as SwipeRefreshLayout).setOnRefreshListener(
                                                DeliveryAddressesListener(this)
                                            )
                                            // The first load uses refresh set to false, and it
                                            // runs only after mViews and the adapter are wired,
                                            // because loadData reads both.
                                            loadData(false)
                                            // RESULT_CANCELED (0) is the default result until
                                            // something else sets one.
                                            this.setResult(0)
                                            val supportActionBar: ActionBar? = this.supportActionBar
                                            if (supportActionBar != null) {
                                                val drawable =
                                                    ColorDrawable(resources.getColor(R.color.bgroup_gradient_start, null))
                                                supportActionBar.setBackgroundDrawable(drawable)
                                            }
                                            // The action bar and the department view get the same
                                            // colour, so they appear as one band.
                                            val color = this.getResources().getColor(R.color.bgroup_gradient_start, null)
                                            (mViews.extra as DepartmentView).setBackgroundColor(color)
                                            // Three padding sides are 8 dp and one side is 0.
                                            AppUtils.setPaddingDp(
                                                mViews.primary as RecyclerView,
                                                8.0f,
                                                8.0f,
                                                8.0f,
                                                0.0f
                                            )
                                            // Swipe gestures on rows are routed to SwipeCallback
                                            // together with the same adapter.
                                            val swipeCallback = SwipeCallback(this, adapter)
                                            val itemTouchHelper = ItemTouchHelper(swipeCallback)
                                            attachItemTouchHelper(itemTouchHelper, mViews.primary as RecyclerView?)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the message gives that view's resource
        // name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Detaches the touch helper from its previous list and hooks it up to the new one.
    private fun attachItemTouchHelper(itemTouchHelper: ItemTouchHelper, recyclerView: RecyclerView?) {
        // Attaching to the list it already uses is a no-op; otherwise the helper is detached from
        // its previous list first.
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request codes 100 and 101 with RESULT_OK recreate the screen, which rebuilds it and
        // reloads the list. Every other combination, including a cancelled 100, goes to super.
        if ((requestCode == 100 || requestCode == 101) && resultCode == RESULT_OK) {
            recreate()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Equals the 0 passed to setResult in onCreate and onBackPressed paths.
         */
        const val defaultResult = 0
        fun createSectionItem(title: String, buttonText: String): ProgressButtonItem {
            return ProgressButtonItem(
                title,
                false,
                buttonText,
                true,
                ButtonColor.STATEMENT_BLUE,
                R.color.button_row_background,
                R.color.primary_text
            )
        }

        fun addAddressItems(
            destination: ArrayList<ListItem?>,
            addresses: ArrayList<Address>,
            selectionEnabled: Boolean
        ) {
            // An empty input adds nothing to destination.
            if (addresses.isEmpty()) {
                return
            }
            // The copy is sorted, so the caller's list keeps its original order.
            val sortedAddresses = ArrayList(addresses)
            sortedAddresses.sortWith(SortingComparator(18))
            for (address in sortedAddresses) {
                val defaultAddress = address.defaultAddress
                // An address with a null defaultAddress throws NullPointerException, and rows
                // already added to destination stay there.
                val addressItem = AddressItem(defaultAddress!!, address, selectionEnabled)
                destination.add(addressItem)
            }
        }
    }
}
