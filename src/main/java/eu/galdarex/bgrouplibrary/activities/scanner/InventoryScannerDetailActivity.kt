/*
 * A screen that shows the products from an inventory scan. onCreate checks each required child of
 * the inflated layout by hand and keeps the resulting binding in sessionHolder. It then runs the
 * base onCreate, connects the lazily created adapter to the list and observes the lazily created
 * view model's liveData. The menu can turn the scan into a bookmark (not offered to anonymous
 * users), export it as CSV, or clear it and leave. Clearing and export run in viewModelScope on
 * the view model's ioContext. updateLayoutVisibility switches between the empty state and the
 * list, and onResume reloads the data.
 */
package eu.galdarex.bgrouplibrary.activities.scanner

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseToolbarActivity
import app.ui.util.BaseDecoder
import app.callbacks4.ResultCallback
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import databinding.ActivityInventoryScannerBinding
import app.binding.TabContainerBinding

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository.MoreAddAllEntry
import eu.galdarex.bgrouplibrary.tools.BookmarkUtils
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.extensions.android.setColorAccentAsTextColorToMenuItems
import eu.galdarex.bgrouplibrary.extensions.android.setTitleToMenuItem
import app.ui.items.ItemHost
import app.inventory.ClearScanCoroutine
import app.inventory.exportInventoryCsv
import app.inventory.ShowCount
import app.inventory.InventoryViewModel
import observers.ChangeListener
import app.inventory2.InventoryScannerAdapter
import app.inventory2.ScannerDetailFactory
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

/**
 * The getters below give the ItemHost interface access to this activity, its lifecycle and its
 * container.
 */
class InventoryScannerDetailActivity : BaseToolbarActivity(), ItemHost {

    /**
     * Converts the localized result with toString(), where the rating screens read `.text`.
     */
    override fun getToolbarTitle(): String = LocalizationManager.localize("common_scanner_mode_inventory").toString()

    override fun getActivity(): BaseActivity = this

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun getContainerId(): Int = R.id.content

    override fun getErrorDialogCode(): Int = R.string.tracking_screen_inventory_scanner_detail

    /**
     * Does nothing, so loading changes reported through ItemHost show no indicator here.
     */
    override fun setLoading(isLoading: Boolean) { }

    companion object {

        // Shows the product list when there are items, the empty state otherwise
        @JvmStatic
        fun updateLayoutVisibility(activity: InventoryScannerDetailActivity, hasItems: Boolean) {
            val currentBinding = activity.sessionHolder
            // If sessionHolder holds any other type, neither view changes.
            if (currentBinding is ActivityInventoryScannerBinding) {
                val frame = currentBinding.frame
                currentBinding.emptyState.root.switchToVisibleOrGone(!hasItems)
                frame.switchToVisibleOrGone(hasItems)
            }
        }
    }

    /**
     * First created in onCreate through getInventoryViewModel and reused after that.
     */
    val inventoryViewModel : Lazy<Any> =
        lazy(ScannerDetailFactory(this, 1))

    fun getInventoryViewModel(): InventoryViewModel = inventoryViewModel.value as InventoryViewModel
    /**
     * Cast to InventoryScannerAdapter when it is attached to the list.
     */
    val productAdapter : Lazy<Any> =
        lazy(ScannerDetailFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated without a parent, so setContentView attaches the root below.
        val inflatedView = layoutInflater.inflate(R.layout.activity_inventory_scanner_detail, null, false)
        // Bind the views of the inflated layout, failing on the first missing one
        var missingId = R.id.app_bar_layout
        // missingId is moved forward before each lookup, so the exception names the first missing
        // view. For example, if only recyclerView is absent, missingId is R.id.recyclerView when
        // the throw is reached.
        if (ViewBindings.findChildViewById<AppBarLayout>(inflatedView, R.id.app_bar_layout) != null) {
            missingId = R.id.content
            val frame = ViewBindings.findChildViewById<FrameLayout>(inflatedView, R.id.content)
            if (frame != null) {
                missingId = R.id.loadingRoot
                val emptyStateView = ViewBindings.findChildViewById<View>(inflatedView, R.id.loadingRoot)
                if (emptyStateView != null) {
                    val emptyState = TabContainerBinding(emptyStateView as FrameLayout, 7)
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflatedView, R.id.recyclerView)
                    if (recyclerView != null) {
                        missingId = R.id.toolbar
                        // The toolbar is only checked for presence. It is not stored in the
                        // binding.
                        if (ViewBindings.findChildViewById<AdvancedToolbar>(inflatedView, R.id.toolbar) != null) {
                            val root = inflatedView as LinearLayout
                            // The binding and the content view are in place before super.onCreate
                            // runs.
                            sessionHolder = ActivityInventoryScannerBinding(root, frame, emptyState, recyclerView)
                            setContentView(root)

                            super.onCreate(savedInstanceState)

                            // If no action bar exists at this point, !! throws
                            // NullPointerException.
                            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                            supportActionBar!!.setDisplayShowTitleEnabled(false)

                            val layoutManager = LinearLayoutManager(this@InventoryScannerDetailActivity, RecyclerView.VERTICAL, false)

                            recyclerView.apply {
                                adapter = productAdapter.value as InventoryScannerAdapter
                                this.layoutManager = layoutManager
                            }

                            with (getInventoryViewModel()) {
                                // The filter is set before observing, so the data the observer
                                // first receives is already filtered.
                                setFilter(true, ShowCount.ALL)
                                // LiveData ties this observer to the activity's lifecycle, so it
                                // stops getting updates once the activity is destroyed.
                                liveData.observe(this@InventoryScannerDetailActivity, ChangeListener(24, ResultCallback(this@InventoryScannerDetailActivity, 2)))
                            }
                            // Returning here skips the throw that handles a missing view.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" form of the id for the message.
        val resourceName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // With a null menu, nothing is inflated but true is still returned.
        if (menu != null) {
			val menuRes = R.menu.menu_inventory_scanner_detail

			menuInflater.inflate(menuRes, menu)
			// Anonymous users lose the bookmark entry from the overflow submenu. Everyone else
			// gets a localized title on it.
			if (com.calvitro.mobile.lib.http.utils.AppUtils.isAnonymous(currentUser)) {
				val button = menu.findItem(R.id.menuListOverflow)
                button.subMenu?.findItem(R.id.bookmark_create)?.let { bookmarkItem ->
                    button.subMenu?.removeItem(bookmarkItem.itemId)
                }
			} else {
				menu.findItem(R.id.bookmark_create)?.let { item ->
					item.setTitleToMenuItem(LocalizationManager.localize("bookmark_convert_to_bookmark").toString(), this)
				}
			}
			menu.findItem(R.id.inventory_share)?.let { item -> item.setTitleToMenuItem(LocalizationManager.localize("inventory_scan_share").toString(), this) }
			menu.findItem(R.id.inventory_remove)?.let { item -> item.setTitleToMenuItem(LocalizationManager.localize("inventory_scan_delete").toString(), this) }
			
			// The accent colour is applied after all titles are set.
			menu.setColorAccentAsTextColorToMenuItems(this)

        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.bookmark_create  -> {
                val viewModel = getInventoryViewModel()
                val root = sessionHolder.root
                val user = currentUser
                val callback = InventoryBookmarkLoadListener(this)
                // A null product list or null products leave entries empty, and the dialog still
                // opens with no entries.
                val scannedProducts = viewModel.mutableProductListParcelable
                val entries = ArrayList<MoreAddAllEntry>()
                if (scannedProducts != null) {
                    val products = scannedProducts.products
                    if (products != null) {
                        for (product in products) {
                            val code = product.code
                            // If inventoryAmount is fractional, toInt() drops the fraction, so 2.9
                            // becomes 2.
                            val amount = product.inventoryAmount.toInt()
                            val trackingProduct = TrackingUtils.productToTrackingProduct(product)
                            entries.add(MoreAddAllEntry(code, amount, trackingProduct))
                        }
                    }
                }
                // The activity is passed both as the first argument and as the second.
                BookmarkUtils.showCreateBookmarkDialog(
                    this,
                    this,
                    root,
                    user,
                    entries,
                    callback
                )

            }

            // The export runs in the view model's scope, so it is cancelled when the view model is
            // cleared, not when the activity closes.
            R.id.inventory_share -> getInventoryViewModel().viewModelScope.launch(

                getInventoryViewModel().ioContext,
                block = { getInventoryViewModel().exportInventoryCsv(this@InventoryScannerDetailActivity, getInventoryViewModel()) }

                )

            R.id.inventory_remove -> {
                getInventoryViewModel().apply {
                    // Clearing starts only when the view model is active.
                    if (isActive) {
                        viewModelScope.launch(
                            ioContext,
                            block = ClearScanCoroutine(this, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }

                // The screen closes right after the clearing job is launched, without waiting for
                // it to finish.
                onBackPressed()
            }
        }

        // Every item, handled or not, also goes to super, which still gets the home/up action.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        getInventoryViewModel().reloadIfActive()
    }
}
