/*
 * Lets the user pick a from/to date range for filtering order history, held in two picker-data
 * fields. initData loads both from storage, falling back to defaults, and the base class calls it
 * before initUi, which reads them. Each picker's listener clamps its value against the other so
 * the first date cannot pass the second, then writes the result into its edit text in the
 * sales-company date format. Tapping an edit text shows its picker, hides the other one and gives
 * it the thick border. When the base class leaves the screen, saveData writes both values back
 * under two preference keys.
 */
package eu.galdarex.bgrouplibrary.activities.order

import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.android.drawableForBackground
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.BgroupEditText
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerListener
import eu.galdarex.bgrouplibrary.views.order.buildDefaultDatepickerValue

const val REQUEST_CODE_DATE_ORDER = 9878

class OrderDateFilteringActivity : OrderFilteringActivity() {

    private val orderDateTitle by lazy { findViewById<TextViewFont>(R.id.orderDateTitle) }
    private val dateUntilSeperator by lazy { findViewById<TextViewFont>(R.id.dateUntilSeperator) }
    private val firstDateValue by lazy { findViewById<BgroupEditText>(R.id.firstDateValue) }
    private val secondDateValue by lazy { findViewById<BgroupEditText>(R.id.secondDateValue) }
    private val firstDatePicker by lazy { findViewById<BgroupDatePicker>(R.id.firstDatePicker) }
    private val secondDatePicker by lazy { findViewById<BgroupDatePicker>(R.id.secondDatePicker) }

    /**
     * Both fields are assigned in initData; reading them earlier throws
     * UninitializedPropertyAccessException, so initUi depends on the base class calling initData
     * first.
     */
    lateinit var firstDatePickerData: BgroupDatePickerData
    lateinit var secondDatePickerData: BgroupDatePickerData

    override fun initData() {
        super.initData()
        // Each half of the pair is already non-null here, because deliverDatePickerData
        // substitutes defaults.
        val (firstData, secondData) = deliverDatePickerData()
        firstDatePickerData = firstData
        secondDatePickerData = secondData
    }

    override fun initUi() {
        orderDateTitle.text = LocalizationManager.localizeWithArgs("order_history_filter_date_title").text
        dateUntilSeperator.text = LocalizationManager.localizeWithArgs("order_history_filter_date_to").text

        // Initialize our edit_texts with the stored dates
        firstDateValue.setText(getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this, firstDatePickerData.toString()))
        secondDateValue.setText(getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this, secondDatePickerData.toString()))

        // first date picker
        firstDatePicker.init(firstDatePickerData, object : BgroupDatePickerListener {
            override fun onDateChanged(data: BgroupDatePickerData) {
                // Example: if the second date is 10 March and the user picks 15 March here, the
                // first date becomes a copy of 10 March, so the two fields hold separate objects.
                if (secondDatePickerData.isLessThan(data)) {
                    // clamp to the second date
                    firstDatePickerData = secondDatePickerData.copy()
                    // Re-initialising with the same listener makes the picker show the clamped
                    // date and keep reporting changes.
                    firstDatePicker.init(firstDatePickerData, this)
                } else {
                    firstDatePickerData = data
                }
                // The qualified this is needed because a bare this inside the object is the
                // listener, not the activity used as context.
                firstDateValue.setText(getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this@OrderDateFilteringActivity, firstDatePickerData.toString()))
            }
        })

        // second date picker
        secondDatePicker.init(secondDatePickerData, object : BgroupDatePickerListener {
            override fun onDateChanged(data: BgroupDatePickerData) {
                // This mirrors the first listener: a date before the first date is replaced by a
                // copy of it. Only a strict isLessThan triggers the clamp, so an equal date is
                // accepted as it is.
                if (data.isLessThan(firstDatePickerData)) {
                    // clamp to the first date
                    secondDatePickerData = firstDatePickerData.copy()
                    secondDatePicker.init(secondDatePickerData, this)
                } else {
                    secondDatePickerData = data
                }
                secondDateValue.setText(getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this@OrderDateFilteringActivity, secondDatePickerData.toString()))
            }
        })

        // make first Datepicker visible by default
        firstDatePicker.visible()
        // Only one picker is shown at a time, and the tapped field gets the thick border.
        firstDateValue.setOnClickListener {
            firstDatePicker.visible()
            adjustBorderThickness(firstDateValue, secondDateValue)
            secondDatePicker.inVisible()
        }
        secondDateValue.setOnClickListener {
            secondDatePicker.visible()

            adjustBorderThickness(secondDateValue, firstDateValue)
            firstDatePicker.inVisible()
        }
        // The starting borders match the first picker, which is the one shown by default.
        adjustBorderThickness(firstDateValue, secondDateValue)
    }

    private fun adjustBorderThickness(viewToBeThickBordered: View, viewToBeThinBordered: View) {
        viewToBeThickBordered.drawableForBackground(R.drawable.bg_cornored_edittext_white_border_thick_border)
        viewToBeThinBordered.drawableForBackground(R.drawable.bg_cornored_edittext_white_border)
    }

    /**
     * Each stored half is replaced independently, so a stored first date with no stored second
     * date keeps the first and takes the default second.
     */
    private fun deliverDatePickerData() = storage.loadDatePickerData(this).let { stored ->
        val defaults = buildDefaultDatepickerValue()
        Pair(stored.first ?: defaults.first, stored.second ?: defaults.second)
    }

    override fun getToolbarTitle(): String {
        return LocalizationManager.localizeWithArgs("order_history_filter_apply").text
    }

    override fun getLayout(): Int {
        return R.layout.activity_orderhistory_date_filtering
    }

    /**
     * The base class calls this only after validate() returns true, just before it sets RESULT_OK
     * and finishes; the two keys keep the pickers' values apart.
     */
    override fun saveData() {
        firstDatePickerData.store("pref.datepicker.first")
        secondDatePickerData.store("pref.datepicker.second")
    }

    /**
     * The receiver is nullable, so a null value is skipped and nothing is stored for that key.
     */
    private fun BgroupDatePickerData?.store(numberOfDatePicker: String) {
        this?.let { storage.storeDatePickerData(this@OrderDateFilteringActivity, it, numberOfDatePicker) }
    }
}
