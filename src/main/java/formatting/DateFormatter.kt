package formatting

import android.content.Context
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData

/** Dates of the filter labels, in the sales company's date format. */
object DateFormatter {
    /** A point in time (millis) in the sales company's date format. */
    @JvmStatic
    fun formatShortDate(context: Context, millis: Long): String =
        eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndMillis(context, millis)

    /** "from - to". */
    fun formatRange(context: Context, range: Pair<BgroupDatePickerData, BgroupDatePickerData>): String =
        getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, range.first.toString()) +
            " - " + getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, range.second.toString())
}
