package eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard

/**
 * Request body asking the backend for a document behind a secured media url.
 */
data class SecureMediaUrl(val secureMediaUrl: String?)
