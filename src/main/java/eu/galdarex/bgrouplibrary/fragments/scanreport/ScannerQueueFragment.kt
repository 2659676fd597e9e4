/*
 * Shows the offline scan queue as one list of a header, the queued entries (or an empty-state
 * text) and two bulk-action buttons, and lets the user send entries to the cart, to the inventory
 * list or out of the queue. Once the service is bound, the fragment observes the queue products
 * and rebuilds the whole list on each emission, then starts a synchronization. Cart, sync and bulk
 * actions hand their progress back through MutableLiveData state objects that the fragment
 * observes with its own lifecycle. Each result handler then recomputes the button flags from the
 * adapter contents, the user's cart setting and mIsOnline. onCreate must build mAdapter before
 * onCreateView attaches it to the list.
 */
package eu.galdarex.bgrouplibrary.fragments.scanreport


import app.lambdas.SortingComparator
import app.common2.CommonUtils
import events.ErrorEvent
import app.ui.items.EmptyTextItem
import app.ui.items.HeaderItem
import app.ui.items.ListItem
import app.ui.items.ProgressButtonItem
import modules.AppModules
import app.api3.CartAddState
import app.api3.CartState
import app.api3.ServiceBinding
import app.api3.SyncCallback
import app.api3.SyncResultObserver
import queuetasks.ScanQueueEntryTask
import app.scanner.ScannerQueueViews
import app.scan.ItemClickListener
import app.scan.QueueAdapter
import app.scan.QueueItem
import tasks.ScanQueueDeleteTask

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.manager.RequestManagerRetriever

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.fragments.scanner.InventoryBindeFragment
import eu.galdarex.bgrouplibrary.repository.BackendError
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.service.ScannerQueueService
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Collections

/**
 * Fragment showing the offline scanner queue.
 * Allows synchronizing queued scans, adding the queued products to the
 * cart/inventory list and removing them from the queue.
 */
class ScannerQueueFragment : AbstractScannerReportFragment() {

    override fun getTrackingScreenName(): Int = R.string.tracking_screen_name_scanner_offline_scan_queue

    /**
     * Set in onCreateView; synchronize and applySyncState stop the refresh spinner through it, so
     * they need the view to exist first.
     */
    private lateinit var mViews: ScannerQueueViews

    /**
     * Created in onCreate with a Glide request manager; accessing it before then throws because it
     * is lateinit.
     */
    lateinit var mAdapter: QueueAdapter

    private val mHeader = HeaderItem(
        "header",
        "scanner_offline_scan_queue_header_title",
        "scanner_offline_scan_queue_header_subtitle",
        true,
    )

    /**
     * fillList puts this at index 1 when the queue is empty, and isOfflineScanListNotEmpty
     * compares index 1 against it.
     */
    private val mEmptyText = EmptyTextItem("scanner_offline_scan_queue_empty", 0)

    /**
     * The button items are kept as fields so their enabled and visible flags can be changed in
     * place and pushed again with replaceItem; fillList appends these same instances.
     */
    val mAddToCartButton = ProgressButtonItem(
        "button_add_all_to_cart",
        "scanner_offline_scan_queue_add_all_to_cart",
    )

    val mAddToInventoryButton = ProgressButtonItem(
        "button_add_all_to_inventory",
        "scanner_offline_scan_queue_add_all_to_inventory",
    )

    /**
     * Routes row and button clicks from the adapter to this fragment; it is attached to the
     * adapter in onCreate.
     */
    private val mListener: ItemClickListener
    private lateinit var mCompanyRepository: CompanyRepository

    init {
        mListener = object : ItemClickListener {
            override fun addItemToCart(item: ScanQueueProductEntry) = addToCart(item)
            override fun addItemToInventoryList(item: ScanQueueProductEntry) = addToInventoryList(item)
            override fun removeItemFromQueue(item: ScanQueueProductEntry) = removeFromQueue(item)
            override fun addAllToCart() = this@ScannerQueueFragment.addAllToCart()
            override fun addAllToInventoryList() = this@ScannerQueueFragment.addAllToInventoryList()
        }
    }

    /**
     * Wires the recycler to the already created mAdapter and makes pull-to-refresh call
     * synchronize.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_scanner_queue, container, false)
        val views = ScannerQueueViews()
        views.recyclerView = v.findViewById(R.id.list)
        views.refreshLayout = v.findViewById(R.id.swipe_refresh_layout)
        mViews = views
        views.recyclerView.setLayoutManager(LinearLayoutManager(context))
        views.recyclerView.setAdapter(mAdapter)
        views.refreshLayout.setOnRefreshListener { synchronize() }
        return v
    }

    /**
     * Does nothing without a bound service. It loads the queue once for the company and user, and
     * SyncResultObserver reports progress into state. Observing starts after execute, but because
     * state already holds a value, applyCartState first receives the initial both-false state: the
     * cart button is made visible and both buttons are disabled while the load runs.
     */
    fun addAllToCart() {
        var connector = mConnector
        var binding = connector.service
        if (binding != null) {
            var companyId = mCompanyRepository.company
            var customer = user
            val state = MutableLiveData<CartState?>()
            state.value = CartState(false, false, 0)
            val task = binding.queueRepository.loadQueue(companyId, customer)
            task.execute(SyncResultObserver(binding, task, state, customer))
            state.observe(this, Observer { cartState -> applyCartState(cartState) })
        }
    }

    /**
     * All three flags come from done and allowed. For example, a finished and allowed state with
     * payload 5 hides the cart button, disables both buttons and shows the add-all toast with 5. A
     * finished but not allowed state instead opens a retry dialog. A null state hides the cart
     * button and disables both buttons.
     */
    private fun applyCartState(cartState: CartState?) {
        mAddToCartButton.visible = cartState != null && !cartState.done
        mAddToCartButton.enabled = cartState != null && !cartState.done && cartState.allowed
        mAdapter.replaceItem(mAddToCartButton)
        mAddToInventoryButton.enabled = cartState != null && !cartState.done && cartState.allowed
        mAdapter.replaceItem(mAddToInventoryButton)
        // The activity can be null once the fragment is detached; only the toast branch checks for
        // that.
        var activity = getActivity() as BaseActivity?
        if (cartState != null && cartState.done && !cartState.allowed) {
            // Offer to retry adding everything after a partial failure
            CommonUtils.showMessage(
                context,
                LocalizationManager.localize("scanner_offline_scan_queue_partial_add_to_cart_error_message").toString(),
                DialogInterface.OnClickListener { dialog, id -> onAddAllToCartConfirmed(dialog, id) },
                null,
            )
        } else if (activity != null && cartState != null && cartState.done && cartState.allowed) {
            // The payload is passed as an Int argument to the localized add-all text.
            activity.loadingHelper.showToast(LocalizationManager.localizeWithArgs("cart_toast_add_all", cartState.payload as Int).toString(), true, null)
        }
    }

    /**
     * Both buttons are disabled and pushed to the adapter before the queue load starts, so the
     * list reflects the pending action at once.
     */
    fun addAllToInventoryList() {
        val binding = mConnector.service ?: return
        mAddToInventoryButton.enabled = false
        mAddToCartButton.enabled = false
        mAdapter.replaceItem(mAddToInventoryButton)
        mAdapter.replaceItem(mAddToCartButton)
        // One read of the queue (as addAllToCart's): later queue changes are not moved on unasked.
        binding.queueRepository
            .loadQueue(mCompanyRepository.company, user)
            .execute(Observer<Any?> { entries -> @Suppress("UNCHECKED_CAST") applyInventoryList(entries as List<ScanQueueProductEntry>?) })
    }

    /**
     * Entries without a product are skipped for both the inserted products and the removed rows.
     * For example, three entries with one null product insert two products and remove two rows,
     * yet the toast shows 3, because it uses entries.size. The add-to-inventory button is hidden
     * even when entries is null.
     */
    private fun applyInventoryList(entries: List<ScanQueueProductEntry>?) {
        if (entries != null) {
            var products = ArrayList<Product>()
            var items = ArrayList<ListItem>()
            for (e in entries) {
                if (e.product != null) {
                    products.add(convertScanProductToProduct(e))
                    items.add(createScannerQueueItem(e))
                }
            }
            val viewModel = mViewModel
            // The insert runs on the view model's IO dispatcher inside viewModelScope; clearQueue
            // below does not wait for it to finish.
            viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                viewModel.insertProducts(products)
            }
            clearQueue()
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                var item = iterator.next()
                mAdapter.removeItem(item)
            }
        }
        var activity = getActivity() as BaseActivity?
        if (activity != null && entries != null && entries.size > 0) {
            activity.loadingHelper.showToast(LocalizationManager.localizeWithArgs("inventory_toast_add_all", entries.size).toString(), true, null)
        }
        mAddToInventoryButton.visible = false
    }

    /**
     * The row is redrawn with the flags true, false, false and the entry is recorded in
     * pendingEntries before any request is made. A cart request is sent only for an entry with
     * state 1, a product and a positive quantity. For example, a quantity of 0 posts ErrorEvent(1)
     * and sets a finished state without contacting the cart.
     */
    fun addToCart(item: ScanQueueProductEntry) {
        var connector = mConnector
        var binding = connector.service
        if (binding != null) {
            mAdapter.replaceItem(createScannerQueueItem(item, true, false, false))
            var customer = user
            binding.pendingEntries.add(item)
            val state = MutableLiveData<CartAddState?>()
            state.value = CartAddState(false, false, item, null, null)
            if (item.entry.state == 1 && item.product != null && item.entry.quantity > 0) {
                // The cart gets the scanned product's code, marked as coming from the scanner.
                val cartEntry = OrderEntry().apply {
                    product = Product().apply { code = item.product.code }
                    isAppScannerEntryOrigin = true
                }
                // observeForever is not tied to the fragment lifecycle; each emission is wrapped
                // by ResultWrapper.of and handed to QueueCartAddCallback, which writes into state.
                binding.entryRepository.addToCart(cartEntry, item.entry.quantity, customer)
                    .observeForever { QueueCartAddCallback(binding, item, state)(ResultWrapper.of(it)) }
            } else {
                binding.queueStatus.value = ErrorEvent(1)
                state.value = CartAddState(true, false, item, null, null)
            }
            // The initial state has both flags false, so applyAddToCartResult matches neither
            // branch for it.
            state.observe(this, Observer { addState -> applyAddToCartResult(item, addState) })
        }
    }

    /**
     * On success the entry is removed from the queue database and from the list, any modification
     * is forwarded to the activity's cart helper, and the buttons are disabled if no entries
     * remain. On failure the row is redrawn with all flags false and a dialog shows either the
     * backend error list or a generic network message.
     */
    private fun applyAddToCartResult(entry: ScanQueueProductEntry, addState: CartAddState?) {
        if (addState != null && addState.done && addState.success) {
            // In the cart now: the entry leaves the queue, as one put into the inventory list does.
            removeFromQueue(entry)
            // Removal is requested with a freshly built item for the entry, not with the instance
            // currently shown.
            mAdapter.removeItem(createScannerQueueItem(entry))
            // The activity cast here is not null-checked, unlike in the other handlers.
            val modification = addState.modification
            if (modification != null) {
                (getActivity() as BaseActivity).loadingHelper.addToCart(convertScanProductToProduct(entry), modification)
            }
            if (!isOfflineScanListNotEmpty()) {
                mAddToCartButton.enabled = false
                mAddToInventoryButton.enabled = false
                mAdapter.replaceItem(mAddToCartButton)
                mAdapter.replaceItem(mAddToInventoryButton)
            }
        } else if (addState != null && addState.done && !addState.success) {
            mAdapter.replaceItem(createScannerQueueItem(entry, false, false, false))
            val result = addState.result
            if (result != null && result.state.error is BackendError) {
                val err = result.state.error as BackendError?
                showErrorDialog(err!!.errorList)
            } else {
                showErrorDialog(LocalizationManager.localize("common_network_error").toString())
            }
        }
    }

    /**
     * This does nothing for an entry without a product. Otherwise the product goes to the view
     * model at once, the entry leaves the queue and the list, and InventoryBindeFragment is opened
     * with the product under "PRODUCT" and the "VIBRATE" flag.
     */
    fun addToInventoryList(item: ScanQueueProductEntry) {
        if (item.product != null) {
            // The row is redrawn and then removed in the same call, so the intermediate state
            // shows only until removeItem takes effect.
            mAdapter.replaceItem(createScannerQueueItem(item, false, false, true))
            var product = convertScanProductToProduct(item)
            mViewModel.add(product)
            removeFromQueue(item)
            mAdapter.removeItem(createScannerQueueItem(item))
            var activity = getActivity() as BaseActivity?
            if (activity != null) {
                var loader = activity.loadingHelper
                loader.prepare()
                var bundle = Bundle()
                bundle.putSerializable("PRODUCT", product)
                bundle.putBoolean("VIBRATE", true)
                var fragment1 = InventoryBindeFragment()
                fragment1.setArguments(bundle)
                loader.show(fragment1)
            }
            if (!isOfflineScanListNotEmpty()) {
                mAddToCartButton.enabled = false
                mAddToInventoryButton.enabled = false
                mAdapter.replaceItem(mAddToCartButton)
                mAdapter.replaceItem(mAddToInventoryButton)
            }
        }
    }

    /**
     * Runs ScanQueueDeleteTask on the queue's database; nothing happens without a bound service.
     */
    private fun clearQueue() {
        var connector = mConnector
        var binding = connector.service
        if (binding != null) {
            val database = binding.queueRepository.database
            Database.execute(database, ScanQueueDeleteTask(database, 20))
        }
    }

    /**
     * Only the database is touched; callers remove the matching list row themselves.
     */
    fun removeFromQueue(item: ScanQueueProductEntry) {
        var connector = mConnector
        var binding = connector.service
        if (binding != null) {
            val repository = binding.queueRepository
            val entry = item.entry
            val database = repository.database
            Database.execute(database, ScanQueueEntryTask(database, entry, 1))
        }
    }

    /**
     * The queue LiveData is observed with the fragment as owner, and every emission rebuilds the
     * full list through fillList. synchronize then starts right away, without waiting for that
     * data.
     */
    override fun onBound(binding: ServiceBinding?) {
        super.onBound(binding)
        mConnector.service
            .getQueueProducts(CompanyRepository.getInstance(getContext()).company, user)
            .observe(this, Observer<Any?> { entries ->
                @Suppress("UNCHECKED_CAST")
                fillList(entries as List<ScanQueueProductEntry>?)
            })
        synchronize()
    }

    /**
     * Observers are removed from the LiveData requested with the field's company and the current
     * user, before the superclass handles the unbinding.
     */
    override fun onUnbound() {
        mConnector.service
            .getQueueProducts(mCompanyRepository.company, user)
            .removeObservers(this)
        super.onUnbound()
    }

    /**
     * With a service, the queue is loaded and SyncCallback reports into state. Without one, the
     * spinner stops and the buttons are recomputed: the cart button needs a non-empty list, a user
     * whose useCart() is true and mIsOnline; the inventory button needs only the list and
     * mIsOnline. For example, when offline, both buttons are disabled.
     */
    fun synchronize() {
        var connector = mConnector ?: return
        val binding = connector.service
        if (binding != null) {
            var companyId = CompanyRepository.getInstance(getContext()).company
            var customer = user
            var state = MutableLiveData<CartState?>()
            state.value = CartState(false, false, null)
            binding.queueRepository.loadQueue(companyId, customer).execute(SyncCallback(binding, state, 0))
            state.observe(this, Observer { cartState ->
                applySyncState(cartState)
            })
        } else {
            var customer: User? = user
            mViews.refreshLayout.setRefreshing(false)
            mAddToCartButton.enabled = isOfflineScanListNotEmpty() && customer != null && customer.useCart() && mIsOnline
            mAddToInventoryButton.enabled = isOfflineScanListNotEmpty() && mIsOnline
            mAdapter.replaceItem(mAddToCartButton)
            mAdapter.replaceItem(mAddToInventoryButton)
        }
    }

    /**
     * A payload entry refreshes just its own row. Only a finished state recomputes the buttons and
     * stops the spinner, using the same rules as the offline branch of synchronize.
     */
    private fun applySyncState(cartState: CartState?) {
        if (cartState != null) {
            var item = cartState.payload as ScanQueueProductEntry?
            if (item != null) {
                mAdapter.replaceItem(createScannerQueueItem(item))
            }
            if (cartState.done) {
                var customer: User? = user
                mAddToCartButton.enabled = isOfflineScanListNotEmpty() && customer != null && customer.useCart() && mIsOnline
                mAddToInventoryButton.enabled = isOfflineScanListNotEmpty() && mIsOnline
                mAdapter.replaceItem(mAddToCartButton)
                mAdapter.replaceItem(mAddToInventoryButton)
                mViews.refreshLayout.setRefreshing(false)
            }
        }
    }

    /**
     * The list always has the header and the two buttons, so entries exist only when there are
     * more than three items and index 1 is not the empty text. For example, header, empty text and
     * two buttons give 4 items but return false, while header, one entry and two buttons return
     * true.
     */
    fun isOfflineScanListNotEmpty(): Boolean {
        var listNotEmpty = false
        // Header, buttons and at least one entry (or the empty text) at index 1
        if (mAdapter.items.size > 3) {
            val secondItem = mAdapter.items.get(1) as ListItem
            listNotEmpty = !mEmptyText.isContentSame(secondItem)
        }
        return listNotEmpty
    }

    /**
     * The entries are copied before sorting, so the caller's list is left unsorted. The buttons
     * depend on countProcessedEntries rather than the entry count. For example, two entries with
     * none processed show two rows but leave both buttons disabled. enqueueList hands the adapter
     * the whole new list.
     */
    fun fillList(entries: List<ScanQueueProductEntry>?) {
        val customer = user
        val items = ArrayList<ListItem>()
        items.add(mHeader)
        if (entries != null && entries.size != 0) {
            var list = ArrayList<ScanQueueProductEntry>(entries)
            Collections.sort(list, SortingComparator(23))
            for (i in list) {
                items.add(createScannerQueueItem(i))
            }
        } else {
            items.add(mEmptyText)
        }
        mAddToCartButton.enabled = entries != null && ScannerQueueService.countProcessedEntries(entries) > 0 && customer != null && customer.useCart() && mIsOnline
        mAddToInventoryButton.enabled = entries != null && ScannerQueueService.countProcessedEntries(entries) > 0 && mIsOnline
        items.add(mAddToCartButton)
        items.add(mAddToInventoryButton)
        mAdapter.enqueueList(items)
    }

    /**
     * mIsOnline is stored first because synchronize reads it. Going online recomputes the buttons
     * through synchronize, while going offline disables both buttons directly. Every QueueItem row
     * then gets its enabled flag set to the new state and is pushed again.
     */
    override fun networkConnectionChanged(isOnline: Boolean, firstInit: Boolean) {
        mIsOnline = isOnline
        if (isOnline) {
            synchronize()
        } else {
            mAddToCartButton.enabled = false
            mAddToInventoryButton.enabled = false
            mAdapter.replaceItem(mAddToCartButton)
            mAdapter.replaceItem(mAddToInventoryButton)
        }
        val items = mAdapter.items
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is QueueItem) {
                item.enabled = mIsOnline
                mAdapter.replaceItem(item)
            }
        }
    }

    /**
     * Used as the retry dialog's click listener in applyCartState.
     */
    private fun onAddAllToCartConfirmed(dialog: DialogInterface?, id: Int) {
        addAllToCart()
    }

    companion object {
        /** A row's add-to-cart state (CompositeResultObserver kind 10), as addToCart's own observer. */
        @JvmStatic
        fun handleAddToCartResult(fragment: ScannerQueueFragment, entry: ScanQueueProductEntry, state: CartAddState?) =
            fragment.applyAddToCartResult(entry, state)

        /** Confirmed: every queued scan goes to the cart. */
        @JvmStatic
        fun onAddAllToCartConfirmed(fragment: ScannerQueueFragment, dialog: DialogInterface?, which: Int) = fragment.addAllToCart()


        /**
         * Builds the fragment with no arguments; its state is set up later in onCreate and
         * onBound.
         */
        @JvmStatic
        fun newInstance() = ScannerQueueFragment()

        /** The inventory list, the add-all cart state and the sync state (ScannerQueueObserver modes 1-3), as this fragment's own observers. */
        @JvmStatic
        fun handleInventoryListLoaded(fragment: ScannerQueueFragment, entries: List<ScanQueueProductEntry>?) = fragment.applyInventoryList(entries)

        @JvmStatic
        fun handleCartState(fragment: ScannerQueueFragment, state: CartState?) = fragment.applyCartState(state)

        @JvmStatic
        fun handleSyncState(fragment: ScannerQueueFragment, state: CartState?) = fragment.applySyncState(state)
    }

    /**
     * The company repository and adapter are set here, before onCreateView uses the adapter. The
     * lazy value is read immediately, so the retriever is resolved now, and its get(context)
     * returns the Glide request manager that the adapter uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Company repository
        mCompanyRepository = CompanyRepository.getInstance(getContext())
        // Resolve the RequestManagerRetriever lazily and create the adapter with its request manager
        val retrieverLazy = lazy(AppModules.requestManagerRetriever)
        val context = requireContext()
        val manager = (retrieverLazy.value as RequestManagerRetriever).get(context)
        // The listener was assigned in init, so it is ready to attach as soon as the adapter
        // exists.
        mAdapter = QueueAdapter(manager).also { it.listener = mListener }
    }
}
