package formatting

import android.content.Context
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData

/** Dates of the filter labels, in the sales company's date format. */
object DateFormatter {
    /** "from - to". */
    fun formatRange(context: Context, range: Pair<BgroupDatePickerData, BgroupDatePickerData>): String =
        getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, range.first.toString()) +
            " - " + getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, range.second.toString())
}
