/*
 * Callback that receives a date chosen in the picker.
 */
package eu.galdarex.bgrouplibrary.views.order

interface BgroupDatePickerListener {
    fun onDateChanged(data: BgroupDatePickerData)
}
