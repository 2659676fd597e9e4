package eu.galdarex.bgrouplibrary.data.response

/**
 * The backend's verdict on a Play Integrity token: whether it could be checked, and what it says
 * about the app and the device.
 */
data class IntegrityResultResponse(
    val checked: Boolean,
    val playRecognized: Boolean,
    val appLicensed: Boolean,
    val meetsDeviceIntegrity: Boolean,
    val meetsBasicIntegrity: Boolean
)
