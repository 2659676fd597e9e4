package eu.galdarex.bgrouplibrary.views.order

import org.joda.time.LocalDate

/**
 * A date picked in a BgroupDatePicker: year, month of year (1-12) and day of month. Its string
 * form is the backend's date format, dd.MM.yyyy.
 */
data class BgroupDatePickerData(val year: Int, val month: Int, val day: Int) {

    fun isLessThan(other: BgroupDatePickerData): Boolean =
        compareValuesBy(this, other, { it.year }, { it.month }, { it.day }) < 0

    override fun toString(): String = String.format("%02d.%02d.%04d", day, month, year)

    companion object {
        @JvmStatic
        fun fromLocalDate(date: LocalDate): BgroupDatePickerData =
            BgroupDatePickerData(date.year, date.monthOfYear, date.dayOfMonth)
    }
}
