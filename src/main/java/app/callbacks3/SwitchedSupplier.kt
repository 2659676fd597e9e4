/*
 * A zero-argument supplier that holds an untyped source and a kind code. On invoke it casts the
 * source to the type that kind expects and returns a value read or built from it, such as an
 * intent extra, a view, a permission flag, a view model or an adapter. Kind 26 instead starts a
 * removal coroutine and returns Unit. The casts are unchecked, so a source of the wrong type for
 * its kind fails with ClassCastException only when invoked. Kinds without their own branch fall
 * through to building a ScanEntryAdapter for a CustomerDetailListActivity.
 */
package app.callbacks3

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.callbacks.ApprovalCommentsViewModel
import app.checkout.cart.SelectedAddressViewModel
import app.inventory.RemoveProductCoroutine
import app.inventory2.InventoryScannerDetailItem
import app.tss.ScanEntryCallback
import app.tss.ScanEntryAdapter
import app.ui.common.ApiClient
import app.ui2.SalutationAdapter
import app.ui3.SingleLabelViewHolder
import app.viewmodel2.SessionViewModel
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.data.Gender
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.address.BaseAddressActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.activities.cms.CmsContentPageActivity
import eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity
import eu.galdarex.bgrouplibrary.activities.newsletter.NewsletterActivity
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringActivity
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment
import eu.galdarex.bgrouplibrary.fragments.login.TwoFactorCodeDialogFragment
import eu.galdarex.bgrouplibrary.fragments.tss.QRCodeFragment

class SwitchedSupplier(val source: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Fixes kind 26, so invoke takes the product-removal branch for this item.
     */
    constructor(item: InventoryScannerDetailItem, value: Long) : this(item as Any, 26)

    override fun invoke(): Any? = when (kind) {
        // A missing extra yields an empty string rather than null.
        2 -> { (source as BookmarkDetailActivity).intent.getStringExtra("extra.bookmark.creator") ?: "" }
        4 -> { (source as SingleLabelViewHolder).itemView.findViewById<AppCompatTextView>(R.id.tvLabel) }
        // With no current user this yields false.
        5 -> { (source as ChemicalListFragment).parent.currentUser?.isCmRiskAssessmentsAllowed ?: false }
        // Returns null when the extra is absent.
        7 -> { (source as CmsContentPageActivity).intent.getStringExtra("PAGE_TITLE") }
        11 -> {
            val gson = Gson()
            val e = ApiClient.instance
            // A fresh view model is built on each invoke and filled from three JSON intent extras.
            val selectedAddressViewModel = SelectedAddressViewModel(e)
            with((source as BaseAddressActivity)) {
                val sameDayDeliveryData = gson.fromJson(intent.getStringExtra("SAME_DAY_DELIVERY_DATA"), SameDayDeliveryData::class.java)
                selectedAddressViewModel.sameDayDataLiveData.setValue(sameDayDeliveryData)

                // Gson returns null for a null string, so a missing extra leaves the selected
                // address null.
                selectedAddressViewModel.selectedAddress = gson.fromJson(intent.getStringExtra("SAME_DAY_DELIVERY_DATA_INIT_ADDRESS"), Address::class.java)

                // The Type used to parse the articles JSON comes from ApprovalCommentsViewModel.
                val type = ApprovalCommentsViewModel().type

                val articles = intent.getStringExtra("SAME_DAY_DELIVERY_DATA_INIT_ARTICLES")
                // Stocks are set only when the articles extra exists; otherwise they keep the view
                // model's own value.
                if (articles != null) {
                    selectedAddressViewModel.stocks = gson.fromJson(articles, type)
                }
            }

            selectedAddressViewModel
        }
        // Throws NullPointerException when the message argument is missing.
        15 -> { (source as TwoFactorCodeDialogFragment).requireArguments().getString("extra.message")!! }
        18 -> { SessionViewModel((source as NewFeaturesActivity).application) }
        19 -> {
            with((source as NewsletterActivity)) {
                // The same adapter value is cast twice: once to derive the salutations, once
                // passed through unchanged.
                val list = com.calvitro.mobile.lib.http.utils.AppUtils.mapToSalutations(preferenceAdapter.value as List<Gender?>)
                @Suppress("UNCHECKED_CAST")
                SalutationAdapter(this, list, preferenceAdapter.value as List<Gender?>)
            }
        }
        22 -> { PlannedOrder((source as PlannedOrderDateFilteringActivity).applicationContext) }
        // Null when the fragment has no arguments or no uuid entry.
        24 -> { (source as QRCodeFragment).arguments?.getString("extra.uuid") }
        26 -> {
            val item = source as InventoryScannerDetailItem
            val listener = item.listener
            // With no listener nothing is launched and the branch just returns Unit.
            if (listener != null) {
                val fragment = listener.second
                val viewModel = (fragment as InventoryScannerDetailActivity).getInventoryViewModel()
                // The removal starts only while the view model is active and runs on its ioContext
                // within viewModelScope.
                if (viewModel.isActive) {
                    val coroutineScope = viewModel.viewModelScope
                    // The listener pair is read as product first and owning activity second.
                    val product = listener.first as Product
                    coroutineScope.launch(viewModel.ioContext, block = RemoveProductCoroutine(viewModel, product, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            // Returning Unit keeps every kind producing a value for callers.
            Unit
        }
        // The other kinds were library-internal (consent SDK, kotlinx.serialization, OkHttp handshakes, Glide, ...)
        // or lambdas their owners now hold; nothing of the app builds them.
        else -> {
            // This covers every kind not listed above, and each one expects a
            // CustomerDetailListActivity as the source.
            ScanEntryAdapter().apply {
                callback = ScanEntryCallback(source as CustomerDetailListActivity)
            }
        }
    }
}
