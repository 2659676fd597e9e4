package eu.galdarex.bgrouplibrary.activities.address

import app.cart.ui.AddressAdapter
import app.cart.ui.AddressItem
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.EmptyStateBinding
import app.binding.TaggedHolder
import c1.w_2
import c1.x_2
import c1.y
import c1.z_2
import app.dispatch3.MultiCallback
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.Department
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import h.a_2
import items.ListItem
import app.ui.items.ProgressButtonItem
import localization.StringResources
import observers.LoadResultHandler
import observing.ChangeListener
import app.lambdas.SortingComparator
import styles.ButtonColor
import swipe.SwipeCallback
import app.callbacks.BaseToolbarActivity
import app.util2.AppUtils

/**
 * Lists the user's delivery addresses with pull-to-refresh and swipe actions. Returning with
 * RESULT_OK from request 100 or 101 rebuilds the whole screen.
 */
open class DeliveryAddressesActivity : BaseToolbarActivity() {

    lateinit var mViews: TaggedHolder

    val addressRepositoryLazy by lazy {
        AddressRepository.getInstance(applicationContext)
    }

    val userRepositoryLazy by lazy {
        DepartmentRepository.getInstance(applicationContext)
    }

    val adapterLazy by lazy {
        AddressAdapter()
    }

    val selectionListener = MultiCallback(this, 4)

    final override val containerId: Int
        get() = R.id.container

    val adapter: AddressAdapter
        get() = adapterLazy

    final override val toolbarTitle: String
        get() = StringResources.getString("delivery_address_administration_title", "toString(...)")

    fun loadData(refresh: Boolean) {
        // With no current user nothing is loaded, and the refresh spinner is stopped so it doesn't
        // spin forever after a pull.
        val currentUser = currentUser
        val currentDepartment = userRepositoryLazy.selectedDepartment.d() as Department?
        if (currentUser == null) {
            (mViews.secondary as SwipeRefreshLayout).isRefreshing = false
            return
        }
        // The progress fragment only replaces an empty list. A reload over existing address items
        // keeps them visible while loading.
        val hasItems = adapter.items.filterIsInstance<AddressItem>().isNotEmpty()
        if (!hasItems) {
            showProgressFragment(0, 0, "addresses")
        }

        // An own department is passed as null, and any other selection as itself. When nothing is
        // selected, null is passed as well.
        val department = when {
            currentDepartment != null && currentDepartment.isOwnDepartment -> null
            else -> currentDepartment
        }
        addressRepositoryLazy.loadUnitAddresses(department, currentUser, refresh).e(
            this,
            ChangeListener(14, LoadResultHandler(this, 13))
        )
    }

    /**
     * Every child view is looked up in a fixed order before anything is bound. The first one
     * absent aborts creation with its resource name.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        // Inflates the layout and resolves every required child view before binding it.
        val view = layoutInflater.inflate(2131623983, null, false)
        // Holds the id being checked, so the exception at the end names the first view not found.
        var missingId = 2131427461
        if ((C4.b_2.L(view, 2131427461) as AppBarLayout?) != null) {
            missingId = 2131427690
            if ((C4.b_2.L(view, 2131427690) as FrameLayout?) != null) {
                missingId = 2131428527
                val recyclerView = C4.b_2.L(view, 2131428527) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131428873
                    if ((C4.b_2.L(view, 2131428873) as CustomProgressBar?) != null) {
                        missingId = 2131428879
                        if ((C4.b_2.L(view, 2131428879) as FrameLayout?) != null) {
                            missingId = 2131428880
                            if ((C4.b_2.L(view, 2131428880) as FrameLayout?) != null) {
                                missingId = 2131428935
                                val swipeRefreshLayout = C4.b_2.L(view, 2131428935) as SwipeRefreshLayout?
                                if (swipeRefreshLayout != null) {
                                    missingId = 2131429254
                                    if ((C4.b_2.L(view, 2131429254) as AdvancedToolbar?) != null) {
                                        missingId = 2131429255
                                        val departmentView = C4.b_2.L(view, 2131429255) as DepartmentView?
                                        if (departmentView != null) {
                                            val rootLayout = view as LinearLayout
                                            this.sessionHolder = EmptyStateBinding(
                                                rootLayout,
                                                recyclerView,
                                                swipeRefreshLayout,
                                                departmentView,
                                                1
                                            )
                                            this.setContentView(rootLayout)
                                            val holder = TaggedHolder(16, false)
                                            holder.primary = recyclerView
                                            holder.secondary = swipeRefreshLayout
                                            holder.extra = departmentView
                                            this.mViews = holder
                                            // mViews and the content view are set before this
                                            // call. The adapter and refresh listener are attached
                                            // after it and before loadData, which reads both.
                                            super.onCreate(savedInstanceState)
                                            val supportActionBar1: a_2? = this.R()
                                            if (supportActionBar1 != null) {
                                                supportActionBar1.p(true)
                                            }
                                            adapter.selectionListener = selectionListener
                                            val linearLayoutManager = LinearLayoutManager(1)
                                            (mViews.primary as RecyclerView).setAdapter(adapter)
                                            (mViews.primary as RecyclerView).setLayoutManager(linearLayoutManager)
                                            (mViews.secondary as SwipeRefreshLayout).setOnRefreshListener(
                                                DeliveryAddressesListener(this)
                                            )
                                            // First load uses cached data (refresh=false). Only
                                            // the pull gesture forces a refresh.
                                            loadData(false)
                                            // 0 is RESULT_CANCELED, the result the caller gets
                                            // unless something later overrides it.
                                            this.setResult(0)
                                            val supportActionBar: a_2? = this.R()
                                            if (supportActionBar != null) {
                                                val drawable =
                                                    ColorDrawable(resources.getColor(R.color.background, null))
                                                supportActionBar.n(drawable)
                                            }
                                            val color = this.getResources().getColor(R.color.background, null)
                                            (mViews.extra as DepartmentView).setBackgroundColor(color)
                                            AppUtils.setPaddingDp(
                                                mViews.primary as RecyclerView,
                                                8.0f,
                                                8.0f,
                                                8.0f,
                                                0.0f
                                            )
                                            // Swipe gestures act on the same adapter instance the
                                            // list shows.
                                            val swipeCallback = SwipeCallback(this, adapter)
                                            val itemTouchHelper = z_2(swipeCallback)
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Detaches the touch helper from its previous list and hooks it up to the new one.
    private fun attachItemTouchHelper(itemTouchHelper: z_2, recyclerView: RecyclerView?) {
        // Attaching to the list it already uses is a no-op. This avoids registering its listeners
        // twice.
        val previousRecyclerView = itemTouchHelper.r
        if (previousRecyclerView === recyclerView) {
            return
        }
        val touchListener = itemTouchHelper.z
        if (previousRecyclerView != null) {
            // Detaching undoes everything the attach branch below registers: the item decoration,
            // the touch listener, the attach-state entry, running animations, the velocity tracker
            // and the gesture detector.
            previousRecyclerView.g0(itemTouchHelper)
            val attachedView = itemTouchHelper.r
            attachedView.m0.remove(touchListener)
            // The intercepting listener is cleared only if it is this helper's own listener,
            // leaving any other owner's listener in place.
            if (attachedView.n0 === touchListener) {
                attachedView.n0 = null
            }
            val attachListeners = itemTouchHelper.r.y0
            if (attachListeners != null) {
                attachListeners.remove(itemTouchHelper)
            }
            val recoverAnimations = itemTouchHelper.p
            for (index in recoverAnimations.size - 1 downTo 0) {
                val animation = recoverAnimations[0] as w_2
                animation.g.cancel()
                x_2.a(animation.e)
            }
            recoverAnimations.clear()
            itemTouchHelper.w = null
            val velocityTracker = itemTouchHelper.t
            if (velocityTracker != null) {
                // The velocity tracker is recycled back to its pool, not just dropped, and the
                // field is nulled so it is never used after recycling.
                velocityTracker.recycle()
                itemTouchHelper.t = null
            }
            val gestureListener = itemTouchHelper.y
            if (gestureListener != null) {
                gestureListener.s = false
                itemTouchHelper.y = null
            }
            if (itemTouchHelper.x != null) {
                itemTouchHelper.x = null
            }
        }
        itemTouchHelper.r = recyclerView
        if (recyclerView != null) {
            val resources = recyclerView.resources
            // Sizes and touch slop are read from the newly attached list's resources and context,
            // so they follow that list's display metrics.
            itemTouchHelper.f = resources.getDimension(2131165398)
            itemTouchHelper.g = resources.getDimension(2131165397)
            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.context).scaledTouchSlop
            itemTouchHelper.r.i(itemTouchHelper)
            itemTouchHelper.r.m0.add(touchListener)
            val attachedView = itemTouchHelper.r
            // The attach-listener list is created lazily, so it can be null on a list that never
            // had one.
            if (attachedView.y0 == null) {
                attachedView.y0 = ArrayList()
            }
            attachedView.y0.add(itemTouchHelper)
            itemTouchHelper.y = y(itemTouchHelper)
            val context = itemTouchHelper.r.context
            itemTouchHelper.x = GestureDetector(context, itemTouchHelper.y)
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or result goes to the base class unchanged.
        if ((requestCode == 100 || requestCode == 101) && resultCode == RESULT_OK) {
            recreate()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Section header with a statement-blue button. The title and button text are the only
         * varying parts.
         */
        fun createSectionItem(title: String, buttonText: String): ProgressButtonItem {
            return ProgressButtonItem(
                title,
                false,
                buttonText,
                true,
                ButtonColor.STATEMENT_BLUE,
                2131100677,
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
            // Sorting a copy leaves the caller's list order untouched. New items are appended
            // after whatever destination already holds.
            val sortedAddresses = ArrayList(addresses)
            sortedAddresses.sortWith(SortingComparator(18))
            for (address in sortedAddresses) {
                val defaultAddress = address.defaultAddress
                // Every address must have a non-null defaultAddress; a null one throws here and
                // stops adding the remaining items.
                val addressItem = AddressItem(defaultAddress!!, address, selectionEnabled)
                destination.add(addressItem)
            }
        }
    }
}
