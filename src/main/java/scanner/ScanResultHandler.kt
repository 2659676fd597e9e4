/*
 * Turns the ML Kit result for one camera frame into a scan event on the controller's fragment.
 * Mode 0 expects a list of Barcode objects and sends the first one whose bounding box lies in the
 * scan area to onBarcodeScanned. Any other mode expects a Text result: it strips non-alphanumerics
 * from each text block in the scan area and sends the first run of 6 to 10 digits to
 * onTextRecognized. A frame with nothing usable produces no call.
 */
package scanner

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.Text
import java.util.regex.Pattern

@Suppress("UNUSED_VARIABLE")
class ScanResultHandler(val controller: ScannerController, val imageProxy: ImageProxy, val mode: Int) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                with(p1 as List<*>) {
                    if (this.isNotEmpty()) {
                        this.firstOrNull {
                            val boundingBox = (it as Barcode).boundingBox
                            boundingBox != null &&
                                    ScannerController.isRectInScanArea(controller, imageProxy, boundingBox)
                        }?.let {
                            controller.scanFragment.onBarcodeScanned(it as Barcode)
                        }
                    }
                }
            }
            else -> {
                with(p1 as Text) {
                    // For example, the block "Art. 123-4567" is sanitized to "Art1234567", which
                    // contains the 7-digit match 1234567, and that match is what gets forwarded.
                    this.textBlocks.filter {
                        val boundingBox = it.boundingBox
                        boundingBox != null &&
                                ScannerController.isRectInScanArea(controller, imageProxy, boundingBox)
                    }.map { rect ->
                        controller.sanitizePattern.replace(rect.text ?: "", "")
                    }.firstOrNull {
                        controller.codePattern.containsMatchIn(it)
                    }?.let {
                        val matcher = Pattern.compile(controller.codePattern.pattern).matcher(it)
                        if (matcher.find()) {
                            val code = matcher.group(0)

                            code?.let {
                                controller.scanFragment.onTextRecognized(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
