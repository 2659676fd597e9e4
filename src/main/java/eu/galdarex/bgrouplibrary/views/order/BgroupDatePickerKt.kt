@file:JvmName("BgroupDatePickerKt")

package eu.galdarex.bgrouplibrary.views.order

import android.content.Context

import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import eu.galdarex.bgrouplibrary.extensions.bgroup.nowAsDateTime
import eu.galdarex.bgrouplibrary.extensions.kotlin.append

import java.util.Calendar

import org.joda.time.DateTime

/**
 * Creates a pair of BgroupDatePickerData, containing the last year to current date respectively
 *
 * @return a pair containing the last year to today
 */
fun buildDefaultDatepickerValue(): Pair<BgroupDatePickerData, BgroupDatePickerData> {
    // Calendar subtracts one year and clamps the day, so 29 February becomes 28 February of the
    // year before.
    val calendar = Calendar.getInstance()
    val datePickerTo = nowAsDateTime()

    //Calculate last year to current date
    calendar.add(Calendar.YEAR, -1)
    val datePickerFrom = DateTime(calendar.time)

    // Joda monthOfYear is 1-based (1..12), unlike the 0-based Calendar month.
    return Pair(
        BgroupDatePickerData(datePickerFrom.year, datePickerFrom.monthOfYear, datePickerFrom.dayOfMonth),
        BgroupDatePickerData(datePickerTo.year, datePickerTo.monthOfYear, datePickerTo.dayOfMonth)
    )
}

/**
 * Converts start and end dates to a string as "from - to", or to a single date if both are equal
 *
 * @param context the current context
 * @param data Pair of two BgroupDatePickerData
 *
 * @return String describing format as above
 */
fun constructDatePickersString(
    context: Context,
    data: Pair<BgroupDatePickerData, BgroupDatePickerData>
): String {
    // if the from and to date are the same
    return if (data.first == data.second)
        // Equal dates are shown once; otherwise the result is "from - to". convertDate parses
        // toString() as a backend date string.
        convertDate(context, data.first.toString())
    else
        convertDate(
            context,
            data.first.toString()).append(" - ").append(
            convertDate(context, data.second.toString()))
            ?: ""
}

/**
 * Convert a date to String from BgroupDatePickerData to a formatted output based on sales company with pattern
 *
 * @param context current context
 * @param data String containing the date in backend format
 *
 * @return a string with the parsed output based on the sales company pattern
 */
private fun convertDate(context: Context, data: String): String {
    return getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(context, data)
}
