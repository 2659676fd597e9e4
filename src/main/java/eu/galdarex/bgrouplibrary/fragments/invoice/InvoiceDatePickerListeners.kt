package eu.galdarex.bgrouplibrary.fragments.invoice

import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerListener

/**
 * First picker of the invoice date filter: the first date may not pass the second; a later pick
 * becomes a copy of the second date and the picker is bound again to show it.
 */
class InvoiceFirstDateListener(val fragment: InvoiceDateFilterFragment) : BgroupDatePickerListener {
    override fun onDateChanged(data: BgroupDatePickerData) {
        fragment.run {
            if (secondDatePickerData.isLessThan(data)) {
                // A copy keeps the two fields from sharing one mutable instance.
                firstDatePickerData = secondDatePickerData.copy()
                orderDateFilteringBinding.firstDatePicker.init(firstDatePickerData, this@InvoiceFirstDateListener)
            } else {
                firstDatePickerData = data
            }
            orderDateFilteringBinding.firstDateText.text =
                getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(requireContext(), firstDatePickerData.toString())
        }
    }
}

/**
 * Second picker of the invoice date filter: the second date may not come before the first; an
 * earlier pick becomes a copy of the first date and the picker is bound again.
 */
class InvoiceSecondDateListener(val fragment: InvoiceDateFilterFragment) : BgroupDatePickerListener {
    override fun onDateChanged(data: BgroupDatePickerData) {
        fragment.run {
            if (data.isLessThan(firstDatePickerData)) {
                secondDatePickerData = firstDatePickerData.copy()
                orderDateFilteringBinding.secondDatePicker.init(secondDatePickerData, this@InvoiceSecondDateListener)
            } else {
                secondDatePickerData = data
            }
            orderDateFilteringBinding.secondDateText.setText(
                getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(requireContext(), secondDatePickerData.toString())
            )
        }
    }
}
