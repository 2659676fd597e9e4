package eu.galdarex.bgrouplibrary.activities.order

import com.calvitro.mobile.lib.commerce.data.order.Option
import eu.galdarex.bgrouplibrary.tools.Localization

const val LOADING_TAG = "order_list_speficic_load"
const val REQUEST_CODE_SPECIFIC_ORDER = 8678

/**
 * An empty selection yields the localized general label; otherwise the names are joined with ", ",
 * e.g. [A, B, C] gives "A, B, C".
 */
fun constructSpecificFilterString(selectedItems: List<Option>): String {
    return if (selectedItems.isEmpty()) {
        Localization.getString("order_history_filter_general").text
    } else {
        val builder = StringBuilder()
        val lastItem = selectedItems.last()
        selectedItems.forEach {
            builder.append(it.name)
            if (it != lastItem) {
                builder.append(", ")
            }
        }
        builder.toString()
    }
}
