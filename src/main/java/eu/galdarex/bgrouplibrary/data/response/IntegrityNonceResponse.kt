package eu.galdarex.bgrouplibrary.data.response

/**
 * The backend's one-time nonce for a Play Integrity token request.
 */
data class IntegrityNonceResponse(val nonce: String?)
