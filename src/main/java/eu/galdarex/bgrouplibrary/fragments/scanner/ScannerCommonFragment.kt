package eu.galdarex.bgrouplibrary.fragments.scanner

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import android.app.Application
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import scanner.ScanResult
import app.binding.ViewDelegate
import listeners.ItemEventListener
import lifecycle.FragmentLifecycleListener
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.MasterActivity
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton
import eu.galdarex.bgrouplibrary.views.ScannerFocusView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import scanner.ScanViewModel
import scanner.ScannerController

/**
 * Abstract Fragment for scanners
 */
@Suppress("DEPRECATION")
abstract class ScannerCommonFragment : UserAwareFragment() {
    //region Properties -------------------------------------------------------
    lateinit var mParent: ItemEventListener
    private lateinit var scannerPreview: PreviewView
    var scannerSettingsManager: ScannerController? = null
        private set

    var button: AdvancedScannerButton? = null
        private set

    // Layout property
    var overlayFooter: View? = null
        private set
    var scannerTooltip: View? = null
        private set
    private var torchState: Boolean = false
    private val scanAreaLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { restrictScanningArea() }
    var scannerTooltipCompetitor: View? = null
        private set
    var toggle: SwitchCompat? = null
        private set
    var title: TextViewFont? = null
        private set
    var description: TextViewFont? = null
        private set
    var scannerInventoryArea: LinearLayout? = null
        private set
    lateinit var recognitionModeToggle: ToggleButton

    abstract fun getScannerFocus(): ScannerFocusView?
    abstract fun getSettings(): BarcodeScannerOptions?

    abstract fun getTitleKey(): String?
    /** Follows the lookups a scan starts (product by EAN, cart entries) with this screen's progress. */
    val requestListener: FragmentLifecycleListener
        get() = onSaferRequestListener
    //endregion

    //region Methods ----------------------------------------------------------
    /**
     * Shows the binde for a scanned product
     */
    fun showBinde(
        item: Product?,
        inventories: CartModification?,
        resultsMode: String?,
    ) {
        (mParent as MasterActivity).loadingHelper.showProductBinde(item,
                inventories,
                resultsMode, false)
    }

    open fun showOfflineBinde() {
        (mParent as MasterActivity).loadingHelper.showMessage(
                LocalizationManager.localize("scanner_offline_scan_added").toString(),
                false,
                null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ItemEventListener, or attaching throws
        // ClassCastException. Several methods further cast it to MasterActivity.
        mParent = context as ItemEventListener
    }

    /**
     * Called after registering of the BARCODE result
     *
     * @param barcode Barcode payload with answer
     */
    fun onBarcodeScanned(barcode: Barcode) {
        // Results are handled on the UI thread, and nothing happens while no activity is attached.
        // The pause is cleared first and set again only for an empty result.
        activity?.runOnUiThread {
            scannerSettingsManager?.isPaused = false

            // Drop scanning if result is empty
            val value = barcode.rawValue
            if (value.isNullOrEmpty()) {
                scannerSettingsManager?.isPaused = true
                return@runOnUiThread
            }
            // Unknown or unsupported formats are reported as -1
            val format = barcode.format
            // value is non-empty here, checked above. Formats above 4096 or equal to 0 are passed
            // on as -1, e.g. 8192 gives -1 while 256 stays 256.
            didScanBarcode(value, if (format > 4096 || format == 0) -1 else format)
        }
    }

    /**
     * If the barcode is scanned
     *
     * @param value Barcode value in string
     * @param format Barcode format code
     */
    abstract fun didScanBarcode(value: String, format: Int)

    /**
     * If the product wasn't resolved for some reason
     *
     * @param reason Payload reason
     * @param status Status code
     */
    open fun onProductResolvingFailed(reason: String, status: Int) {
        mParent.canSelectItem(status, reason)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize CameraSettingsManager
        scannerSettingsManager = ScannerController()

        // Initialize action bar
        (masterActivity as AppCompatActivity).supportActionBar?.let { actionBar ->
            actionBar.title = LocalizationManager.localize(getTitleKey() ?: "").toString()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the camera, use cases, preview view and selector held by the controller, so it
        // no longer holds the detached view or camera.
        scannerSettingsManager?.let { manager ->
            manager.imageCapture = null
            manager.barcodeAnalysis = null
            manager.scannerOptions = null
            manager.textAnalysis = null
            manager.previewView = null
            manager.cameraProvider = null
            manager.cameraSelector = null
            manager.camera = null
        }
    }

    override fun onPause() {
        // Scanning is stopped and the button reset before the child back stack is emptied. The
        // entry count is read once and each pop removes one entry.
        stopScanning()
        button?.let { button ->
            button.setIsPressed(false)
            button.handleTap()
        }

        // Pop the whole child back stack
        repeat(childFragmentManager.backStackEntryCount) {
            childFragmentManager.popBackStack()
        }
        super.onPause()
    }

    private fun showLaser(show: Boolean) {
        (mParent as MasterActivity).runOnUiThread {
            // The laser shows only when both the caller and shouldShowLaser() allow it.
            getScannerFocus()?.focusView?.visibility =
                if (show && shouldShowLaser()) View.VISIBLE
                else View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        scannerSettingsManager?.startCamera()
        // Wait until scannerFocus is laid out to get its coordinates
        getScannerFocus()?.viewTreeObserver?.let { observer ->
            observer.removeOnGlobalLayoutListener(scanAreaLayoutListener)
            observer.addOnGlobalLayoutListener(scanAreaLayoutListener)
        }
    }

    fun onTextRecognized(text: String) {
        activity?.runOnUiThread {
            scannerSettingsManager?.isPaused = false

            // Don't search for empty text
            if (text.isNotEmpty()) {
                // Empty text pauses scanning again instead of being searched.
                didScanText(text)
            } else {
                scannerSettingsManager?.isPaused = true
            }
        }
    }

    /**
     * If the text is scanned
     *
     * @param text Text payload
     */
    abstract fun didScanText(text: String)

    open fun pauseScanning() {
        scannerSettingsManager?.isPaused = false
        showLaser(false)
    }

    open fun startScanning(start_anyway: Boolean) {
        // isPaused is the inverse of start_anyway: true unpauses and hides the laser, while false
        // pauses and shows it.
        scannerSettingsManager?.isPaused = !start_anyway
        showLaser(!start_anyway)
    }

    open fun stopScanning() {
        scannerSettingsManager?.isPaused = false

        scannerSettingsManager?.let { settings ->
            val cameraProvider = settings.cameraProvider
            // Only image capture and the analysers are unbound. Other bound use cases such as the
            // preview are left alone.
            cameraProvider?.unbind(settings.imageCapture)
            settings.barcodeAnalysis?.let { cameraProvider?.unbind(it) }
            settings.textAnalysis?.let { cameraProvider?.unbind(it) }
        }
        showLaser(false)
    }

    /**
     * Whether the cart menu item is shown for this scanner
     */
    open fun showCartMenuItem(): Boolean = false

    open fun setOnTorchClickListener(imageView: AppCompatImageView) {
        imageView.setOnClickListener {
            // The state and icon flip on every click. The torch itself changes only when a camera
            // exists and has a flash unit.
            torchState = !torchState
            if (torchState) {
                scannerSettingsManager?.camera?.let { camera ->
                    // Check if torch is available
                    if (camera.cameraInfo.hasFlashUnit()) {
                        camera.cameraControl.enableTorch(true)
                    }
                }
                imageView.setImageResource(R.drawable.highlight_scanner_pressed)
            } else {
                scannerSettingsManager?.camera?.let { camera ->
                    // Check if torch is available
                    if (camera.cameraInfo.hasFlashUnit()) {
                        camera.cameraControl.enableTorch(false)
                    }
                }
                imageView.setImageResource(R.drawable.highlight_scanner)
            }
        }
    }

    open fun shouldShowLaser(): Boolean = true

    /**
     * Restrict scanner to the zone within the rounded rectangle (area displayed for the user)
     */
    open fun restrictScanningArea() {
        // Does nothing once the view is gone. The rectangle uses the focus view's bounds relative
        // to its parent, not screen coordinates.
        if (view == null) return
        scannerSettingsManager?.let { manager ->
            val focus: View? = getScannerFocus()
            if (focus != null) {
                manager.scanRect = RectF(focus.left.toFloat(),
                    focus.top.toFloat(),
                    focus.right.toFloat(),
                    focus.bottom.toFloat())
            }
        }
    }

    open fun startScanning() {
        startScanning(start_anyway = false)
    }

    /**
     * super is deliberately not called, so user changes never trigger the default handling here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onUserChanged() {
        // Drop default behavior of user changes
    }

    open fun binding(layout: View) {
        // Set up scan tooltip
        scannerTooltip = layout.findViewById(R.id.onScannerReadyTooltipText)
        scannerTooltipCompetitor = layout.findViewById(R.id.onScannerReadyTooltipTextCompeteitor)
        title = layout.findViewById<TextViewFont>(R.id.titleTextView)
        description = layout.findViewById<TextViewFont>(R.id.descriptionTextView)
        toggle = layout.findViewById(R.id.switchCompat)
        setOnTorchClickListener(layout.findViewById<AppCompatImageView>(R.id.toggleFlash))
        button = layout.findViewById(R.id.scannerButton)
        overlayFooter = layout.findViewById(R.id.scannerOverlayFooter)
        scannerInventoryArea = layout.findViewById(R.id.scannedItemsLayout)
        scannerPreview = layout.findViewById<PreviewView>(R.id.preview_view)

        // Configure the preview and the camera selection
        scannerPreview.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        scannerSettingsManager?.let { manager ->
            val options = getSettings()
            manager.scanFragment = this
            manager.previewView = scannerPreview
            manager.scannerOptions = options
            val lensFacing: Int = manager.lensFacing
            // Fails when the controller reports lens facing -1, before any selector is built.
            manager.cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

            // Allocate view model
            val scanViewModel = ViewDelegate(this).createViewModel(ScanViewModel::class.java)
            // Request the camera provider once per view model
            if (scanViewModel.scanState == null) {
                scanViewModel.scanState = MutableLiveData()
                val application = scanViewModel.getApplication<Application>()
                // A pending camera initialisation is reused by ProcessCameraProvider itself.
                val providerFuture = ProcessCameraProvider.getInstance(application)
                // The future has completed when the listener runs, so get() does not wait. A
                // failed initialisation rethrows from get() on the main executor.
                providerFuture.addListener(
                    { scanViewModel.scanState?.value = providerFuture.get() },
                    ContextCompat.getMainExecutor(application))
            }

            // Dispatch the camera provider to the scanner
            scanViewModel.scanState!!.observe(this, Observer { provider ->
                manager.cameraProvider = provider as ProcessCameraProvider?
                manager.startCamera()
            })
        }

        recognitionModeToggle = layout.findViewById(R.id.cameraScannerSwitch)
    }
    //endregion
}
