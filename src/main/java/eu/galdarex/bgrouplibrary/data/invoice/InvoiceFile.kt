package eu.galdarex.bgrouplibrary.data.invoice

/**
 * A downloaded invoice document; its MIME type tells PDF, XML and ZIP documents apart.
 */
data class InvoiceFile(val mimeType: String?)
