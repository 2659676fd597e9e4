package eu.galdarex.bgrouplibrary.activities.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseToolbarActivity
import app.checkout.entry.EntryListener
import app.checkout.entry.StartStopCallback
import app.common2.CommonUtils
import app.order.history.HeaderItem
import app.pickup.ActivityRefreshListener
import app.pickup.AddressActionListener
import app.remote.SubscriptionViewModel
import app.subscriptions.list.AddressItem
import app.subscriptions.list.AddressViewHolder
import app.subscriptions.list.DetailsClickListener
import app.subscriptions.list.ArticlesItem
import app.subscriptions.list.InfoItem
import app.subscriptions.list.SubscriptionDetailsAdapter
import app.subscriptions.list.SwitchesItem
import app.subscriptions.list.SwitchesViewHolder
import app.tiles.AdapterConfig
import app.ui.items.ListItem
import app.util2.AppUtils
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.http.listener.OnRequestListener
import eu.galdarex.berner.activities.subscriptions.BernerSubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionDetails
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval
import eu.galdarex.bgrouplibrary.databinding.ActivitySubscriptionDetailsBinding
import eu.galdarex.bgrouplibrary.fragments.CartOverviewFragment
import eu.galdarex.bgrouplibrary.fragments.QuickArticleAddFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.EditShippingAddressFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.ifFailure
import eu.galdarex.bgrouplibrary.repository.ifSuccess

import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.SubscriptionListener
import observers.ChangeListener

/**
 * One standing order (subscription): its info (next delivery, status, interval), its articles with
 * quick add and the cart summary, its delivery address and the terms/e-mail switches. Opened with
 * [newIntent]; the code comes in [EXTRA_CODE]. Every change is sent to the backend and the details
 * are loaded again afterwards.
 */
open class SubscriptionDetailsActivity : BaseToolbarActivity(), EntryListener, SubscriptionListener, OnRequestListener {

    companion object {
        const val EXTRA_CODE = "extra.subscription.code"

        /** True when the subscription was just created: its terms are then still to be accepted. */
        const val EXTRA_NEW = "extra.subscription.new"

        /** Opens the flavour's details screen of the subscription. */
        @JvmStatic
        fun newIntent(context: Context, code: String, created: Boolean): Intent =
            Intent(context, BernerSubscriptionDetailsActivity::class.java)
                .putExtra(EXTRA_CODE, code)
                .putExtra(EXTRA_NEW, created)

        /** Sends the chosen delivery interval; a failure offers a retry with the same interval. */
        @JvmStatic
        fun updateInterval(activity: SubscriptionDetailsActivity, interval: SubscriptionInterval) {
            AppUtils.setVisible(activity.binding.content.root)
            activity.viewModel.changeInterval(activity.subscriptionCode, interval.interval)
                .observe(activity, ChangeListener(0, IntervalChangeResult(activity, interval)))
        }

        /** Renames the subscription; a failure offers a retry with the same name. */
        @JvmStatic
        fun updateSubscriptionValue(activity: SubscriptionDetailsActivity, value: String) {
            AppUtils.setVisible(activity.binding.content.root)
            activity.viewModel.changeTitle(activity.subscriptionCode, value)
                .observe(activity, ChangeListener(0, TitleChangeResult(activity, value)))
        }
    }

    /**
     * The quick-add pane of the articles row. The adapter hands its fragment to [controller] on
     * every bind.
     */
    class QuickAddPane(val fragment: QuickArticleAddFragment)

    /** Sends the entry changes of the articles row to this subscription's order instead of the cart. */
    class SubscriptionEntryController(private val activity: SubscriptionDetailsActivity) :
        DefaultCartEntryController(activity, activity) {
        override fun getOrderId(): String = activity.subscriptionCode
    }

    lateinit var binding: ActivitySubscriptionDetailsBinding

    val viewModel by lazy { SubscriptionViewModel(application) }

    val subscriptionCode: String
        get() = intent.getStringExtra(EXTRA_CODE) ?: ""

    val company: SalesCompany
        get() = CompanyRepository.getInstance(this).company

    lateinit var actionListener: QuickAddPane

    val controller: DefaultCartEntryController by lazy {
        SubscriptionEntryController(this).apply { setListener { loadSubscription() } }
    }

    /** The entry rows need no click handling beyond the [EntryListener] calls. */
    val eventHandler: AdapterConfig = object : AdapterConfig() {}

    open fun createAdapter(): SubscriptionDetailsAdapter = SubscriptionDetailsAdapter(company, this, currentUser)

    val adapter: SubscriptionDetailsAdapter by lazy { createAdapter() }

    override fun getToolbarTitle(): String = LocalizationManager.localize("subscription_details_title").toString()

    override fun getContainerId(): Int = R.id.edit_shipping_container

    override fun isCartMenuAllowed(): Boolean = false

    override fun isBaseMenuAllowed(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySubscriptionDetailsBinding.inflate(layoutInflater)
        viewBinding = binding
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val quickAdd = QuickArticleAddFragment()
        actionListener = QuickAddPane(quickAdd)
        supportFragmentManager.beginTransaction()
            .replace(R.id.quick_article_add_container, quickAdd)
            .replace(R.id.cart_overview_container, CartOverviewFragment())
            .commitNow()

        adapter.itemBinder = app.binder.ItemBinder { termsAccepted, sendMail -> submitSubscription(termsAccepted, sendMail) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(ActivityRefreshListener(this, -1))
    }

    override fun onResume() {
        super.onResume()
        loadDetails()
    }

    /** Pull-to-refresh: the details again, with the refresh spinner instead of the overlay. */
    fun loadDetails() {
        binding.refreshLayout.isRefreshing = true
        observeDetails()
    }

    /** After a change: the details again, behind the loading overlay. */
    fun loadSubscription() {
        AppUtils.setVisible(binding.content.root)
        observeDetails()
    }

    private fun observeDetails() {
        viewModel.loadSubscriptionDetails(subscriptionCode).observe(this) { result ->
            binding.refreshLayout.isRefreshing = false
            AppUtils.setGone(binding.content.root)
            result.ifSuccess { details -> details?.let { populate(it) } }
            result.ifFailure { error ->
                CommonUtils.showMessage(this, error?.message ?: LocalizationManager.localize("common_error").toString(), null, null)
            }
        }
    }

    /** Header, info, articles, address (when one is known) and the switches, in this order. */
    open fun populate(details: SubscriptionDetails) {
        val subscription = details.subscription ?: return
        val items = ArrayList<ListItem>()
        items.add(HeaderItem(subscription.name))
        items.add(InfoItem(details))
        items.add(ArticlesItem(subscription).apply { onItemsModified = { loadSubscription() } })
        (subscription.deliveryAddress ?: currentUser?.defaultShippingAddress)?.let { items.add(AddressItem(it)) }
        items.add(SwitchesItem(subscription, !intent.getBooleanExtra(EXTRA_NEW, false)))
        adapter.enqueueList(items)
    }

    /** Lets the user pick one of the delivery intervals; nothing happens without intervals. */
    fun onEditDeliveryIntervalClick(intervals: List<SubscriptionInterval>?) {
        if (intervals.isNullOrEmpty()) return
        AlertDialog.Builder(this)
            .setTitle(LocalizationManager.localize("subscription_interval_title").toString())
            .setItems(intervals.map { it.intervalString.orEmpty() }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                updateInterval(this, intervals[which])
            }
            .show()
    }

    /** Opens the address choice over the list; the picked address is sent with [updateShippingAddress]. */
    internal fun onReplaceAddressClick(holder: AddressViewHolder) {
        val current = viewModel.subscriptionDetails?.subscription?.deliveryAddress ?: currentUser?.defaultShippingAddress
        val fragment = EditShippingAddressFragment.newInstance(current, object : AddressActionListener {
            override fun onAddressPicked(addressData: Address) {
                supportFragmentManager.popBackStack()
                updateShippingAddress(addressData)
            }

            override fun onAddressRemoved(addressData: Address) {}
        }, false)
        supportFragmentManager.beginTransaction()
            .add(R.id.edit_shipping_container, fragment, "edit.shipping")
            .addToBackStack("edit.shipping")
            .commit()
    }

    /** Sends the new delivery address; a failure offers a retry with the same address. */
    fun updateShippingAddress(address: Address) {
        AppUtils.setVisible(binding.content.root)
        viewModel.changeDeliveryAddress(subscriptionCode, address.id)
            .observe(this, ChangeListener(0, AddressChangeResult(this, address)))
    }

    /** Called once the delivery address was changed, before the details load again. */
    open fun onAddressChanged() {
        viewModel.subscriptionDetails = null
    }

    /** The submit button of the switches row: its holder reads both switches into the item binder. */
    fun onSubmitSubscriptionClick(view: View) {
        val holder = binding.recyclerView.findContainingViewHolder(view) as? SwitchesViewHolder ?: return
        DetailsClickListener(holder, 1).onClick(view)
    }

    /** Saves the subscription with the terms accepted, then the order e-mail choice. */
    private fun submitSubscription(termsAccepted: Boolean, sendMail: Boolean) {
        AppUtils.setVisible(binding.content.root)
        viewModel.saveSubscription(subscriptionCode, termsAccepted).observe(this) { saved ->
            saved.ifSuccess {
                viewModel.changeSendCreateOrderEmail(subscriptionCode, sendMail).observe(this) { mailSaved ->
                    mailSaved.ifFailure { error ->
                        CommonUtils.showMessage(this, error?.message ?: LocalizationManager.localize("common_error").toString(), null, null)
                    }
                    loadSubscription()
                }
            }
            saved.ifFailure { error ->
                AppUtils.setGone(binding.content.root)
                CommonUtils.showMessage(this, error?.message ?: LocalizationManager.localize("common_error").toString(), null, null)
            }
        }
    }

    /** Pauses the subscription up to pauseTo; the details load again afterwards. */
    final override fun onSubscriptionChanged(pauseTo: String, subscription: Subscription) {
        AppUtils.setVisible(binding.content.root)
        viewModel.changeSubscription(subscription.code, pauseTo).observe(this) { result: ResultWrapper<Boolean> ->
            result.ifFailure { error ->
                CommonUtils.showMessage(this, error?.message ?: LocalizationManager.localize("common_error").toString(), null, null)
            }
            loadSubscription()
        }
    }

    final override fun onSubscribed(subscription: Subscription) {
        loadSubscription()
    }

    // Loading overlay for the entry controller's requests.
    override fun beforeRequest() = AppUtils.setVisible(binding.content.root)

    override fun afterRequestBeforeResponse() = Unit

    override fun afterRequest(isSync: Boolean) = AppUtils.setGone(binding.content.root)

    override fun onEntryAmountChanged(e: OrderEntry?, qty: Long) {
        e?.let { controller.onAmountChanged(it, qty) }
    }

    override fun onEntryCommentChanged(e: OrderEntry?, comment: String?) {
        e?.let { controller.onCommentChanged(it, comment) }
    }

    override fun onEntryRemoved(e: OrderEntry?) {
        e?.let { controller.onRemoved(it) }
    }

    override fun onEntryVariantChanged(e: OrderEntry?, option: MaterialVariantOption?) {
        if (e != null && option != null) controller.onMaterialChanged(e, option)
    }

    override fun onCostCenterEditClicked(e: OrderEntry?) {}

    override fun onSuccessorClicked(p: Product?) {}

    override fun onPauseButtonClicked(e: OrderEntry?) {}

    override fun replaceSuccessor(p: Product?, e: OrderEntry?, c: StartStopCallback?) {}

    override fun setLastFocused(v: Int) {}
}
