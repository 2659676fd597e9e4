/*
 * Shared base for screens that list addresses and same-day-delivery articles through a multi-type
 * adapter. On creation it runs the parent setup and then the subclass's loadData(true).
 * createViewModel builds the adapter through the overridable createController and registers this
 * activity as both its address and its article callback. A picked address is therefore passed
 * through onAddressPicked to the onAddressSelected hook, and an article row's action reaches
 * onArticleClick. Subclasses supply loadData and pageLayoutId and assemble rows with the header,
 * divider and footer helpers, whose ids are built from the runtime class name.
 */
package eu.galdarex.bgrouplibrary.activities.address

import app.ui.items.HeaderItem
import app.cart.ui.SameDayDeliveryAdapter
import android.os.Bundle
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import android.view.Menu
import androidx.lifecycle.LifecycleOwner
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import com.calvitro.mobile.lib.commerce.data.user.Address
import app.ui.items.DividerItem
import app.ui.items.ItemHost
import app.ui.items.ListItem
import app.ui.items.SpaceItem
import app.ui.items.MultiTypeAdapter
import app.promotion.detail.OfferListActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.pickup.AddressActionListener
import app.callbacks3.SwitchedSupplier

abstract class BaseAddressActivity : OfferListActivity(), ItemHost,
    AddressActionListener {

    val presenterLazy by lazy(SwitchedSupplier(this, 11))

    final override fun getContainerId(): Int = R.id.loadingRoot

    override fun getToolbarTitle(): String = LocalizationManager.localize("same_day_delivery_screen_title").toString()

    abstract fun loadData(refresh: Boolean)

    abstract val pageLayoutId: Int

    final override fun refreshData() {
    }

    open val isSelectionEnabled: Boolean
        get() = false

    /**
     * A null name or city becomes an empty string, so the header item always receives non-null
     * texts; the id is passed through unchanged.
     */
    open fun createAddressItem(
        name: String?,
        city: String?,
        id: String,
    ): ListItem {
        return HeaderItem(id, name.orEmpty(), city.orEmpty(), false)
    }

    open fun onAddressSelected(address: Address) {
    }

    /** The action icon of an article row: opens the article's product page. */
    open fun onArticleClick(data: SameDayDeliveryStockData?, cart: Cart?) {
        // Nothing opens when data or its productData is null.
        data?.productData?.let { startActivity(ProductDetailsActivity.createIntent(this, it)) }
    }

    open fun createController(): SameDayDeliveryAdapter {
        val controller = SameDayDeliveryAdapter(this)
        // The alternate layout is used exactly when isSelectionEnabled is true, and that property
        // is false unless a subclass overrides it.
        controller.alternateLayout = isSelectionEnabled
        return controller
    }

    open fun addSectionHeader(index: Int, items: ArrayList<ListItem>) {
        // For index 2 in a subclass named Foo, the id is "2_Foo"; because the runtime class name
        // is used, each subclass gets its own ids.
        val id: String = index.toString() + "_" + this.javaClass.simpleName.toString()
        items.add(DividerItem(id))
    }

    open fun addFooterItem(items: ArrayList<ListItem>) {
        // For a subclass named Foo, the id is -1_Foo" and includes the trailing quote; it differs
        // from section ids as long as no section uses index -1.
        val id = "-1_" + this.javaClass.simpleName.toString() + "\""
        items.add(SpaceItem(id))
    }

    final override fun createViewModel(): MultiTypeAdapter {
        val controller = createController()
        // Both callbacks point back to this activity, so row events reach the overridable hooks
        // rather than the adapter.
        controller.addressCallback = this
        controller.articleCallback = this
        return controller
    }

    final override val layoutId: Int
        get() = R.layout.activity_base_address_list

    /**
     * The error dialog code is the subclass's pageLayoutId.
     */
    final override fun getErrorDialogCode(): Int = this.pageLayoutId

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    final override fun getActivity(): BaseActivity = this

    final override fun getLifecycleOwner(): LifecycleOwner = this

    override fun onBackPressed() {
        // Result 0 (RESULT_CANCELED) is set before super, because super finishes the activity.
        setResult(0)
        super.onBackPressed()
    }

    final override fun onAddressPicked(address: Address) {
        onAddressSelected(address)
    }

    final override fun onAddressRemoved(address: Address) {
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load is requested with refresh set to true, after the parent setup has
        // completed.
        loadData(true)
    }
}
