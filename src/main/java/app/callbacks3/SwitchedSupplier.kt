package app.callbacks3

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Y_2
import androidx.lifecycle.h0_2
import app.callbacks.ApprovalCommentsViewModel
import app.callbacks2.CallbackDispatcher
import app.checkout.cart.SelectedAddressViewModel
import app.common.ResourceFormatter
import app.consent.LanguageChangeCallback
import app.customerservice.CustomerServiceViewModel
import app.extensions.setInvisible
import app.filter.FilterAdapter
import app.glide.RetrieverInitializer
import app.inventory.RemoveProductCoroutine
import app.inventory2.InventoryScannerDetailItem
import app.network.SslContextProvider
import app.notification.NotificationHandler
import app.order.history.OrderTrackingAdapter
import app.serialization.VendorsSerializer
import app.shimmer.ShimmerBlock
import app.tss.ScanEntryAdapter
import app.ui.common.ApiClient
import app.ui2.SalutationAdapter
import app.ui3.SingleLabelViewHolder
import app.viewmodel2.SessionViewModel
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerRetriever
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.address.BaseAddressActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.activities.cms.CmsContentPageActivity
import eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity
import eu.galdarex.bgrouplibrary.activities.newsletter.NewsletterActivity
import eu.galdarex.bgrouplibrary.activities.order.OrderTrackingActivity
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringActivity
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity
import eu.galdarex.bgrouplibrary.activities.ssp.CustomerServiceActivity
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.data.userconsent.ConsentLanguageChangeStatus
import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment
import eu.galdarex.bgrouplibrary.fragments.login.TwoFactorCodeDialogFragment
import eu.galdarex.bgrouplibrary.fragments.tss.QRCodeFragment
import eu.galdarex.bgrouplibrary.fragments.tss.TssScanFragment
import eu.galdarex.bgrouplibrary.repository.ProductItem
import eu.galdarex.bgrouplibrary.repository.PromotionRepository
import eu.galdarex.bgrouplibrary.tools.storage.PromotionStorage
import Nb.v_2
import Zb.g_2
import Zb.j_2
import bc.X_2
import java.io.File
import java.security.cert.X509Certificate
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Kind selects how source is cast and what is returned; a source of the wrong type throws
 * ClassCastException. Kinds outside 0 to 28 use the else branch.
 */
class SwitchedSupplier(val source: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Always builds the kind 26 supplier for this item.
     */
    constructor(item: InventoryScannerDetailItem, value: Long) : this(item, 26)

    override fun invoke(): Any? = when (kind) {
        0 -> { (source as com.usercentrics.sdk.v2.consent.api.c_2).c.a() }
        1 -> { with((source as g_2)) { X_2.g(this, k) } }
        // Falls back to an empty string when the extra is absent.
        2 -> { (source as BookmarkDetailActivity).intent.getStringExtra("extra.bookmark.creator") ?: "" }
        3 -> { Y_2.h(source as h0_2) }
        4 -> { (source as SingleLabelViewHolder).itemView.findViewById<AppCompatTextView>(R.id.tvLabel) }
        // No current user counts as not allowed.
        5 -> { (source as ChemicalListFragment).parent.currentUser?.isCmRiskAssessmentsAllowed ?: false }
        6 -> {
            val serializer = j_2.e
            val descriptors = arrayOf<SerialDescriptor>()
            oc.f_2.d("kotlin.Unit", serializer, descriptors, CallbackDispatcher(source as VendorsSerializer, 8))
        }
        // Null when the extra is absent.
        7 -> { (source as CmsContentPageActivity).intent.getStringExtra("PAGE_TITLE") }
        8 -> { FilterAdapter(source as FilterFragment) }
        9 -> { (source as C5.f_2).c() }
        10 -> {
            (source as ShimmerBlock).invoke()
            Unit
        }
        11 -> {
            val gson = Gson()
            val e = ApiClient.instance
            val selectedAddressViewModel = SelectedAddressViewModel(e)
            with((source as BaseAddressActivity)) {
                // Gson returns null for a null JSON string, so a missing extra leaves null data.
                val sameDayDeliveryData = gson.fromJson(intent.getStringExtra("SAME_DAY_DELIVERY_DATA"), SameDayDeliveryData::class.java)
                selectedAddressViewModel.sameDayDeliveryData.l(sameDayDeliveryData)

                selectedAddressViewModel.selectedAddress = gson.fromJson(intent.getStringExtra("SAME_DAY_DELIVERY_DATA_INIT_ADDRESS"), Address::class.java)

                // The view model supplies the generic target type Gson needs to parse the
                // articles.
                val type = ApprovalCommentsViewModel().type

                val articles = intent.getStringExtra("SAME_DAY_DELIVERY_DATA_INIT_ARTICLES")
                // Without the articles extra, stocks keeps its previous value.
                if (articles != null) {
                    selectedAddressViewModel.stocks = gson.fromJson(articles, type)
                }
            }

            selectedAddressViewModel
        }
        12 -> { (source as ProductItem).context.assets }
        13 -> { PromotionStorage(((source as PromotionRepository).context)) }
        14 -> {
            (source as LanguageChangeCallback).invoke(ConsentLanguageChangeStatus.SUCCESS)
            Unit
        }
        // Throws when the message argument is missing.
        15 -> { (source as TwoFactorCodeDialogFragment).requireArguments().getString("extra.message")!! }
        16 -> { source as List<X509Certificate?> }
        17 -> {
            // Returns the directory whether it was just created or already existed.
            File((source as File), "usercentrics").run {
                ResourceFormatter.prepare()
                mkdirs()
                this
            }
        }
        18 -> { SessionViewModel((source as NewFeaturesActivity).application) }
        19 -> {
            with((source as NewsletterActivity)) {
                val list = com.calvitro.mobile.lib.http.utils.a_2.U(preferenceAdapter.value as List<*>)
                SalutationAdapter(this, list, preferenceAdapter.value as List<*>)
            }
        }
        20 -> {
            // Throws NullPointerException when e is null.
            val handshake = (source as kc.j_2).e!!
            val certificates = handshake.a() as Iterable<*>
            val list = ArrayList<X509Certificate>(pb.l_2.U(certificates, 10))
            // Every element must be an X509Certificate or the cast throws.
            for (certificate in certificates) {
                list.add(certificate as X509Certificate)
            }
            list
        }
        21 -> {
            val activity = source as OrderTrackingActivity
            val adapter = OrderTrackingAdapter()
            // Scoped to this activity, so image loads follow its lifecycle.
            val manager: RequestManager = (lazy(RetrieverInitializer.INSTANCE).value as RequestManagerRetriever)
                    .get(activity as Context)
            adapter.requestManager = manager
            adapter
        }
        22 -> { PlannedOrder((source as PlannedOrderDateFilteringActivity).applicationContext) }
        23 -> { (source as SslContextProvider).getSslContext().socketFactory }
        // Null when there are no arguments or no uuid entry.
        24 -> { (source as QRCodeFragment).arguments?.getString("extra.uuid") }
        25 -> {
            (source as TssScanFragment).scannerInventoryArea.setInvisible()
            Unit
        }
        26 -> {
            val item = source as InventoryScannerDetailItem
            val listener = item.listener
            // Without a listener, or with an inactive view model, nothing is removed; the result
            // is Unit either way.
            if (listener != null) {
                val fragment = listener.owner
                // The listener owner must be an InventoryScannerDetailActivity.
                val viewModel = (fragment as InventoryScannerDetailActivity).inventoryViewModel
                if (viewModel.isActive) {
                    val coroutineScope = Y_2.i(viewModel)
                    val product = listener.payload as Product
                    // Removal runs in the view model's scope on its I/O context, so it does not
                    // block the caller.
                    v_2.m(coroutineScope, viewModel.ioContext, RemoveProductCoroutine(viewModel, product, null), 2)
                }
            }
            Unit
        }
        27 -> { CustomerServiceViewModel((source as CustomerServiceActivity).application) }
        28 -> { kotlin.jvm.internal.v_2.e(source as Array<Any?>) }
        else -> {
            ScanEntryAdapter().apply {
                callback = NotificationHandler((source as CustomerDetailListActivity), 27)
            }
        }
    }
}
