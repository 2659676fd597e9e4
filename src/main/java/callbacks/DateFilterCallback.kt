package callbacks

import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerListener

/**
 * A date filter screen: hears the picker's date changes and is told when the chosen date is
 * confirmed.
 */
interface DateFilterCallback : BgroupDatePickerListener {
    fun onConfirm()
}
