/*
 * Builds one row of a store's weekly opening hours as a RelativeLayout. The row stays empty until
 * insertWeekdayOpeningDay runs. That call makes the view fill its parent and applies padding. For
 * a non-null WeekdayOpeningDay it also adds two labels, with text from the openingHours extension
 * functions: the weekday pinned to the left edge, and the opening-to-closing range in black pinned
 * to the right edge.
 */
package eu.galdarex.bgrouplibrary.views.pickup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvitro.mobile.lib.commerce.data.store.WeekdayOpeningDay
import eu.galdarex.bgrouplibrary.extensions.android.padding
import eu.galdarex.bgrouplibrary.extensions.bgroup.openingHoursWeekday
import eu.galdarex.bgrouplibrary.extensions.bgroup.openingHoursOpeningTime
import eu.galdarex.bgrouplibrary.extensions.bgroup.openingHoursClosingTime
import eu.galdarex.bgrouplibrary.utils.ViewUtils

class OpeningHourItem : RelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * The layout params and padding are set even for a null day, so a null input leaves a padded
     * row with no children. Each non-null call adds two more TextViews and never removes earlier
     * ones.
     */
    fun insertWeekdayOpeningDay(weekdayOpeningdays: WeekdayOpeningDay?) {
        layoutParams = ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        padding(15f, 15f, 15f, 15f)
        weekdayOpeningdays?.let {
            val dayOfTheWeek = TextView(context)
            dayOfTheWeek.text = weekdayOpeningdays.openingHoursWeekday()
            dayOfTheWeek.textSize = ViewUtils.spToPixel(context, 5f)
            val layoutParamsForDayOfTheWeek =
                RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            layoutParamsForDayOfTheWeek.addRule(ALIGN_PARENT_LEFT)
            dayOfTheWeek.layoutParams = layoutParamsForDayOfTheWeek

            val openingHoursOfTheDay = TextView(context)
            // If the extensions return 08:00 and 18:00, this label reads "08:00 - 18:00".
            openingHoursOfTheDay.text =
                "${weekdayOpeningdays.openingHoursOpeningTime()} - ${weekdayOpeningdays.openingHoursClosingTime()}"
            openingHoursOfTheDay.textSize = ViewUtils.spToPixel(context, 5f)
            openingHoursOfTheDay.setTextColor(Color.BLACK)
            val layoutParamsForOpeningHours =
                RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            // With the day aligned left and this label aligned right, the two labels sit at
            // opposite edges of the full-width row.
            layoutParamsForOpeningHours.addRule(ALIGN_PARENT_RIGHT)
            openingHoursOfTheDay.layoutParams = layoutParamsForOpeningHours

            addView(dayOfTheWeek)
            addView(openingHoursOfTheDay)
        }
    }
}
