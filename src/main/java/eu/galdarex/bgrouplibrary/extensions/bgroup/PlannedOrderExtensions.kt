/*
 * Computes limits for a planned-order date picker from the current time: the earliest date is
 * seven days ahead, and the latest is three months ahead but capped at 31 December of the current
 * year.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import java.util.Calendar

import org.joda.time.DateTime

const val DECEMBER = 12
const val LAST_DAY_OF_THIRTY_ONE_MONTH = 31

fun withinSevenDaysBeforeEndOfTheYear(): Boolean {
    val today = nowAsDateTime()
    // True on 24 to 31 December, counted from the current local time.
    return today.dayOfMonth().get() >= 24
            && today.monthOfYear().get() == DECEMBER
}

fun nowAsDateTime(): DateTime {
    return DateTime(Calendar.getInstance().time)
}

fun getMaxDateForPlannedOrderDatePicker(): org.joda.time.DateTime {
    val todayStart = nowAsDateTime()
    val threeMonthsLater = todayStart.plusMonths(3)

    // The picker must not reach into the next year
    return if (todayStart.year() != threeMonthsLater.year()) {
        // For example, from 15 October three months later is 15 January, so the limit becomes 31
        // December; withDate keeps the current time of day.
        todayStart.withDate(todayStart.year, DECEMBER, LAST_DAY_OF_THIRTY_ONE_MONTH)
    } else {
        threeMonthsLater
    }
}

fun getMinDateForPlannedOrderDatePicker(): org.joda.time.DateTime {
    return nowAsDateTime().plusDays(7)
}
