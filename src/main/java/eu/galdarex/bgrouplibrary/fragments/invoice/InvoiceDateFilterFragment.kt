package eu.galdarex.bgrouplibrary.fragments.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.filter.FilterItem

import app.util2.AppUtils
import databinding.OrderDateFilteringBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import org.joda.time.LocalDate

/**
 * Drawer of the invoice list that picks the date range (from, to). Closing it reports the range
 * through onSelected. The first picker reports to InvoiceFirstDateListener, the second to
 * InvoiceSecondDateListener; they keep the from date from passing the to date.
 */
class InvoiceDateFilterFragment : FilterFragment<LocalDate, LocalDate>() {

    var firstDatePickerData: BgroupDatePickerData = BgroupDatePickerData.fromLocalDate(LocalDate().minusYears(1))
    var secondDatePickerData: BgroupDatePickerData = BgroupDatePickerData.fromLocalDate(LocalDate())

    lateinit var orderDateFilteringBinding: OrderDateFilteringBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.order_date_filtering, container, false)
        orderDateFilteringBinding = OrderDateFilteringBinding.bind(view)
        binding.headerGradientContainer.addView(view)

        orderDateFilteringBinding.dateTitle.text = LocalizationManager.localize("order_history_filter_date_title").toString()
        orderDateFilteringBinding.toLabel.text = LocalizationManager.localize("order_history_filter_date_to").toString()
        orderDateFilteringBinding.firstDateText.text =
            getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(requireContext(), firstDatePickerData.toString())
        orderDateFilteringBinding.secondDateText.text =
            getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(requireContext(), secondDatePickerData.toString())
        orderDateFilteringBinding.firstDatePicker.init(firstDatePickerData, InvoiceFirstDateListener(this))
        orderDateFilteringBinding.secondDatePicker.init(secondDatePickerData, InvoiceSecondDateListener(this))
        orderDateFilteringBinding.firstDateText.setOnClickListener { onFromDateClicked(this, it) }
        orderDateFilteringBinding.secondDateText.setOnClickListener { onToDateClicked(this, it) }
        onFromDateClicked(this, orderDateFilteringBinding.firstDateText)
        return rootView
    }

    /** Reports the chosen range before the drawer closes. */
    override fun onClose() {
        onSelected?.invoke(firstDatePickerData.toLocalDate(), secondDatePickerData.toLocalDate())
        super.onClose()
    }

    override fun fireSelection(filterItem: FilterItem?) {
        // the range is reported on close
    }

    override fun onNameFilter(query: String?) {
        // no name filter for dates
    }

    private fun BgroupDatePickerData.toLocalDate(): LocalDate = LocalDate(year, month, day)

    companion object {
        /** Shows the picker of the from date and hides the other one. */
        @JvmStatic
        fun onFromDateClicked(fragment: InvoiceDateFilterFragment, view: View?) {
            AppUtils.setVisible(fragment.orderDateFilteringBinding.firstDatePicker)
            AppUtils.setGone(fragment.orderDateFilteringBinding.secondDatePicker)
        }

        /** Shows the picker of the to date and hides the other one. */
        @JvmStatic
        fun onToDateClicked(fragment: InvoiceDateFilterFragment, view: View?) {
            AppUtils.setVisible(fragment.orderDateFilteringBinding.secondDatePicker)
            AppUtils.setGone(fragment.orderDateFilteringBinding.firstDatePicker)
        }
    }
}
