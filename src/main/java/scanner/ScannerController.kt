/*
 * Runs a CameraX preview plus one ML Kit analysis use case, for barcodes or text, bound to
 * scanFragment's lifecycle, and checks whether a detection lies inside the on-screen scan area.
 * startCamera binds the preview and then starts the analysis that matches mode. It relies on
 * scanFragment, cameraProvider, cameraSelector, previewView and, for barcodes, scannerOptions
 * being set. Each start method unbinds its own earlier use case before building a new one. It
 * records mode only after binding succeeds, so a restart uses the last mode that bound. Frames are
 * passed to ScanResultHandler from one single-thread executor per mode.
 */
package scanner

import android.graphics.Rect
import android.graphics.RectF
import android.util.DisplayMetrics
import androidx.annotation.OptIn
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import eu.galdarex.bgrouplibrary.fragments.scanner.ScannerCommonFragment
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Suppress("UNUSED_VARIABLE")
class ScannerController {
    /**
     * Must be assigned before any start method runs, because every bind uses it as the lifecycle
     * owner.
     */
    lateinit var scanFragment: ScannerCommonFragment
    /**
     * The Preview use case that feeds previewView; startCamera unbinds it before building a new
     * one.
     */
    var imageCapture: Preview? = null
    var barcodeAnalysis: ImageAnalysis? = null
    var scannerOptions: BarcodeScannerOptions? = null
    var textAnalysis: ImageAnalysis? = null
    var previewView: PreviewView? = null

    var cameraProvider: ProcessCameraProvider? = null
    var cameraSelector: CameraSelector? = null
    var camera: Camera? = null
    var isPaused = false
    /**
     * Scan area in preview-view coordinates; while it is null, every detection counts as inside.
     */
    var scanRect: RectF? = null
    var mode = ScanMode.BARCODE
    val lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Created lazily, so no thread exists until an analyzer is first set; with one thread per
     * mode, frames of that mode are analysed in order.
     */
    private val barcodeExecutor by lazy { Executors.newSingleThreadExecutor() }
    private val textExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Removes every character that is not an ASCII letter or digit before a text block is
     * searched.
     */
    val sanitizePattern = Regex("[^A-Za-z0-9]")
    /**
     * Greedy: in a 12-digit run, the first match takes the leading 10 digits.
     */
    val codePattern = Regex("[0-9]{6,10}")

    enum class ScanMode {
        BARCODE, TEXT
    }

    @OptIn(ExperimentalGetImage::class)
    fun startBarcodeScanning() {
        // scannerOptions must be set before this call, even when the camera provider is null and
        // the method returns on the next line.
        val scanner = BarcodeScanning.getClient(scannerOptions!!)
        val provider = cameraProvider ?: return
        if (barcodeAnalysis != null) {
            // Need to unbind, use case already exists.
            provider.unbind(barcodeAnalysis)
        }

        val builder = ImageAnalysis.Builder()
        builder.setTargetAspectRatio(getAspectRatio())
        val rotation = previewView!!.display.rotation
        builder.setTargetRotation(rotation)
        barcodeAnalysis = builder.build()
        val executor = barcodeExecutor
        barcodeAnalysis?.setAnalyzer(
            executor
        ) { imageProxy ->
            val mediaImage = imageProxy.image
            // A frame without an underlying image is closed at once; otherwise ImageCloseListener
            // closes it when recognition finishes, so the frame is closed on both paths.
            if (mediaImage != null) {
                val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                scanner.process(image)
                    .addOnSuccessListener { ScanResultHandler(this, imageProxy, 0)(it) }
                    .addOnFailureListener(ScanFailureListener(this, 0))
                    .addOnCompleteListener(ImageCloseListener(imageProxy, 0))
            } else {
                imageProxy.close()
            }
        }
        try {
            provider.bindToLifecycle(scanFragment, cameraSelector!!, barcodeAnalysis)
            // mode changes only when binding succeeds; after a bind exception it keeps its old
            // value and the exception goes no further.
            mode = ScanMode.BARCODE
        } catch (iae: IllegalStateException) {
            // Invalid state
            iae.message
        } catch (iae: IllegalArgumentException) {
            // Invalid argument(s) for camera
            iae.message
        }
    }

    fun startCamera() {
        val provider = this.cameraProvider
        if (provider != null) {
            if (imageCapture != null) {
                // Need to unbind, use case already exists.
                provider.unbind(imageCapture)
            }
            // The preview targets the standard ratio nearest the display, with 4:3 as the starting
            // value.
            var photoAspectRatio = AspectRatio.RATIO_4_3
            val aspectRatio = getAspectRatio()
            if (aspectRatio != -1) {
                photoAspectRatio = aspectRatio
            }

            val builder = Preview.Builder()
            builder.setTargetAspectRatio(photoAspectRatio)
            val rotation = previewView!!.display.rotation
            builder.setTargetRotation(rotation)
            imageCapture = builder.build().apply {
                setSurfaceProvider(previewView!!.surfaceProvider)
            }
            try {
                // Only the preview bind stores the returned Camera in camera.
                camera = cameraProvider!!.bindToLifecycle(scanFragment, cameraSelector!!, imageCapture)
            } catch (iae: IllegalStateException) {
                // Invalid state
                iae.message
            } catch (iae: IllegalArgumentException) {
                // Invalid argument(s) for camera
                iae.message
            }
        }

        // Runs even when cameraProvider is null; the start methods then return without binding
        // anything.
        if (mode == ScanMode.BARCODE) {
            startBarcodeScanning()
        } else {
            startTextScanning()
        }
    }

    @OptIn(ExperimentalGetImage::class)
    fun startTextScanning() {
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val provider = cameraProvider ?: return
        if (textAnalysis != null) {
            // Need to unbind, use case already exists.
            provider.unbind(textAnalysis)
        }

        val builder = ImageAnalysis.Builder()
        builder.setTargetAspectRatio(getAspectRatio())
        val rotation = previewView!!.display.rotation
        builder.setTargetRotation(rotation)
        textAnalysis = builder.build()
        val executor = textExecutor
        textAnalysis?.setAnalyzer(
            executor
        ) { imageProxy ->
            val mediaImage = imageProxy.image
            if (mediaImage != null) {
                val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                recognizer.process(image)
                    .addOnSuccessListener { ScanResultHandler(this, imageProxy, 1)(it) }
                    .addOnFailureListener(ScanFailureListener(this, 1))
                    .addOnCompleteListener(ImageCloseListener(imageProxy, 1))
            } else {
                imageProxy.close()
            }
        }
        try {
            provider.bindToLifecycle(scanFragment, cameraSelector!!, textAnalysis)
            mode = ScanMode.TEXT
        } catch (iae: IllegalStateException) {
            // Invalid state
            iae.message
        } catch (iae: IllegalArgumentException) {
            // Invalid argument(s) for camera
            iae.message
        }
    }

    /**
     * Picks the standard ratio nearest the display's long-to-short ratio. For 2400x1080 the ratio
     * is 2.22, which is 0.89 from 4:3 and 0.44 from 16:9, so the result is 16:9. For 1440x1080 the
     * ratio is 1.33, so the result is 4:3, and ties also go to 4:3. Without a display, the metrics
     * stay 0, the ratio is NaN, both comparisons are false, and 16:9 is chosen.
     */
    private fun getAspectRatio(): Int {
        val metrics = DisplayMetrics().also {
            previewView?.display?.getRealMetrics(it)
        }
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    companion object {
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        // Maps a bounding box from image coordinates to preview coordinates and checks
        // that it lies inside the scan area; without a scan area every box is accepted.
        fun isRectInScanArea(
            controller: ScannerController,
            imageProxy: ImageProxy,
            rectBoundingBox: Rect
        ): Boolean {
            if (controller.scanRect == null) {
                return true
            }
            // A rotation of 90 or 270 swaps width and height so the image matches the upright
            // preview. For example, a 640x480 frame at 90 degrees counts as 480 wide and 640 tall,
            // and a 1080-pixel-wide preview then gives scaleX 2.25.
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            val isRotated = rotationDegrees == 90 || rotationDegrees == 270
            val imageWidth = if (isRotated) imageProxy.height else imageProxy.width
            val imageHeight = if (isRotated) imageProxy.width else imageProxy.height
            val scaleX = controller.previewView!!.width.toFloat() / imageWidth
            val scaleY = controller.previewView!!.height.toFloat() / imageHeight
            // Mirror horizontally unless the back camera is used
            val left = if (controller.lensFacing == CameraSelector.LENS_FACING_BACK) rectBoundingBox.left else imageWidth - rectBoundingBox.right
            val right = if (controller.lensFacing == CameraSelector.LENS_FACING_BACK) rectBoundingBox.right else imageWidth - rectBoundingBox.left
            // contains needs the whole scaled box inside scanRect, so a box that lies partly
            // outside the area is rejected.
            return controller.scanRect!!.contains(
                RectF(
                    left * scaleX,
                    rectBoundingBox.top * scaleY,
                    scaleX * right,
                    scaleY * rectBoundingBox.bottom
                )
            )
        }
    }
}
