package eu.galdarex.bgrouplibrary.tools.storage

import com.calvitro.mobile.lib.commerce.data.order.Option
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData

/**
 * The order list filter as it is sent: the date range (backend date strings) and, of the chosen
 * options, the one of each filter group (grouped as OrderUtils.getFilterTypeName names them).
 */
class SelectedItemsContainer {

    var start: String? = null
    var end: String? = null
    var orderStatus: Option? = null
    var userOfDepartment: Option? = null
    var distChannels: Option? = null
    var orderOrReturnOption: Option? = null

    fun init(options: List<Option>, dates: Pair<BgroupDatePickerData?, BgroupDatePickerData?>): SelectedItemsContainer {
        start = dates.first?.toString()
        end = dates.second?.toString()
        orderStatus = options.firstOrNull { it.group == "OrderStatus" }
        userOfDepartment = options.firstOrNull { it.group == "UserOfDepartment" }
        distChannels = options.firstOrNull { it.group == "DistChannels" }
        orderOrReturnOption = options.firstOrNull { it.group == "OrderOrReturnOption" }
        return this
    }
}
