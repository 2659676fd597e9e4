package eu.galdarex.bgrouplibrary.views.order

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker

/**
 * A DatePicker that shows and reports its date as BgroupDatePickerData (month 1-12).
 */
class BgroupDatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DatePicker(context, attrs) {

    /**
     * Shows data and tells listener (if any) each date the user picks.
     */
    fun init(data: BgroupDatePickerData, listener: BgroupDatePickerListener?) {
        init(data.year, data.month - 1, data.day) { _, year, month, day ->
            listener?.onDateChanged(BgroupDatePickerData(year, month + 1, day))
        }
    }
}
