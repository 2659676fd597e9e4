/*
 * Holds the barcode scanning setup: the capture context, default camera, capture view, barcode
 * capture and scan-area margins. init must run first, because createDataCaptureView and
 * createBarcodeCapture both use the context it creates. After that the view is created once and
 * the capture is built with a listener, and adjustScanningArea shapes the scan area around a focus
 * view. reset drops the listener, camera, capture and context.
 */
package eu.galdarex.bgrouplibrary.fragments.scanner

import android.content.Context
import android.view.View

import com.scandit.datacapture.barcode.capture.BarcodeCapture
import com.scandit.datacapture.barcode.capture.BarcodeCaptureListener
import com.scandit.datacapture.barcode.capture.BarcodeCaptureSettings
import com.scandit.datacapture.core.capture.DataCaptureContext
import com.scandit.datacapture.core.common.geometry.FloatWithUnit
import com.scandit.datacapture.core.common.geometry.MarginsWithUnit
import com.scandit.datacapture.core.common.geometry.MeasureUnit
import com.scandit.datacapture.core.source.Camera
import com.scandit.datacapture.core.source.FrameSourceState
import com.scandit.datacapture.core.source.TorchState
import com.scandit.datacapture.core.ui.DataCaptureView

import app.ui.common.ApiClient

/**
 * Scans barcodes.
 */
class ScannerSettingsManager() {
    private var dataCaptureView: DataCaptureView? = null
    private var barcodeCapture: BarcodeCapture? = null
    /**
     * Taken once at construction. reset sets it to null and no other method sets it again, so
     * after reset the torch and camera methods do nothing.
     */
    private var camera: Camera? = Camera.getDefaultCamera()
    private var dataCaptureContext: DataCaptureContext? = null
    private var scanAreaMargins: MarginsWithUnit? = null
    private var listener: BarcodeCaptureListener? = null
    private var settings: BarcodeCaptureSettings? = null

    fun init() {
        val licenseKey = ApiClient.instance.scanditKey

        // Initialize the data capture context with the license key.
        dataCaptureContext = DataCaptureContext.forLicenseKey(licenseKey)
        // Feeds frames from the default camera into the context.
        dataCaptureContext?.setFrameSource(camera, null)

        // Setup default scan area
        scanAreaMargins = MarginsWithUnit(
                FloatWithUnit(0f, MeasureUnit.PIXEL),
                FloatWithUnit(0f, MeasureUnit.PIXEL),
                FloatWithUnit(0f, MeasureUnit.PIXEL),
                FloatWithUnit(0f, MeasureUnit.PIXEL))
    }

    fun reset() {
        dataCaptureView = null
        // Detaches the listener before the capture is dropped, so it gets no more scan callbacks.
        listener?.let { barcodeCapture?.removeListener(it) }
        listener = null
        camera = null
        barcodeCapture = null
        dataCaptureContext = null
    }

    val captureView
        get() = dataCaptureView

    private val scanAreaTopMargin
        get() = scanAreaMargins?.top

    private val scanAreaRightMargin
        get() = scanAreaMargins?.right

    private val scanAreaBottomMargin
        get() = scanAreaMargins?.bottom

    private val scanAreaLeftMargin
        get() = scanAreaMargins?.left

    /**
     * Each margin setter builds a new MarginsWithUnit that keeps the other three sides and sets
     * one side in pixels. The stored margins reach the view only in adjustScanningArea.
     */
    fun setScanAreaTopMargin(top: Float) {
        scanAreaMargins = MarginsWithUnit(
                scanAreaLeftMargin,
                FloatWithUnit(top, MeasureUnit.PIXEL),
                scanAreaRightMargin,
                scanAreaBottomMargin)
    }

    fun setScanAreaRightMargin(right: Float) {
        scanAreaMargins = MarginsWithUnit(
                scanAreaLeftMargin,
                scanAreaTopMargin,
                FloatWithUnit(right, MeasureUnit.PIXEL),
                scanAreaBottomMargin)
    }

    fun setScanAreaBottomMargin(bottom: Float) {
        scanAreaMargins = MarginsWithUnit(
                scanAreaLeftMargin,
                scanAreaTopMargin,
                scanAreaRightMargin,
                FloatWithUnit(bottom, MeasureUnit.PIXEL))
    }

    fun setScanAreaLeftMargin(left: Float) {
        scanAreaMargins = MarginsWithUnit(
                FloatWithUnit(left, MeasureUnit.PIXEL),
                scanAreaTopMargin,
                scanAreaRightMargin,
                scanAreaBottomMargin)
    }

    /**
     * Creates the view only once and returns the cached one after that. A null context returns
     * whatever exists, which may be null.
     */
    fun createDataCaptureView(context: Context?): DataCaptureView? {
        if (context != null) {
            if (dataCaptureView == null) {
                dataCaptureView = DataCaptureView.newInstance(context, dataCaptureContext)
                // Passing null removes the zoom gesture from the view.
                dataCaptureView?.setZoomGesture(null)
            }
        }
        return dataCaptureView
    }

    fun turnOnCameraLight() {
        camera?.setDesiredTorchState(TorchState.ON)
    }

    fun turnOffCameraLight() {
        camera?.setDesiredTorchState(TorchState.OFF)
    }

    fun turnOnCamera() {
        camera?.switchToDesiredState(FrameSourceState.ON, null)
    }

    fun turnOffCamera() {
        camera?.switchToDesiredState(FrameSourceState.OFF, null)
    }

    fun createBarcodeCapture(barcodeCaptureListener: BarcodeCaptureListener?,
                             settings: BarcodeCaptureSettings) {
        // The listener is stored so reset can remove it later.
        this.settings = settings
        this.listener = barcodeCaptureListener
        barcodeCapture = BarcodeCapture.forDataCaptureContext(dataCaptureContext, settings)
        listener?.let { barcodeCapture?.addListener(it) }
    }

    /**
     * Does nothing until the capture view exists or when focus is null. The focus bounds are read
     * in its parent's coordinates, so the margins match only when that parent lines up with the
     * capture view.
     */
    fun adjustScanningArea(focus: View?) {
        val view = dataCaptureView ?: return
        if (focus == null) {
            return
        }

        val wW = view.width
        val wH = view.height

        setScanAreaLeftMargin(focus.left.toFloat())
        setScanAreaTopMargin(focus.top.toFloat())
        // Right and bottom margins are distances from the view's far edges. For a 1080x1920 view
        // with focus left 100, top 400, right 980, bottom 900, the margins are left 100, top 400,
        // right 100, bottom 1020.
        setScanAreaRightMargin((wW - focus.right).toFloat())
        setScanAreaBottomMargin((wH - focus.bottom).toFloat())
        scanAreaMargins?.let { view.scanAreaMargins = it }
    }

    fun enableBarcodeCapture(enable: Boolean?) {
        // A null argument disables capture.
        barcodeCapture?.isEnabled = enable ?: false
    }

    /**
     * Adds the layout on top of the capture view, and does nothing if that view has not been
     * created.
     */
    fun addViewToCaptureView(layout: View?) {
        if (layout != null) {
            captureView?.addView(layout)
        }
    }
}
