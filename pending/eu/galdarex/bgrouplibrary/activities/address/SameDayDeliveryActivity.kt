/*
 * Provides a base screen for same day delivery that subclasses extend by overriding load and
 * newAddress. The view model is built from JSON intent extras on first access. onCreate then calls
 * load(true), and reload calls load(false). The list adapter reports address picks and article
 * events back to this activity, and address picks go on to newAddress. The screen closes through
 * the validation dialog, which returns RESULT_OK with a returning-to-cart extra, or through back,
 * which returns RESULT_CANCELED.
 */
package eu.galdarex.bgrouplibrary.activities.address

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.Menu

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import com.calvitro.mobile.lib.commerce.data.user.Address

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.interfaces.checkout.SameDayArticleObserver
import eu.galdarex.bgrouplibrary.activities.offers.PromotionAbstractActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionAdapter
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.adapter.generic.Owner
import eu.galdarex.bgrouplibrary.fragments.checkout.EditShippingAddressFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.SameDayDeliveryViewModel

/**
 * Use this class when you want to add same day delivery functionality to your code.
 * Set an original address using the intent SAME_DAY_DELIVERY_DATA_INIT_ADDRESS and a json list of SameDayDeliveryStockData using SAME_DAY_DELIVERY_DATA_INIT_ARTICLES.
 */
abstract class SameDayDeliveryActivity : PromotionAbstractActivity(), Owner, EditShippingAddressFragment.OnAddressSelectionListener, SameDayArticleObserver {

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * Built lazily, so the intent extras are read only on first access. A missing data or address
     * extra leaves that field null, because Gson returns null for null input. A missing article
     * extra skips the assignment and leaves the list as the view model set it.
     */
    protected val viewModel by lazy {
        val application = ApiClient.instance as Application
        SameDayDeliveryViewModel(application).apply {
            sameDayDelivery = Gson().fromJson(intent.getStringExtra(SAME_DAY_DELIVERY_DATA), SameDayDeliveryData::class.java)
            initialAddress = Gson().fromJson(intent.getStringExtra(SAME_DAY_DELIVERY_DATA_INIT_ADDRESS), Address::class.java)
            // The TypeToken keeps the generic element type, so Gson builds
            // SameDayDeliveryStockData objects instead of generic maps.
            val listType = object: TypeToken<ArrayList<SameDayDeliveryStockData?>?>() {

            }.type
            intent.getStringExtra(SAME_DAY_DELIVERY_DATA_INIT_ARTICLES)?.let {
                sameDayDeliveryStockDataList = Gson().fromJson<List<SameDayDeliveryStockData>>(it, listType)
            }
        }
    }

    /**
     * Called by the adapter, which adapter() wires to this activity, when the user picks an
     * address.
     */
    override fun onAddressSelected(address: Address?) {
        newAddress(address)
    }

    override fun onTemporaryAddressSelected(address: Address?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load may use cached data, while reload() passes false.
        load(true)
    }

    /**
     * Default 0, which getTrackingScreenName also returns.
     */
    open fun getViewName(): Int = 0

    protected fun headerItem(title: String?, subtitle: String?, id: String = "-1"): GenericAdapter.AbstractListItem =
        SameDayAdapter.DetailHeaderItem(id, title, subtitle)

    /**
     * The base version loads nothing and only calls loadingProgress(false).
     */
    open fun load(useCache: Boolean) {
        loadingProgress(false)
    }

    open fun newAddress(address: Address?) {
        // Hook for subclasses to react to a selected address
    }
    
    override fun adapter(): PromotionAdapter {
        // Registers this activity as both address listener and article observer, so adapter events
        // reach onAddressSelected and the SameDayArticleObserver methods.
        return SameDayAdapter(this).also {
            it.addressListener = this
            it.sameDayArticleObserver = this
        }
    }

    override fun getToolbarTitle(): String = LocalizationManager.localizeWithArgs("same_day_delivery_screen_title").toString()
    override fun layout(): Int = R.layout.activity_same_day
    override fun getContainerViewId(): Int = R.id.loadingRoot
    override fun getTrackingScreenName(): Int = getViewName()

    override fun loading(finished: Boolean) {
        loadingProgress(finished)
    }

    override fun onApply() {
    }

    override fun reload() {
        load(false)
    }

    /**
     * Returns true without inflating any menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = true

    /**
     * A null message shows nothing. The dialog cannot be cancelled, so OK is the only way out. It
     * returns RESULT_OK with the returning-to-cart key used as both name and value, then closes
     * the screen.
     */
    override fun showValidationDialog(errorString: String?) {
        errorString?.let {
            AlertDialog.Builder(this, R.style.BgroupDialogTheme).apply {
                setCancelable(false)
                setMessage(it)
                setNegativeButton(LocalizationManager.localizeWithArgs("common_ok").toString()) { _, _ ->
                    val resultIntent = Intent()
                            .apply {
                                putExtra(
                                        SAME_DAY_DELIVERY_DATA_RETURNING_TO_CART,
                                        SAME_DAY_DELIVERY_DATA_RETURNING_TO_CART
                                )
                            }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }.create().show()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

}
