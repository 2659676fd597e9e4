/*
 * Drives a camera scanner screen with three modes chosen by the SCANNING_MODE argument: single
 * scan opens product details, serial scan adds products to the cart, and inventory scan feeds an
 * InventoryViewModel. A barcode or recognized text becomes a ScanResult, which goes to a product
 * lookup or search; the callbacks route back into onProductReceived or handleProductErrorResponse.
 * From there, setProduct and setAmount put results into a FIFO queue that addQueueToCart drains
 * through addToCart. setScanningMode keeps the title, tooltips, button multi-selection and the
 * active camera analyzer (text or barcode) consistent with the mode flags, which are shared by
 * most methods.
 */
package eu.galdarex.bgrouplibrary.fragments.scanner

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.util2.AppUtils
import org.apache.commons.collections4.CollectionUtils

import app.inventory.ShowCount as InventoryFilter
import app.inventory.InventoryViewModel
import scanner.InventoryArea
import androidx.lifecycle.ViewModelProvider
import observers.ChangeListener

import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import adapters.ConsentActionTask
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.UserUtils
import app.ui.common.VibrationHelper
import app.ui2.ProductResponseCallback
import app.user.PreferencesHolder
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import com.calvitro.mobile.lib.commerce.data.product.Product
import app.inventory.ProductList
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry
import com.calvitro.mobile.lib.commerce.query.QueryProducts
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.dialogs.EquivalentProductDialog
import eu.galdarex.bgrouplibrary.dialogs.ScannerCompetitorTooltipDialog
import eu.galdarex.bgrouplibrary.dialogs.ScannerMultipleAmountTooltipDialog
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.repository.ScannerQueueRepository
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker

import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton
import eu.galdarex.bgrouplibrary.views.ScannerFocusView
import java.util.LinkedList
import java.util.Queue
import org.joda.time.DateTime
import scanner.AddressViewHolder
import app.click.ClickHandler
import scanner.CheckedChangeHandler
import scanner.ScannerController
import scanner.InfoAndOrderScanCallback
import scanner.InventoryScanAction
import scanner.ScanResult
import scanner.ScanResultRunnable

/**
 * Open so subclasses can override the mode-dependent hooks, such as localizations, fillInventory,
 * handleProductErrorResponse and onProductReceived.
 */
open class InfoAndOrderScanFragment : ScannerCommonFragment() {
    /**
     * Assigned in onCreateView from R.id.scanner_focus; stays null until then.
     */
    private var focus: ScannerFocusView? = null
    /**
     * Created in onCreate; reading it earlier throws, because it is lateinit.
     */
    lateinit var inventoryScannerViewModel: InventoryViewModel
    /**
     * True only when SCANNING_MODE was 4; set once in onCreate.
     */
    private var isInventoryScan: Boolean = false
    /**
     * Exposed as a plain field to Java callers; true means serial (order) scan, false means single
     * scan.
     */
    @JvmField
    var isOrderScanChecked: Boolean = false
    /**
     * Pending scan results waiting to be added to the cart, handled first in, first out.
     */
    private val mScannedProperties: Queue<ScanResult> = LinkedList()
    private val mButtonListener = ScanButtonListener(this)

    /**
     * Drains the whole queue in order. Each entry is removed by poll before the checks, so when no
     * user is set the entries are discarded without being added.
     */
    private fun addQueueToCart() {
        while (CollectionUtils.isNotEmpty(mScannedProperties)) {
            val scannedProperty = mScannedProperties.poll()
            val user = this.user
            if (scannedProperty != null && user != null) {
                // A product the user may not buy is rejected with an error dialog unless the
                // company uses an anonymous cart, in which case the user's permission is not
                // checked.
                if (!CompanyRepository.getInstance(context).getCompany().isUseAnonymousCart && !user.canBuyProduct(
                        scannedProperty.product
                    )
                ) {
                    showErrorDialog(
                        LocalizationManager.localize("cart_error_adding_product_not_allowed_title")
                        .toString(), LocalizationManager.localize(user.canNotBuyProductReason)
                            .toString())
                } else {
                    addToCart(scannedProperty)
                }
            }
        }
    }

    /**
     * Hands an unresolved code to the offline scan handling with the chosen quantity, then shows
     * the offline view.
     */
    private fun addScannedProductToOfflineScan(scannedProperty: ScanResult) {
        onProductResolvingFailed(scannedProperty.eanCode, scannedProperty.state)
        showOfflineBinde()
    }

    /**
     * A result with no product but dialogShown set cannot be sent as a cart entry, so it takes the
     * offline scan path instead. Otherwise a cart entry is built, the scan is logged in
     * ScannerQueueRepository, and the entry is sent by one of two routes.
     */
    fun addToCart(scannedProperty: ScanResult?, usePlainCode: Boolean = false) {
        if (scannedProperty == null) {
            return
        }
        if (scannedProperty.product == null && scannedProperty.dialogShown) {
            addScannedProductToOfflineScan(scannedProperty)
        } else {
            // The button shows loading while the request runs; the result callbacks are
            // responsible for clearing it.
            val button = this.button
            if (button != null) {
                button.setLoading(true)
            }
            val entry = QueryCartAddEntry()
            // usePlainCode picks the product's plainCode instead of its code; with a null product
            // the code is null.
            entry.setCode(if (usePlainCode) scannedProperty.product?.plainCode else scannedProperty.product?.code)
            // state holds the chosen amount, for example 3 for three pieces.
            entry.setQuantity(scannedProperty.state.toLong())
            entry.setAppScannerEntryOrigin(true)

            // Every sent entry is also recorded with company, user id, scanned code, product,
            // quantity and the current time.
            ScannerQueueRepository.getInstance(ApiClient.instance).saveScan(
                SalesCompany.getCompanyValue(CompanyRepository.getInstance(context).company),
                ScannerQueueRepository.getUserId(this.user),
                scannedProperty.eanCode, scannedProperty.product, scannedProperty.state, DateTime()
            )

            // Stored cost center settings; null when none were saved, which sends the entry by the
            // repository route below.
            val value = PreferencesHolder.get(
                "COST_CENTER_MANAGEMENT",
                CostCenterManagement::class.java, null) as CostCenterManagement?
            // Cost center users without a default purchase reason go through the purchase reason flow
            if (UserUtils.hasCostCenterManagement(this.user) && UserUtils.isCostCenterManagmentActive() && value != null && value.ksm > 2 && value.getDefaultPurchaseReason() == null) {
                ApiClient.client.addCartEntry(ProductResponseCallback(this, scannedProperty), entry, requestListener)
            } else {
                // The repository route returns LiveData, which is observed with this fragment as
                // lifecycle owner, so the result is delivered only while the fragment is alive.
                val orderRepository = OrderRepository2.getInstance(ApiClient.instance)
                val user = this.user
                if (this.user != null) {
                    this.user!!.department
                }
                orderRepository.sendCartAddEntry(entry, user).observe(this, ChangeListener(23,
                    ScanCartAddResult(this, scannedProperty)))
            }
        }
    }

    fun animateScanButtonAndViewFinder() {
        restrictScanningArea()
    }

    /**
     * Single scan result: opens the product details screen for the product, using the suggest
     * intent.
     */
    fun onDidSingleScan(product: Product) {
        startActivityWithAnimation(
            ProductDetailsActivity.createSuggestIntent(requireContext(), product, true)
        )
    }

    /**
     * Searches for the recognized text and asks for only the first hit (page 1, size 1); the
     * callback gets the query and the tag 1.
     */
    private fun searchEquivalent(query: String, scannedProperty: ScanResult) {
        val products = QueryProducts()
        products.setQuery(query)
        products.setCurrentPage(1)
        products.setPageSize(1)
        val user: User? = this.user
        // Limits the search to the selected key account's catalog when one is selected, otherwise
        // to the catalog named "complete".
        products.setCatalogSelection(if (user != null && user.isKeyAccountSelected) (user.keyAccountUID) else "complete")

        // The request key includes the query text, so searches for different texts get separate
        // keys.
        ApiClient.client.searchProducts(InfoAndOrderScanCallback(
                this, scannedProperty, query, 1), "REQUEST_PRODUCT_SEARCH_QUERY_$query", products, requestListener)
    }

    /**
     * Applies the amount chosen after a scan. The amount is stored even when it is 0 or less, but
     * only a positive amount with a product, or with the missing-product dialog flag set, is acted
     * on.
     */
    private fun setAmount(scannedProperty: ScanResult, amount: Int) {
        scannedProperty.state = amount
        if (amount > 0 && (scannedProperty.product != null || scannedProperty.dialogShown)) {
            mScannedProperties.add(scannedProperty)
            // Outside inventory mode the queue is drained straight into the cart.
            if (!isInventoryScan) {
                addQueueToCart()
            } else if (isInventoryScan && scannedProperty.dialogShown) {
                // In inventory mode an unresolved code goes to offline scan; a resolved product
                // gets the amount as its inventoryAmount and is passed to the view model.
                addScannedProductToOfflineScan(scannedProperty)
            } else {
                val product = scannedProperty.product
                if (product != null) {
                    product.inventoryAmount = amount.toLong()
                }
                inventoryScannerViewModel.scanProduct(product)
            }
        }
    }

    /**
     * Attaches a lookup result. A null product marks the result as needing the missing-product
     * dialog.
     */
    fun setProduct(scannedProperty: ScanResult, product: Product?) {
        scannedProperty.product = product
        scannedProperty.dialogShown = product == null
        // An unset negative amount becomes 1, so a fresh scan counts as one piece; 0 stays 0 and
        // queues nothing.
        if (scannedProperty.state < 0) {
            scannedProperty.state = 1
        }
        // The entry is queued even when it is not sent now, for example in inventory scan.
        // A later addQueueToCart call drains it along with the rest.
        if (scannedProperty.state > 0) {
            mScannedProperties.add(scannedProperty)
        }
        // Only outside inventory mode is the cart filled right away.
        if (scannedProperty.state > 0 && (scannedProperty.product != null || scannedProperty.dialogShown) && !isInventoryScan) {
            addQueueToCart()
        }
        // In inventory mode a missing product goes to offline scan instead.
        if (scannedProperty.dialogShown && isInventoryScan) {
            addScannedProductToOfflineScan(scannedProperty)
        }
    }

    private fun showCompetitorDialog() {
        ScannerCompetitorTooltipDialog().show(childFragmentManager, "competitor-dialog")
    }

    /**
     * Requires scannedProperty.product to be set; onProductReceived sets it before calling this.
     */
    fun showEquivalentProductDialog(scannedProperty: ScanResult) {
        val dialog: EquivalentProductDialog = EquivalentProductDialog(
            scannedProperty.product!!, this.user)
        // Adding from the dialog runs a ConsentActionTask for the same scan result.
        dialog.setOnAddToCartClickedListener({ ConsentActionTask(27, this, scannedProperty)() })
        dialog.show(childFragmentManager, "equivalent-product-dialog")
    }

    private fun showMultipleAmountsDialog() {
        ScannerMultipleAmountTooltipDialog().show(
            childFragmentManager, "multiple-dialog")
    }

    /**
     * Nothing happens when the fragment is not attached to an activity.
     */
    override fun didScanBarcode(ean: String, lines: Int) {
        val scannedProperty = ScanResult(ean)
        val activity = this.activity
        if (activity != null) {
            // Posts the UI update for the new result to the main thread before the lookup starts.
            activity.runOnUiThread(ScanResultRunnable(this, scannedProperty, 0))
            String.format("EAN: %s", *arrayOf<Any?>(ean))
            VibrationHelper.vibrate(activity)
            // Each scan plays a beep; the player releases itself when playback completes.
            MediaPlayer.create(activity, R.raw.beep_barcode_scan).apply { setOnCompletionListener { it.release() } }.start()
            // Looks up the product by EAN; the callback gets the EAN and the tag 0, unlike the
            // text search, which uses 1.
            ApiClient.client.getProductByEan(InfoAndOrderScanCallback(this, scannedProperty, ean, 0), ean, requestListener)
        }
    }

    /**
     * Recognized text is not looked up as a code but searched for, through searchEquivalent.
     */
    override fun didScanText(text: String) {
        val scannedProperty = ScanResult(text)
        val activity = this.activity
        if (activity != null) {
            activity.runOnUiThread(ScanResultRunnable(this, scannedProperty, 1))
            String.format("Recognized text: %s", *arrayOf<Any?>(text))
            searchEquivalent(text, scannedProperty)
        }
    }

    /**
     * Binds the inventory list to the inventory area, with one InventoryScanAction of tag 0 and
     * one of tag 1; called whenever the view model's product list changes.
     */
    open fun fillInventory(inventoryProducts: ProductList) {
        InventoryArea(
            scannerInventoryArea, InventoryScanAction(this, 0), inventoryProducts, InventoryScanAction(this, 1)).bind()
    }

    /**
     * Title and description keys for the current mode, at index 0 and index 1. An active inventory
     * takes priority over the serial flag.
     */
    open val localizations: Array<String>
        get() = if (inventoryScannerViewModel.isActive) {
            arrayOf("common_scanner_mode_inventory", "scanner_description_inventory")
        } else if (!isOrderScanChecked) {
            arrayOf("common_scanner_mode_single", "scanner_description_single")
        } else {
            arrayOf("common_scanner_mode_serial", "scanner_description_serial")
        }

    /**
     * Only valid after onCreateView; before that the !! throws.
     */
    override fun getScannerFocus(): ScannerFocusView? {
        return focus!!
    }

    /**
     * Restricts the barcode detector to a single format value instead of scanning all formats.
     */
    override fun getSettings(): BarcodeScannerOptions? {
        return BarcodeScannerOptions.Builder().setBarcodeFormats(32).build()
    }

    override fun getTitleKey(): String? {
        return "scanner_header_title"
    }

    /**
     * In single scan without inventory, the error is shown directly. Otherwise a missing product
     * is recorded as an unresolved scan, and any other error opens the offline view for the EAN.
     */
    open fun handleProductErrorResponse(
        scannedProperty: ScanResult,
        productMissing: Boolean,
        response: ResponseWrapper<*>,
        ean: String
    ) {
        if (!isOrderScanChecked && !inventoryScannerViewModel.isActive) {
            showErrorDialog(response)
        } else if (productMissing) {
            // A null product sets dialogShown, so the scan continues to the cart queue or to
            // offline scan.
            setProduct(scannedProperty, null)
        } else {
            showBinde(null, null, ean)
        }
    }

    /**
     * Shows or hides the controls for the current mode; the footer, title and description are
     * always visible.
     */
    open fun handleViewVisibilities(inventoryActive: Boolean, cartEnabled: Boolean) {
        if (inventoryActive) {
            // Invisible rather than gone, so the mode toggle keeps its place in the layout during
            // inventory.
            AppUtils.setInvisible(toggle)
        } else {
            AppUtils.setVisibleOrGone(toggle, cartEnabled)
        }
        // The amount tooltip is only useful where several pieces can be chosen: serial scan or
        // inventory.
        val z = isOrderScanChecked || inventoryActive
        AppUtils.setVisibleOrInvisible(scannerTooltip, z)
        AppUtils.setVisibleOrInvisible(scannerInventoryArea, inventoryActive)
        AppUtils.setVisibleOrInvisible(description, true)
        AppUtils.setVisibleOrInvisible(title, true)
        AppUtils.setVisibleOrInvisible(overlayFooter, true)
    }

    /**
     * Reads the toggle itself rather than isOrderScanChecked; throws if the view has not been
     * created.
     */
    fun isOrderScan(): Boolean {
        return toggle!!.isChecked
    }

    /**
     * SCANNING_MODE defaults to 0 (single scan) when there are no arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        val activity = this.activity
        val input = if (arguments != null) {
            arguments.getInt("SCANNING_MODE", 0)
        } else {
            0
        }
        // The view model must exist before the filter and observer below are set up, and before
        // any later access to it.
        inventoryScannerViewModel = ViewModelProvider(this).get(InventoryViewModel::class.java)
        // Mode 4 selects inventory scan and mode 1 selects serial scan; any other value leaves
        // both off.
        isInventoryScan = input == 4
        inventoryScannerViewModel.setFilter(isInventoryScan, InventoryFilter.LAST)
        inventoryScannerViewModel.liveData.observe(this, ChangeListener(23,
            { products: ProductList? -> products?.let { fillInventory(it) } } ))
        isOrderScanChecked = input == 1
        if (activity != null) {
            // Sets result code 0 (Activity.RESULT_CANCELED) as the default result for the hosting
            // activity.
            activity.setResult(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_scanner_info_order, container, false)
        // The parent's returned view is not used; this fragment's own layout is returned. binding
        // then wires the shared views from that layout.
        super.onCreateView(inflater, container, savedInstanceState)
        binding(inflate)
        focus = inflate.findViewById<ScannerFocusView?>(R.id.scanner_focus)
        AppUtils.setVisible(focus)
        if (isInventoryScan) {
            ApiClient.instance.javaClass
        }
        // Outside inventory mode, the toggle is set before its listener is attached, so restoring
        // the initial state does not trigger a mode change.
        if (!inventoryScannerViewModel.isActive) {
            val switchToggle = toggle
            if (switchToggle != null) {
                switchToggle.setChecked(isOrderScanChecked)
            }
            toggle?.setOnCheckedChangeListener(CheckedChangeHandler(this, 0))
            recognitionModeToggle.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))
        } else {
            // In inventory mode the fragment runs in non-serial mode and the mode toggles get no
            // listeners.
            setScanningMode(false)
        }
        // Sets the initial visibility from the inventory state and from whether the cart may be
        // used.
        handleViewVisibilities(inventoryScannerViewModel.isActive, canUseCart())
        button?.listener = mButtonListener
        scannerTooltip?.setOnClickListener { showMultipleAmountsDialog() }
        scannerTooltipCompetitor?.setOnClickListener { showCompetitorDialog() }
        return inflate
    }

    /**
     * count includes the piece already handled, so only the remainder is added; for example, count
     * 3 adds 2 more, and count 1 adds nothing.
     */
    open fun onMultipleAdded(scannedObject: ScanResult, count: Int) {
        val nextCount = count - 1
        if (nextCount > 0) {
            setAmount(scannedObject, nextCount)
        }
    }

    /**
     * Routes a successful lookup. Inventory scans are passed to the view model and queued;
     * otherwise a product with competitor article matches asks for an equivalent, and the mode
     * then decides between adding to the cart and showing details.
     */
    open fun onProductReceived(scannedProperty: ScanResult, product: Product?) {
        if (inventoryScannerViewModel.isActive) {
            inventoryScannerViewModel.scanProduct(product)
            setProduct(scannedProperty, product)
        } else if (!product!!.resultFromCompetitorArticleNumbers.isEmpty()) {
            scannedProperty.product = product
            // The equivalent dialog works with a quantity of 1.
            scannedProperty.state = 1
            showEquivalentProductDialog(scannedProperty)
        } else {
            if (isOrderScanChecked) {
                setProduct(scannedProperty, product)
            } else {
                onDidSingleScan(product)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        inventoryScannerViewModel.reloadIfActive()
        // Calls the parent's startScanning(Boolean) overload, not the button-gated override below.
        startScanning(true)
    }

    override fun onUserChanged() {
        super.onUserChanged()
        val user = this.user
        // The toggle is hidden only when a user is known and does not use a cart; with no user it
        // stays visible.
        toggle!!.visibility = if (user != null && !user.useCart()) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers a global layout listener on the view after it is laid out.
        view.getViewTreeObserver()
            .addOnGlobalLayoutListener(AddressViewHolder(this, view))
    }

    /**
     * Applies a mode switch. The field is set first because localizations reads it.
     */
    open fun setScanningMode(isOrderScanChecked: Boolean) {
        this.isOrderScanChecked = isOrderScanChecked
        val localizations = localizations
        title?.setTextByKey(localizations[0])
        description?.setTextByKey(localizations[1])
        AppUtils.setVisibleOrGone(scannerTooltip, isOrderScanChecked || this.isInventoryScan)
        val isTextRecognitionActive = CompanyRepository.getInstance(requireContext()).getCompany().isTextRecognitionActive
        // Without text recognition, the competitor tooltip and the recognition toggle are always
        // hidden.
        if (!isTextRecognitionActive) {
            AppUtils.setGone(scannerTooltipCompetitor)
            AppUtils.setGone(recognitionModeToggle)
        } else if (!isOrderScanChecked || this.isInventoryScan) {
            // Taken together, these branches show both controls when neither serial nor inventory
            // mode is on, or when both are, and hide them otherwise; for example, serial without
            // inventory hides them.
            if (isOrderScanChecked || !this.isInventoryScan) {
                AppUtils.setVisible(scannerTooltipCompetitor)
                AppUtils.setVisible(recognitionModeToggle)
            } else {
                AppUtils.setVisibleOrGone(scannerTooltipCompetitor, !this.isInventoryScan)
                AppUtils.setVisibleOrGone(recognitionModeToggle, !this.isInventoryScan)
            }
        } else {
            AppUtils.setVisibleOrGone(scannerTooltipCompetitor, !isOrderScanChecked)
            AppUtils.setVisibleOrGone(recognitionModeToggle, !isOrderScanChecked)
        }

        // Allows choosing several pieces only in serial or inventory mode.
        button?.allowMultiSelection = isOrderScanChecked || this.isInventoryScan

        // Serial scan waits for a button press, so scanning pauses. Single scan resets the button
        // and asks to start, which the startScanning override allows only while the button reports
        // pressed.
        if (isOrderScanChecked) {
            pauseScanning()
        } else {
            button?.setIsPressed(false)
            startScanning()
        }

        // Text recognition only in single scan mode with the recognition toggle off; barcode scanning otherwise
        if (!isOrderScanChecked && !recognitionModeToggle.isChecked() && isTextRecognitionActive) {
            val scannerSettingsManager = scannerSettingsManager
            // Switches to text analysis only when it is not already active; the current text
            // analysis use case is unbound from the camera provider first. Either way the method
            // returns here, so the barcode switch below is skipped.
            if (scannerSettingsManager?.mode != ScannerController.ScanMode.TEXT) {
                if (scannerSettingsManager != null) {
                    val textAnalysis = scannerSettingsManager.textAnalysis
                    if (textAnalysis != null) {
                        val cameraProvider = scannerSettingsManager.cameraProvider
                        if (cameraProvider != null) {
                            cameraProvider.unbind(textAnalysis)
                        }
                    }
                    scannerSettingsManager.startTextScanning()
                }
                return
            }
            return
        }
        val scannerSettingsManager2 = scannerSettingsManager
        // In every other case barcode analysis is made active, unless it already is, after
        // unbinding the current barcode analysis use case.
        if (scannerSettingsManager2?.mode != ScannerController.ScanMode.BARCODE) {
            if (scannerSettingsManager2 != null) {
                val barcodeAnalysis = scannerSettingsManager2.barcodeAnalysis
                if (barcodeAnalysis != null) {
                    val cameraProvider2 = scannerSettingsManager2.cameraProvider
                    if (cameraProvider2 != null) {
                        cameraProvider2.unbind(barcodeAnalysis)
                    }
                }
                scannerSettingsManager2.startBarcodeScanning()
            }
        }
    }

    /**
     * The cart menu item is shown in serial scan only.
     */
    override fun showCartMenuItem(): Boolean {
        return isOrderScanChecked
    }

    /**
     * Scanning starts only while the scan button exists and reports pressed.
     */
    override fun startScanning() {
        val button = button
        if (button != null && button.pressed) {
            super.startScanning()
        }
    }

    /**
     * Static entry points for listeners and handlers that hold a fragment reference; each acts on
     * the fragment passed in.
     */
    companion object {
        @JvmStatic
        fun onScanModeToggled(fragment: InfoAndOrderScanFragment, button: CompoundButton?, isChecked: Boolean) {
            (fragment.mParent as BaseActivity).loadingHelper.hide()
            // Hides the host activity's loading indicator, which requires mParent to be a
            // BaseActivity, then applies the new mode.
            fragment.setScanningMode(isChecked)
            fragment.animateScanButtonAndViewFinder()
            if (fragment.activity != null) {
                // Rebuilds the options menu so showCartMenuItem is read again, and records the new
                // screen for analytics.
                fragment.requireActivity().invalidateOptionsMenu()
                AnalyticsTracker.setScreenFromResource(fragment.context,
                    fragment.requireActivity(), if (!isChecked) R.string.analyticsdashboard_scanner_barcode else R.string.analyticsdashboard_scanner_serial)
            }
        }

        @JvmStatic
        fun onBarcodeScanned(fragment: InfoAndOrderScanFragment, scannedProperty: ScanResult) {
            // Button state 1 is moved to state 2 with the scanned result and a starting amount of
            // 1.
            val button = fragment.button
            // Move a running button into the amount selection state for the scanned item
            if (button != null && button.state == 1) {
                button.state = 2
                button.scannedObject = scannedProperty
                button.amount = 1
                button.onStateChanged(1, 2)
            }
            // Scanning pauses after every barcode, whatever state the button was in.
            fragment.pauseScanning()
        }

        @JvmStatic
        fun onTextScanned(fragment: InfoAndOrderScanFragment, scannedProperty: ScanResult) {
            // Same state change as for barcodes: state 1 moves to 2 with amount 1, and scanning
            // always pauses.
            val button = fragment.button
            if (button != null && button.state == 1) {
                button.state = 2
                button.scannedObject = scannedProperty
                button.amount = 1
                button.onStateChanged(1, 2)
            }
            fragment.pauseScanning()
        }

        @JvmStatic
        fun onCompetitorClicked(fragment: InfoAndOrderScanFragment, view: View?) {
            fragment.showCompetitorDialog()
        }

        @JvmStatic
        fun onMultipleAmountsClicked(fragment: InfoAndOrderScanFragment, view: View?) {
            fragment.showMultipleAmountsDialog()
        }

        @JvmStatic
        fun onRecognitionModeToggled(fragment: InfoAndOrderScanFragment, button: CompoundButton?, isChecked: Boolean) {
            // A checked recognition toggle means barcode scanning and an unchecked one means text
            // scanning, the same rule setScanningMode applies. The analyzer being replaced is
            // unbound from the camera provider before the new one starts.
            if (isChecked) {
                val scannerSettingsManager = fragment.scannerSettingsManager
                if (scannerSettingsManager != null) {
                    val barcodeAnalysis = scannerSettingsManager.barcodeAnalysis
                    if (barcodeAnalysis != null) {
                        val cameraProvider = scannerSettingsManager.cameraProvider
                        if (cameraProvider != null) {
                            cameraProvider.unbind(barcodeAnalysis)
                        }
                    }
                    scannerSettingsManager.startBarcodeScanning()
                }
            } else {
                // Unchecked: the text analysis use case is unbound if present, then text scanning
                // starts.
                val scannerSettingsManager = fragment.scannerSettingsManager
                if (scannerSettingsManager != null) {
                    val textAnalysis = scannerSettingsManager.textAnalysis
                    if (textAnalysis != null) {
                        val cameraProvider = scannerSettingsManager.cameraProvider
                        if (cameraProvider != null) {
                            cameraProvider.unbind(textAnalysis)
                        }
                    }
                    scannerSettingsManager.startTextScanning()
                }
            }
        }
    }
}
