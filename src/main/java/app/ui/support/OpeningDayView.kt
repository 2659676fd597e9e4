package app.ui.support

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.calvitro.mobile.lib.commerce.data.store.Time
import com.calvitro.mobile.lib.commerce.data.store.WeekdayOpeningDay

/**
 * One row of a store's opening hours: the weekday and its opening and closing time, or "-" for a
 * closed day. Used in the opening-hours dialogs of the pickup screens.
 */
class OpeningDayView(context: Context) : LinearLayout(context) {

    private val dayView = TextView(context)
    private val hoursView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(dayView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(hoursView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** A null day leaves the row empty. */
    fun bindOpeningDay(day: WeekdayOpeningDay?) {
        dayView.text = day?.weekDay ?: ""
        hoursView.text = when {
            day == null -> ""
            day.isClosed -> "-"
            else -> "${format(day.openingTime)} - ${format(day.closingTime)}"
        }
    }

    private fun format(time: Time?): String =
        time?.formattedHour ?: time?.let { String.format("%02d:%02d", it.hour ?: 0, it.minute ?: 0) } ?: ""
}
