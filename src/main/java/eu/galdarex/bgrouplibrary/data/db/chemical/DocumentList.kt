/*
 * Wraps the documents so Detail can keep them in one column.
 */
package eu.galdarex.bgrouplibrary.data.db.chemical

import java.io.Serializable

data class DocumentList(val data: List<Document>) : Serializable
