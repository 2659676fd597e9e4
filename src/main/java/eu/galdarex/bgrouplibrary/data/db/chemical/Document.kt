package eu.galdarex.bgrouplibrary.data.db.chemical

import java.io.Serializable

/**
 * A technical document of a chemical, by its download link.
 */
data class Document(val url: String?) : Serializable
