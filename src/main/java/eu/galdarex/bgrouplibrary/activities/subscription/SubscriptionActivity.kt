/*
 * Lists the user's standing-order subscriptions and lets them add one, pause or resume one, and
 * open its details. Each onResume turns on the swipe spinner and runs loadSubscriptionData, whose
 * result goes through populateList into the adapter. The tabView root serves as a busy overlay: it
 * is shown before a request and hidden when that request answers. A switch change goes through
 * displayConfirmationDialog to onSubscriptionChanged or actionHandler, while the add action leads
 * to onSubscribed, which fetches a subscription, updates its row and opens the details screen.
 */
package eu.galdarex.bgrouplibrary.activities.subscription

import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import app.callbacks.BaseToolbarActivity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.common2.CommonUtils
import android.view.Menu
import android.view.MenuItem

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionData
import eu.galdarex.bgrouplibrary.tools.DialogReceiverHelper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.SubscriptionListener

import eu.galdarex.bgrouplibrary.databinding.ActivitySubscriptionBinding as ChildItemBinding

import app.subscriptions.list.AddSubscriptionItem
import app.subscriptions.list.SubscriptionAdapter
import app.subscriptions.list.SubscriptionItem
import app.subscriptions.list.ToggleItem

import app.remote.SubscriptionViewModel

import eu.galdarex.bgrouplibrary.extensions.android.isVisible
import eu.galdarex.bgrouplibrary.repository.ifFailure
import eu.galdarex.bgrouplibrary.repository.ifSuccess

open class SubscriptionActivity : BaseToolbarActivity(), SubscriptionListener {
    companion object {
        const val defaultIndex = 0

        /**
         * Like onSubscribed for a given activity, but it opens no details screen. A non-null
         * result replaces that row in the adapter, while a null result or a failure shows the
         * details text built from updatedSubscription. The overlay is hidden on either outcome.
         */
        fun handleSubscriptionChange(activity: SubscriptionActivity, updatedSubscription: Subscription) {
            activity.binding.tabView.root.visible()
            activity.viewModel.requestSubscription(updatedSubscription.code).observe(activity, { result ->
                result.ifSuccess {
                    activity.binding.tabView.root.gone()
                    if (it != null) {
                        activity.adapter.updateSubscription(it)
                    }
                    else {
                        activity.showDetails("wms_subscription_item_details_title", activity.generateSubscriptionItemDetailsText(updatedSubscription))
                    }
                }
                result.ifFailure {
                    activity.binding.tabView.root.gone()
                    activity.showDetails("wms_subscription_item_details_title", activity.generateSubscriptionItemDetailsText(updatedSubscription))
                }
            })
        }
    }

    final override fun isCartMenuAllowed() = false

    final override fun isBaseMenuAllowed() = false

    final override fun getToolbarTitle(): String = LocalizationManager.localize("tile_subscription_title").toString()

    /**
     * Set in onCreate; reading it earlier throws, so onResume and the callbacks rely on onCreate
     * having run.
     */
    lateinit var binding: ChildItemBinding

    private val viewModel by lazy {
        SubscriptionViewModel(application)
    }

    /**
     * Hook for subclasses; the adapter property calls it on first access, in onCreate, and keeps
     * that instance.
     */
    open fun createAdapter() = SubscriptionAdapter()

    protected val adapter: SubscriptionAdapter by lazy {
        createAdapter()
    }

    final override fun getContainerId() = R.id.content

    /**
     * Builds the full list: a header ToggleItem, toggled only when there are no standing orders,
     * then one SubscriptionItem per order or else one AddSubscriptionItem. Two orders give three
     * items; null or empty orders give the toggled header plus the add item.
     */
    open fun populateList(subscriptionData: SubscriptionData) {
        val items: ArrayList<app.ui.items.ListItem> = ArrayList()

        val subscriptions = subscriptionData.standingOrders
        val noSubscription = subscriptions.isNullOrEmpty()

        items.add(ToggleItem("ID_SUBSCRIPTION_HEADER").apply {
            toggled = noSubscription
        })

        if (noSubscription.not()) {
            subscriptionData.standingOrders?.toMutableList()?.forEach {
                items.add(SubscriptionItem(it))
            }
        } else {
            items.add(AddSubscriptionItem())
        }

        adapter.enqueueList(items)
    }

    /**
     * Fetches the subscription data and fills the list. The spinner turns off on any result, and a
     * failure leaves the current list in place. Called from onResume, swipe to refresh, a
     * cancelled confirmation and a successful change.
     */
    fun loadSubscriptionData() {
        viewModel.requestSubscriptionData().observe(this, { result ->
            binding.swipeRefresh.isRefreshing = false
            result.ifSuccess {
                populateList(it)
            }
            result.ifFailure {
            }
        })
    }

    /**
     * Opens a subscription, creating a default one first when asked. If standing orders exist, the
     * first goes to onSubscribed whatever the flag. With none and the flag true,
     * createDefaultSubscription runs and the returned subscription goes to onSubscribed; with none
     * and the flag false, nothing further happens.
     */
    fun refreshSubscriptions(receiveReproductionSubscription: Boolean = false) {
        // While the overlay shows a request in progress, a repeated add tap or menu action starts
        // nothing, so no second default subscription is requested.
        if (binding.tabView.root.isVisible()) return

        if (receiveReproductionSubscription) {
            binding.tabView.root.visible()
        }

        viewModel.requestSubscriptionData().observe(this, { result ->
            result.ifSuccess {
                it?.run {
                    if (!standingOrders.isNullOrEmpty()) {
                        onSubscribed(standingOrders.first())
                    } else if (receiveReproductionSubscription) {
                        //Create a subscription
                        binding.tabView.root.visible()
                        viewModel.createDefaultSubscription().observe(this@SubscriptionActivity, { storeResult ->
                            storeResult.ifSuccess {
                                binding.tabView.root.gone()
                                it?.let {
                                    it.run {
                                        // The returned data is the new subscription.
                                        onSubscribed(this)
                                    }
                                }
                            }
                            storeResult.ifFailure {
                                binding.tabView.root.gone()
                            }
                        })
                    }
                }
            }
            result.ifFailure {
                binding.tabView.root.gone()
                // The request's message is preferred; the string resource is the fallback when it
                // is null.
                showDialog(R.string.url_user_bookmark_detail, str = it?.message)
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        binding = ChildItemBinding.inflate(layoutInflater)
        viewBinding = binding
        setContentView(binding.root)
        super.onCreate(bundle)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(false)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        val itemDecoration = DividerItemDecoration(binding.recyclerView.context, layoutManager.orientation)
        // The divider drawable must exist; !! throws otherwise.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.listdivider)!!)
        binding.recyclerView.addItemDecoration(itemDecoration)

        binding.swipeRefresh.setOnRefreshListener { loadSubscriptionData() }

        // The add item's button: the same as the menu's add action.
        adapter.onDetailsClick = { refreshSubscriptions(true) }
        adapter.onAddressClick = { subscription ->
            showDetails("wms_subscription_item_address_title", generateSubscriptionItemAddressText(subscription))
        }
        // Rows format dates through formatDate, so a date the API formatter cannot parse is shown
        // as it came.
        adapter.dateFormatter = { date -> formatDate(date) }
        // The switch's new state and its subscription travel in the token, so the dialog can
        // resume on true or hand off to actionHandler on false.
        adapter.onSwitchChanged = { subscription, state ->
            displayConfirmationDialog(
                    "subscription_alert_checksubscription_title",
                    "subscription_alert_checksubscription_text",
                    token = SubscriptionActionToken(state, subscription)
            )
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_subscription, menu)
        menu.findItem(R.id.action_subscription_add).title = LocalizationManager.localize("subscription_add_button_title").toString()
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_subscription_add -> {
                // Consumed here; other items go to the base class.
                refreshSubscriptions(true)
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        // Runs on each return to the screen, such as coming back from the details screen; the
        // spinner stays on until loadSubscriptionData gets a result.
        binding.swipeRefresh.isRefreshing = true
        loadSubscriptionData()
    }

    /**
     * Built at construction with this activity as both arguments; in this class it is used when a
     * switch is turned off.
     */
    val actionHandler = DialogReceiverHelper(this, this)

    /**
     * Fetches the full subscription by code. A non-null result replaces its row and opens the
     * details screen; a null result or a failure just hides the overlay.
     */
    final override fun onSubscribed(subscription: Subscription) {
        binding.tabView.root.visible()
        viewModel.requestSubscription(subscription.code).observe(this, { result ->
            result.ifSuccess {
                binding.tabView.root.gone()
                it?.run {
                    adapter.updateSubscription(this)
                    showSubscriptionDetail(this)
                }
            }
            result.ifFailure {
                binding.tabView.root.gone()
            }
        })
    }

    final override fun getErrorDialogCode(): Int  = R.string.tracking_screen_subscriptions

    /**
     * pauseTo is in Day.apiFormatter's format, or empty to resume. On success a pause end date is
     * reformatted for display.
     */
    final override fun onSubscriptionChanged(pauseTo: String, subscription: Subscription) {
        binding.tabView.root.visible()
        viewModel.changeSubscription(subscription.code, pauseTo).observe(this, { result ->
            result.ifSuccess {
                binding.tabView.root.gone()
                // The list shows the new state; an empty pauseTo resumed the subscription.
                loadSubscriptionData()
                // Only the lambda returns here; the reload above has already started, and a resume
                // shows no dialog.
                if (pauseTo.isEmpty()) return@ifSuccess
                // The pause end date is parsed in the API format, rewritten in the display format
                // and passed as the dialog text's argument.
                val subscriptionDate = Day.displayFormatter.format(Day.apiFormatter.parse(pauseTo))
                showDialog("subscription_error_border_date_text", title = "subscription_error_border_date_title", str = subscriptionDate)
            }
            result.ifFailure {
                binding.tabView.root.gone()
                // With the flag false no default subscription is created, but if any standing
                // orders exist the first is opened through onSubscribed.
                refreshSubscriptions()
            }
        })
    }

    /** Opens the details screen of one subscription. */
    fun showSubscriptionDetail(subscription: Subscription) {
        startActivityAnimated(SubscriptionDetailsActivity.newIntent(this, subscription.code, false))
    }

    /** A dialog with a localized title (titleKey) and the given text. */
    fun showDetails(titleKey: String, text: String) {
        // The OK button has no listener, so it only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(LocalizationManager.localize(titleKey).toString())
            .setMessage(text)
            .setPositiveButton(LocalizationManager.localize("dialog_button_ok").toString(), null)
            .show()
    }

    /** Name, status, next order date and total of a subscription, one per line (empty parts left out). */
    fun generateSubscriptionItemDetailsText(subscription: Subscription): String = listOfNotNull(
        subscription.name,
        app.format.SubscriptionTextUtils.statusText(subscription),
        subscription.nextOrderDate?.let { formatDate(it) },
        subscription.totalPriceAsString
    ).filter { it.isNotBlank() }.joinToString("\n")

    /** The delivery address of a subscription (or the user's default shipping address), line by line. */
    fun generateSubscriptionItemAddressText(subscription: Subscription): String {
        // The subscription's own address comes first. With no default shipping address either, or
        // no current user, the text is empty.
        val address = subscription.deliveryAddress ?: currentUser?.defaultShippingAddress ?: return ""
        // Postal code and town share one line. If both are null that line is blank and the filter
        // drops it; a null town leaves just the postal code.
        return listOfNotNull(address.companyName, address.streetAndNumber, listOfNotNull(address.postalCode, address.town).joinToString(" "))
            .filter { it.isNotBlank() }.joinToString("\n")
    }

    /** A backend date (Day.apiFormatter) for display; a date in another format is shown as it came. */
    fun formatDate(date: String?): String? =
        date?.let { runCatching { Day.displayFormatter.format(Day.apiFormatter.parse(it)!!) }.getOrDefault(it) }

    /**
     * Asks to confirm a switch change. Switching on resumes the subscription, switching off asks for
     * the pause end date; cancelling reloads the list so the switch shows the stored state again.
     */
    fun displayConfirmationDialog(titleKey: String, textKey: String, token: SubscriptionActionToken) {
        // With setCancelable(false), back and outside taps cannot close the dialog. Each switch
        // change therefore ends in OK, which applies it, or Cancel, which reloads the list.
        AlertDialog.Builder(this)
            .setTitle(LocalizationManager.localize(titleKey).toString())
            .setMessage(LocalizationManager.localize(textKey).toString())
            .setPositiveButton(LocalizationManager.localize("dialog_button_ok").toString()) { _, _ ->
                if (token.state) onSubscriptionChanged("", token.subscription)
                else actionHandler.handleAction(token.subscription)
            }
            .setNegativeButton(LocalizationManager.localize("dialog_button_cancel").toString()) { _, _ -> loadSubscriptionData() }
            .setCancelable(false)
            .show()
    }

    /** A message dialog: str when given, else the text of the string resource. */
    fun showDialog(messageRes: Int, str: String? = null) {
        // This overload takes a string resource id; the one below takes a localization key.
        CommonUtils.showMessage(this, str ?: getString(messageRes), null, null)
    }

    /** A dialog with localized title and text; the text key takes str as its argument. */
    fun showDialog(textKey: String, title: String? = null, str: String? = null) {
        // When title is null, setTitle gets null and the dialog shows no title.
        AlertDialog.Builder(this)
            .setTitle(title?.let { LocalizationManager.localize(it).toString() })
            .setMessage(LocalizationManager.localizeWithArgs(textKey, str).toString())
            .setPositiveButton(LocalizationManager.localize("dialog_button_ok").toString(), null)
            .show()
    }
}
