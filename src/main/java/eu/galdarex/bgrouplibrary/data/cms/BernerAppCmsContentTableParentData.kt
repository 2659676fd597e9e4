package eu.galdarex.bgrouplibrary.data.cms

import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableData
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableRowData

import java.io.Serializable

/**
 * The table of a table teaser, with whether the lines above and below it are hidden.
 */
data class BernerAppCmsContentTableParentData(
    val freeText: SimpleTableData?,
    val hideTopVerticalLine: Boolean?,
    val hideBottomVerticalLine: Boolean?
) : Serializable {

    /** The table's rows as key-value pairs. */
    var key_value_pairs: List<SimpleTableRowData>? = null
}
