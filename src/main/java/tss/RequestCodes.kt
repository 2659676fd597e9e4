package tss

import common.RequestCodeGenerator

/**
 * Request codes of the TSS screens, drawn from the app's request code generator like the other
 * screens' codes.
 */
object RequestCodes {
    /** Runtime request of the camera permission for scanning. */
    @JvmField
    val CAMERA: Int = RequestCodeGenerator.next()
}
