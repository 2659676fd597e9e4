package eu.galdarex.bgrouplibrary.data.chemical

/**
 * A document fetched through its secured media url: the file's bytes, its mime type and name.
 */
data class DownloadDocument(val file: ByteArray?, val mimeType: String?, val realFileName: String?)
