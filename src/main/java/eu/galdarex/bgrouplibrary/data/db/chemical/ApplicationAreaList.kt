/*
 * Wraps the application areas so Detail can keep them in one column.
 */
package eu.galdarex.bgrouplibrary.data.db.chemical

import java.io.Serializable

data class ApplicationAreaList(val data: List<ApplicationArea>) : Serializable
