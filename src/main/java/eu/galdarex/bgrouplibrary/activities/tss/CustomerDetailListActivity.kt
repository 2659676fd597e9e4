/*
 * Shows the scanned articles of one customer, taken from the intent extra, and lets the user add
 * to them by scanning or through item events. onCreate binds the layout through inflateLayout
 * before calling super, sets up the list and subscribes to Room LiveData over the customer and
 * tss_scan_entry tables; each emission is stored in customerProducts and fills the header. The
 * scan callbacks (onItemChanged, canSelectItem, handleAction) look up the EAN code in that last
 * snapshot: a match has its amount raised and is written back through TssScanEntryWriteTask,
 * otherwise a new entry is inserted through TssRepository. The options menu depends on whether
 * TssScanFragment is the current fragment, and confirming the delete item removes the customer and
 * finishes the activity.
 */
package eu.galdarex.bgrouplibrary.activities.tss

import androidx.viewbinding.ViewBindings
import app.tss.ScanEntryAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseToolbarActivity
import app.callbacks.PermissionRequester
import bindings.LayoutCustomerDetailsBinding
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.appbar.AppBarLayout
import androidx.room.RoomSQLiteQuery
import dao.DaoQueryCallable
import app.chemical.TssScanEntryWriteTask
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerProducts
import eu.galdarex.bgrouplibrary.data.db.tss.ResolvedState
import eu.galdarex.bgrouplibrary.data.db.tss.ScanEntryProduct
import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.fragments.tss.TssScanFragment
import eu.galdarex.bgrouplibrary.repository.TssRepository
import app.customer2.CustomerDetailClickListener
import app.customer2.CustomerDetailObserver
import observers.ChangeListener
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import listeners.ScanItemEventListener
import org.joda.time.DateTime
import scanner.ScanResult
import tss.RequestCodes

/**
 * Open, so subclasses can override inflateLayout; the lateinit views below are assigned only
 * there, so reading them before onCreate has called inflateLayout throws
 * UninitializedPropertyAccessException.
 */
open class CustomerDetailListActivity : BaseToolbarActivity(), ScanItemEventListener {

    lateinit var layoutCustomerDetails: LayoutCustomerDetailsBinding
    lateinit var listView: RecyclerView
    lateinit var textViewMessage: TextViewLocalizable
    lateinit var btnScanMore: SimpleProgressButton
    lateinit var btnTransferScannedArticle: SimpleProgressButton
    lateinit var frameLayout: FrameLayout

    /**
     * Read from the intent on every access and 0 when the extra is absent, so a missing extra
     * makes the query and all inserts use customer id 0.
     */
    val customerId: Long
        get() = intent.getLongExtra("extra.key.customer.id", 0)

    /**
     * Created on first access, which is onCreate setting it on the list, and then reused for the
     * life of the activity.
     */
    val adapter: ScanEntryAdapter by lazy {
        ScanEntryAdapter(this)
    }

    /**
     * Latest snapshot from the LiveData in onCreate and null until an emission delivers a value;
     * scan callbacks arriving while it is null find no entry and take the insert branch.
     */
    var customerProducts: CustomerProducts? = null

    /** The progress overlay (the frame layout bound in inflateLayout). */
    val progressIndicator: FrameLayout get() = frameLayout

    /** The message shown when the list has no scanned articles (textViewMessage). */
    val tvNoScannedArticles: TextViewLocalizable get() = textViewMessage

    /** Set when a scan was started from the scan button. */
    var scanRequested: Boolean = false

    /** Asks for the camera permission the scanner needs (answered through onRequestPermissionsResult). */
    fun requestCameraPermission() {
        // Passes the same array and request code that getRequiredPermissions and
        // getPermissionRequestCode return, so the request and the values the overrides report stay
        // consistent.
        PermissionRequester.request(this, getRequiredPermissions(), getPermissionRequestCode())
    }

    public override fun getToolbarTitle(): String? {
        return LocalizationManager.localize("tss_mode_article_lists_title").toString()
    }

    override fun getContainerId(): Int {
        // Same id that inflateLayout requires and stores as frameLayout.
        return R.id.frameLayout
    }

    override fun getPermissionRequestCode(): Int {
        return RequestCodes.CAMERA
    }

    override fun getRequiredPermissions(): Array<String> {
        return arrayOf("android.permission.CAMERA")
    }

    override fun getPermissionTitle(): String? {
        return LocalizationManager.localize("permission_request_camera_title").toString()
    }

    override fun getPermissionMessage(): String? {
        return LocalizationManager.localize("permission_request_camera_message").toString()
    }

    // Binds the views of the layout and fails when a required view is missing
    open fun inflateLayout() {
        // Inflated without a parent; the root is attached later by setContentView only if every
        // lookup below succeeds.
        val view = layoutInflater.inflate(R.layout.activity_customer_detail_list, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null the chain
        // falls through with the id of that view; for example, without btnScanMore the exception
        // names R.id.btnScanMore.
        var missingId = R.id.app_bar_layout
        // The app bar, toolbar and department view are only checked for presence and are not
        // stored.
        val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.app_bar_layout)
        if (appBarLayout != null) {
            missingId = R.id.btnScanMore
            val button: SimpleProgressButton? = ViewBindings.findChildViewById(view, R.id.btnScanMore)
            if (button != null) {
                missingId = R.id.btnTransferScannedArticle
                val button1: SimpleProgressButton? = ViewBindings.findChildViewById(view, R.id.btnTransferScannedArticle)
                if (button1 != null) {
                    missingId = R.id.frameLayout
                    val container: FrameLayout? = ViewBindings.findChildViewById(view, R.id.frameLayout)
                    if (container != null) {
                        missingId = R.id.customer_detail_content
                        val contentLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.customer_detail_content)
                        if (contentLayout != null) {
                            missingId = R.id.customer_detail_header
                            val detailsView: View? = ViewBindings.findChildViewById(view, R.id.customer_detail_header)
                            if (detailsView != null) {
                                // The header is an included layout, so it gets its own binding,
                                // which is kept as layoutCustomerDetails.
                                val details = LayoutCustomerDetailsBinding.bind(detailsView)
                                missingId = R.id.list
                                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.list)
                                if (recyclerView != null) {
                                    missingId = R.id.progressLarge
                                    val frameView: View? = ViewBindings.findChildViewById(view, R.id.progressLarge)
                                    if (frameView != null) {
                                        // Unchecked cast: progressLarge must be a FrameLayout or
                                        // this throws ClassCastException.
                                        val layout = frameView as FrameLayout
                                        missingId = R.id.toolbar
                                        val toolbar: AdvancedToolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
                                        if (toolbar != null) {
                                            missingId = R.id.toolbarDepartment
                                            val departmentView: DepartmentView? = ViewBindings.findChildViewById(view, R.id.toolbarDepartment)
                                            if (departmentView != null) {
                                                missingId = R.id.textViewMessage
                                                val localizable: TextViewLocalizable? =
                                                    ViewBindings.findChildViewById(view, R.id.textViewMessage)
                                                if (localizable != null) {
                                                    // The root must be a LinearLayout; the fields are
                                                    // assigned only after all lookups succeed, so either
                                                    // every one of them is set or the method throws.
                                                    setContentView(view as LinearLayout)
                                                    layoutCustomerDetails = details
                                                    listView = recyclerView
                                                    textViewMessage = localizable
                                                    btnScanMore = button
                                                    btnTransferScannedArticle = button1
                                                    frameLayout = layout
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
            }
        }
        // Turns the numeric id into its resource name for the message, such as a name ending in
        // id/list.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the content view is set when super runs; supportActionBar
        // is then dereferenced with !!, so a missing action bar throws NullPointerException here.
        inflateLayout()
        super.onCreate(savedInstanceState)

        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setDisplayUseLogoEnabled(false)

        // Each back press pops one fragment and invalidates the menu so onCreateOptionsMenu
        // reconsiders the current fragment; with an empty back stack the activity finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                    supportInvalidateOptionsMenu()
                } else {
                    finish()
                }
            }
        })

        listView.adapter = adapter
        // 1 is the vertical orientation constant for both LinearLayoutManager and
        // DividerItemDecoration; false means the list is not reversed.
        listView.layoutManager = LinearLayoutManager(this, 1, false)
        val dividerItemDecoration = DividerItemDecoration(listView.context, 1)
        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(listView.context, R.drawable.divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        listView.addItemDecoration(dividerItemDecoration)

        // Observe the customer together with its scan entries
        val repository: TssRepository = TssRepository.getInstance(this)
        val id = customerId
        val customerDao = repository.database.customerDao()
        // Acquires a pooled query with one argument slot, which the next line fills with the
        // customer id.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM customer WHERE ? = id", 1)
        query.bindLong(1, id)
        val db = customerDao.db
        // Both tables are watched, so any write to a scan entry, including the ones made by the
        // callbacks below, re-runs the query and emits a new snapshot.
        val tables = arrayOf("tss_scan_entry", "customer")
        val callable = DaoQueryCallable(customerDao, query, 1)
        // false means the query does not run inside a transaction; two observers are attached to
        // the same LiveData, the ChangeListener wrapper and the lambda below, and both get every
        // emission.
        db.invalidationTracker.createLiveData(tables, false, callable)
            .also { it.observe(this, ChangeListener(29, CustomerDetailObserver(this, defaultIndex))) }
            .observe(this) { products: CustomerProducts? ->
                customerProducts = products
                // customerProducts was already replaced, even with null, but the header and button
                // are only updated when a customer is present, so they keep their previous values
                // otherwise.
                val customer = products?.customer
                if (customer != null) {
                    // Transfer stays clickable only while the customer's isScanInProgress is true.
                    btnTransferScannedArticle.isEnabled = customer.isScanInProgress
                    layoutCustomerDetails.txtCustomer.text = customer.name
                    // A null or blank reference shows as an empty string; for example "  " becomes
                    // "".
                    layoutCustomerDetails.txtReference.text = customer.reference.takeIf { it.isNullOrBlank().not() } ?: ""
                    layoutCustomerDetails.txtExportType.text = customer.exportType.getTitle(this@CustomerDetailListActivity)
                }
            }
        btnTransferScannedArticle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A new CustomerDetailClickListener is built on every click and handed the clicked
                // view.
                CustomerDetailClickListener(this@CustomerDetailListActivity, 0).onClick(v)
            }
        })
        btnScanMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showScanFragment()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Cleared first because invalidation rebuilds the same menu; while TssScanFragment is
        // current the menu stays empty, otherwise menu_tss_detail is inflated.
        menu?.clear()
        if (getCurrentFragment() is TssScanFragment) {

        } else {
            menuInflater.inflate(R.menu.menu_tss_detail, menu)
        }
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                // Asks for confirmation before deleting; the dialog can be cancelled with back or
                // an outside tap.
                val builder = AlertDialog.Builder(this, R.style.AlertDialog)
                builder.setCancelable(true)
                val dialogBuilder = builder.setTitle(
                    LocalizationManager.localize("tss_mode_article_list_detail_delete_alert_title").toString()
                )
                // Calling toString on a null name gives the text "null", so a missing snapshot
                // shows "null" in the message.
                dialogBuilder.setMessage(LocalizationManager.localizeWithArgs(
                    "tss_mode_article_list_detail_delete_alert_message",
                    customerProducts?.customer?.name.toString()
                ).toString())
                // A null listener means "no" only dismisses the dialog.
                dialogBuilder.setNegativeButton(
                    LocalizationManager.localize("common_no").toString(), null
                )
                dialogBuilder.setPositiveButton(
                    LocalizationManager.localize("common_yes").toString(),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            val tssRepository: TssRepository = TssRepository.getInstance(this@CustomerDetailListActivity)
                            // Deletes by customerId and closes the screen right after starting the
                            // deletion.
                            tssRepository.deleteCustomer(customerId)
                            finish()
                        }
                    }
                )
                dialogBuilder.show()
            }
            android.R.id.home -> {
                // Routed through the dispatcher so the up button follows the same pop-or-finish
                // callback as the back button.
                onBackPressedDispatcher.onBackPressed()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items report the event as consumed; anything else goes to the base class.
        return true
    }

    /**
     * Nothing is done on either permission result.
     */
    override fun onPermissionsGranted() {}

    override fun onPermissionsDenied() {}

    override fun onScanStarted() {
        showScanFragment()
    }

    override fun onScanStopped() {
        showScanFragment()
    }

    /**
     * Exceptions from showMasterFragment are swallowed, and the menu is invalidated either way so
     * it matches whichever fragment is current.
     */
    fun showScanFragment() {
        try {
            showMasterFragment(TssScanFragment::class.java, null, "TssScanFragment")
        } catch (ignored: Exception) {
        }
        invalidateOptionsMenu()
    }

    override fun onItemChanged(amount: Int, eanCode: String?) {
        // First product whose entry matches the code; == is null-safe, so a null code can match an
        // entry whose code is null.
        val scanEntry: TssScanEntry? = customerProducts?.products?.find { scanEntryProduct: ScanEntryProduct -> scanEntryProduct.scanEntry.eanCode == eanCode }?.scanEntry
        if (scanEntry != null) {
            val tssRepository: TssRepository =  TssRepository.getInstance(this)
            // Changes the amount on the snapshot object itself and then writes it; for example an
            // entry at 3 with amount -1 becomes 2 and is stored as 2.
            scanEntry.amount=scanEntry.amount+ amount
            val database: Database = tssRepository.database
            Database.execute(database, TssScanEntryWriteTask(database, scanEntry, 1))
        } else if (eanCode != null) {
            val tssRepository: TssRepository =  TssRepository.getInstance(this)
            tssRepository.insertScanEntry(TssScanEntry(
                position = 0,
                scanDate = DateTime(),
                eanCode = eanCode,
                amount = amount,
                customerId = customerId,
                state = ResolvedState.UNKNOWN_PRODUCT,
                name = null,
            ), {
            })
        }

    }

    /**
     * Applies the same lookup, increment and write as onItemChanged, except that new entries are
     * stored as UNRESOLVED, and it returns false in every case.
     */
    override fun canSelectItem(amount: Int, eanCode: String?): Boolean {
        val scanEntry: TssScanEntry? = customerProducts?.products?.find { scanEntryProduct: ScanEntryProduct -> scanEntryProduct.scanEntry.eanCode == eanCode }?.scanEntry
        if (scanEntry != null) {
            val tssRepository: TssRepository =  TssRepository.getInstance(this)
            scanEntry.amount=scanEntry.amount+ amount
            val database: Database = tssRepository.database
            Database.execute(database, TssScanEntryWriteTask(database, scanEntry, 1))
        } else if (eanCode != null) {
            val tssRepository: TssRepository =  TssRepository.getInstance(this)
            tssRepository.insertScanEntry(TssScanEntry(
                position = 0,
                scanDate = DateTime(),
                eanCode = eanCode,
                amount = amount,
                customerId = customerId,
                state = ResolvedState.UNRESOLVED,
                name = null,
            ), {
            })
        }
        return false
    }


    override fun handleAction(scannedProperty: ScanResult) {
        // ScanResult.state is used as the amount to add.
        val scanEntry: TssScanEntry? = customerProducts?.products?.find { scanEntryProduct: ScanEntryProduct -> scanEntryProduct.scanEntry.eanCode == scannedProperty.eanCode }?.scanEntry
        if (scanEntry != null) {
            val tssRepository: TssRepository = TssRepository.getInstance(this)
            // For example, an entry at 2 with a scan state of 1 becomes 3 before it is written.
            scanEntry.amount=scanEntry.amount+scannedProperty.state
            val database: Database = tssRepository.database
            Database.execute(database, TssScanEntryWriteTask(database, scanEntry, 1))
        } else {
            val  tssRepository: TssRepository = TssRepository.getInstance(this)
            // Unmatched scans are inserted as RESOLVED, with the code also used as the name;
            // unlike the item callbacks, no null check on the code is made here.
            tssRepository.insertScanEntry(TssScanEntry(
                position = 0,
                scanDate = DateTime(),
                eanCode = scannedProperty.eanCode,
                amount = scannedProperty.state,
                customerId = customerId,
                state = ResolvedState.RESOLVED,
                name = scannedProperty.eanCode,
            )
                ,{

                }
            )
        }
    }

    companion object {
        /**
         * Passed to CustomerDetailObserver in onCreate.
         */
        const val defaultIndex = 0
    }
}
