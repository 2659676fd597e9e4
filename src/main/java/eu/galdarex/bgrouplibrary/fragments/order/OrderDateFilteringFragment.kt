/*
 * Lets the user pick a from-date and a to-date for the order history filter, in a date layout
 * placed inside the header container that the base fragment builds. onCreateView runs the base
 * first, binds the date layout, then calls initData and initUi in that order. initData loads both
 * dates from storage, or uses one year ago and today when nothing is stored. initUi fills the
 * labels and date fields, initialises the two pickers with listeners that check each date against
 * the other, and toggles which picker is shown. Both close paths save the two dates under separate
 * keys.
 */
package eu.galdarex.bgrouplibrary.fragments.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.OrderDateFilteringBinding
import app.filter.FilterItem
import app.util2.AppUtils


import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import org.joda.time.LocalDate
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString

class OrderDateFilteringFragment : OrderFilteringFragment() {

    /**
     * Set in initData; initUi and saveData read them, so calling either before initData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstDatePickerData: BgroupDatePickerData
    lateinit var secondDatePickerData: BgroupDatePickerData

    /**
     * Bound in onCreateView before initUi uses it.
     */
    lateinit var orderDateFilteringBinding: OrderDateFilteringBinding

    //
    //
    //  Init
    //
    //

    override fun initData() {
        super.initData()
        // Both fields come from the same pair, so they reflect a single storage read.
        deliverDatePickerData().also {
            firstDatePickerData = it.first
            secondDatePickerData = it.second
        }
    }

    override fun onNameFilter(text: String?) {
       // does nothing
    }

    /**
     * Needs orderDateFilteringBinding and both picker data fields to be set already.
     */
    open fun initUi() {

        orderDateFilteringBinding.dateTitle.text =
            LocalizationManager.localize("order_history_filter_date_title").text

        orderDateFilteringBinding.toLabel.text =
            LocalizationManager.localize("order_history_filter_date_to").text

        // The shown text is built from the picker data's toString, formatted with the sales
        // company date pattern.
        orderDateFilteringBinding.firstDateText.setText(
            getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(requireContext(), firstDatePickerData.toString())
        )
        orderDateFilteringBinding.secondDateText.setText(
            getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(requireContext(), secondDatePickerData.toString())
        )

        // The first date is checked against the second by OrderFirstDateListener, the second
        // against the first by OrderSecondDateListener.
        orderDateFilteringBinding.firstDatePicker.init(
            firstDatePickerData, OrderFirstDateListener(this@OrderDateFilteringFragment)
        )
        orderDateFilteringBinding.secondDatePicker.init(
            secondDatePickerData, OrderSecondDateListener(this@OrderDateFilteringFragment)
        )

        // Only the first picker is made visible here; the second picker is not hidden at this
        // point, so its starting visibility comes from the layout.
        AppUtils.setVisible(orderDateFilteringBinding.firstDatePicker)

        // Show the picker of the tapped date and hide the other one
        orderDateFilteringBinding.firstDateText.setOnClickListener {
            AppUtils.setVisible(orderDateFilteringBinding.firstDatePicker)
            adjustBorderThickness(
                orderDateFilteringBinding.firstDateText,
                orderDateFilteringBinding.secondDateText
            )
            AppUtils.setGone(orderDateFilteringBinding.secondDatePicker)
        }

        orderDateFilteringBinding.secondDateText.setOnClickListener {
            AppUtils.setVisible(orderDateFilteringBinding.secondDatePicker)
            adjustBorderThickness(
                orderDateFilteringBinding.secondDateText,
                orderDateFilteringBinding.firstDateText
            )
            AppUtils.setGone(orderDateFilteringBinding.firstDatePicker)
        }

        // Marks the first date as selected at start, to match the visible first picker.
        adjustBorderThickness(
            orderDateFilteringBinding.firstDateText,
            orderDateFilteringBinding.secondDateText
        )
    }

    private fun deliverDatePickerData(): Pair<BgroupDatePickerData, BgroupDatePickerData> {
        // Without stored dates the filter starts at the last year, up to today.
        val stored = storage.loadDatePickerData(requireContext())
        // Each side falls back on its own, so a stored first date with no stored second date gives
        // a range from that date up to today.
        return Pair(
            stored.first ?: BgroupDatePickerData.fromLocalDate(LocalDate().minusYears(1)),
            stored.second ?: BgroupDatePickerData.fromLocalDate(LocalDate())
        )
    }



    //
    //
    //  UI
    //
    //

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // super creates the root that owns binding.headerGradientContainer, so it must run before the date
        // layout is added into that frame.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without attaching to the container and then added to the header container by
        // hand.
        val view = inflater.inflate(R.layout.order_date_filtering, container, false)
        orderDateFilteringBinding = OrderDateFilteringBinding.bind(view)
        binding.headerGradientContainer.addView(view)

        // initData must come before initUi, which reads the picker data that initData sets.
        initData()
        initUi()

        return rootView
    }

    override fun onFilterClosed() {
        // Saving before the base call stores the dates before the base class handles the closing.
        saveData()
        super.onFilterClosed()
    }

    override fun onClose() {
        // Same order as in onFilterClosed: the dates are stored before the base class handles the
        // close.
        saveData()
        super.onClose()
    }

    private fun adjustBorderThickness(selected: View, unselected: View) {
        AppUtils.setBackgroundDrawableRes(selected, R.drawable.date_adjusted_border)
        AppUtils.setBackgroundDrawableRes(unselected, R.drawable.date_non_adjusted_border)
    }

    private fun store(data: BgroupDatePickerData?, key: String) {
        // Null data is skipped, so nothing is written for that key.
        data?.let {
            storage.storeDatePickerData(requireContext(), it, key)
        }
    }

    open fun saveData() {
        // Separate keys keep the start date and the end date apart in storage.
        store(firstDatePickerData, "pref.datepicker.first")
        store(secondDatePickerData, "pref.datepicker.second")
    }

    override fun fireSelection(filter: FilterItem?) {
        // does nothing
    }
}
