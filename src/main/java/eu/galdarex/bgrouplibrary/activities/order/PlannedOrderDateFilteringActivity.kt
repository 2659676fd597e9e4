/*
 * Runs a screen where the user picks a planned order date from a picker limited to the range from
 * tomorrow to three months ahead, capped at the end of the current year. onCreate inflates the
 * layout, checks that every required view exists, stores a binding in sessionHolder, and seeds the
 * picker and label from the planned order's stored value. Later methods cast sessionHolder back to
 * that binding, so they rely on onCreate having run first. onDateChanged and onResume keep
 * selectedDate and the label in step. saveOrder then either saves selectedDate on the planned
 * order or sends it to the backend, depending on whether a planned order code came in the intent.
 */
package eu.galdarex.bgrouplibrary.activities.order

import eu.galdarex.bgrouplibrary.utils.StringUtils
import observers.ChangeListener
import app.ui.util.BaseDecoder
import callbacks.DateFilterCallback
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringBinding as ActivityPlannedOrderDateFilteringBinding
import app.bookmarks2.RequestResultHandler
import app.callbacks.BaseToolbarActivity
import app.callbacks3.SwitchedSupplier
import app.cart2.TimeUtils
import listeners.DatePickerClickListener
import app.util2.AppUtils
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString
import org.joda.time.DateTime
import java.util.Calendar

/**
 * Implements DateFilterCallback, so the picker and the confirm action report back through
 * onDateChanged and onConfirm.
 */
class PlannedOrderDateFilteringActivity : BaseToolbarActivity(), DateFilterCallback {
    companion object {
        const val DEFAULT_VALUE = 0

        // Picker data for tomorrow's date
        @JvmStatic
        fun createDefaultPickerData(): BgroupDatePickerData {
            // Tomorrow is found by adding one day through the chronology, so 31 December rolls
            // over to 1 January of the next year; the month passed on is Joda's 1-based month.
            val calendar = DateTime(Calendar.getInstance().time)
            val tomorrow = calendar.withMillis(calendar.chronology.days().add(calendar.millis, 1))
            return BgroupDatePickerData(
                tomorrow.year,
                tomorrow.chronology.monthOfYear().get(tomorrow.millis),
                tomorrow.chronology.dayOfMonth().get(tomorrow.millis)
            )
        }
    }
    override fun getContainerId(): Int {
        return R.id.activity_date_to_search
    }

    public override fun getToolbarTitle(): String? {
        return LocalizationManager.localize("checkout_summary_planned_order_header").text
    }

    var selectedDate: String = ""

    /**
     * The planned order is resolved once, on first access, and then cached; plannedOrder casts
     * that cached value, so a value of any other type throws ClassCastException.
     */
    private val plannedOrderHolder =
        lazy(SwitchedSupplier(this, 22))

    val plannedOrder: PlannedOrder
        get() {
            return plannedOrderHolder.value as PlannedOrder
        }

    var plannedOrderCode: String? = null

    /**
     * Shows the progress overlay first. With no planned order code, the date is saved locally and
     * the screen closes; otherwise the date goes to the backend, and the result is observed by a
     * handler that gets the effective date and the wrongDate flag.
     */
    fun saveOrder(wrongDate: Boolean) {
        val viewBinding = sessionHolder as ActivityPlannedOrderDateFilteringBinding
        AppUtils.setVisibleOrGone(viewBinding.progressContainer, true)

        var dateFilter: String? = selectedDate

        // A selection equal to the initial value is treated as unchanged and sent to the backend
        // as null; the local save falls back to the initial value, so it stores the same string
        // either way.
        if (dateFilter == plannedOrder.initPlannedOrderValue)
            dateFilter = null

        if (plannedOrderCode == null) {
            plannedOrder.save(dateFilter ?: plannedOrder.initPlannedOrderValue)
            finish()
        } else {
            val resultLiveData = plannedOrder.transmitToBackend(dateFilter, plannedOrderCode)
            resultLiveData.observe(
                this,
                ChangeListener(
                    23,
                    RequestResultHandler(
                        1,
                        this,
                        dateFilter ?: plannedOrder.initPlannedOrderValue,
                        wrongDate
                    )
                )
            )
        }
    }

    /**
     * super.onBackPressed is not called, so whether the screen closes on back depends on the path
     * saveOrder takes.
     */
    override public fun onBackPressed() {
        saveOrder(false)
    }

    override public fun onConfirm() {
        saveOrder(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        selectedDate = plannedOrder.initPlannedOrderValue
        val view = layoutInflater.inflate(R.layout.activity_planned_order_date_filtering, null, false)

        // Fails fast with the resource name of the missing view instead of returning a partly
        // built screen.
        fun missingView(id: Int): Nothing {
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The app bar is looked up only to confirm that it is present in the layout.
        BaseDecoder.findDescendantView(view, R.id.app_bar) as AppBarLayout?
            ?: missingView(R.id.app_bar)
        val button = BaseDecoder.findDescendantView(view, R.id.date_filtering_button) as AppCompatButton?
            ?: missingView(R.id.date_filtering_button)
        val label = BaseDecoder.findDescendantView(view, R.id.date_filtering_label) as TextView?
            ?: missingView(R.id.date_filtering_label)
        val datePicker = BaseDecoder.findDescendantView(view, R.id.date_picker) as BgroupDatePicker?
            ?: missingView(R.id.date_picker)
        val progressBar = (BaseDecoder.findDescendantView(view, R.id.progress_bar)
            ?: missingView(R.id.progress_bar)) as CustomProgressBar
        val container = BaseDecoder.findDescendantView(view, R.id.progress_container) as FrameLayout?
            ?: missingView(R.id.progress_container)
        val toolbar = BaseDecoder.findDescendantView(view, R.id.toolbar_layout) as AdvancedToolbar?
            ?: missingView(R.id.toolbar_layout)
        val departmentView = BaseDecoder.findDescendantView(view, R.id.departmentView) as DepartmentView?
            ?: missingView(R.id.departmentView)

        val root = view as RelativeLayout
        // The binding is kept in sessionHolder; saveOrder, onResume and onDateChanged all read it
        // from there.
        sessionHolder = ActivityPlannedOrderDateFilteringBinding(
            root,
            button,
            label,
            datePicker,
            container,
            toolbar,
            departmentView
        )
        // The content view and sessionHolder are both set before super.onCreate runs.
        setContentView(root)
        super.onCreate(savedInstanceState)
        // A null code selects the local-save path in saveOrder.
        plannedOrderCode = intent.extras?.getString("PLANNED_ORDER_CODE", null)
        intent.extras?.getBoolean("PLANNED_ORDER_IS_DEPOTDELIVERY", false)

        val hasNoPlannedOrderCode: Boolean = StringUtils.isNullOrEmpty(plannedOrderCode)
        // An empty or missing code gives a dark grey toolbar and department strip, and any other
        // code gives dark red.
        val colorResource = when (hasNoPlannedOrderCode) {
            true -> R.color.dark_grey
            false -> R.color.dark_red
        }
        val backgroundColor = ContextCompat.getColor(this, colorResource)
        toolbar.setBackground(ColorDrawable(backgroundColor))
        departmentView.setBackgroundColor(backgroundColor)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        button.setText(
            LocalizationManager.localize("checkout_summary_planned_order_initial_value")
                .toString()
        )

        datePicker.setBackgroundColor(BaseDecoder.getColorCompat(R.color.date_picker_background, this))

        val viewBinding = sessionHolder as ActivityPlannedOrderDateFilteringBinding
        val initDate = TimeUtils.now()
        // Earliest selectable date is now plus one day, for example 10 March 15:00 gives 11 March
        // 15:00.
        val minDateTime = initDate.withMillis(initDate.chronology.days().add(initDate.millis, 1))
        val selectedPickerItem = createDefaultPickerData()

        // The button and the label both open the picker through DatePickerClickListener, the
        // button with DEFAULT_VALUE (0) and the label with 1.
        viewBinding.dateFilteringButton.setOnClickListener(DatePickerClickListener(this, DEFAULT_VALUE))

        val minMillis: Long = minDateTime.millis
        val picker = viewBinding.datePicker
        picker.setMinDate(minMillis)

        // Latest selectable date: three months ahead, capped at the end of the current year
        val calculation1 = TimeUtils.now()
        // Example: on 15 November, three months ahead is 15 February of the next year, so the
        // years differ and the limit becomes 31 December of this year. On 10 May the limit is
        // simply 10 August. withDate keeps the current time of day.
        val inThreeMonths = calculation1.withMillis(calculation1.chronology.months().add(calculation1.millis, 3))
        val maxDateByMonth: DateTime =
            if (calculation1.year() != inThreeMonths.year()) {
                calculation1.withDate(calculation1.year, 12, 31)
            } else {
                inThreeMonths
            }
        picker.setMaxDate(maxDateByMonth.millis)

        val plannedOrderDate = plannedOrder.value()
        val parsedDate = AppUtils.parseDatePickerData(plannedOrderDate)
        // An unparseable stored value or one before tomorrow is replaced by tomorrow, so a date
        // left over from yesterday opens the picker on tomorrow.
        val filterDate =
            if (parsedDate == null || parsedDate.isLessThan(selectedPickerItem)) {
                selectedPickerItem
            } else {
                parsedDate
            }

        val filterDateText = filterDate.toString()
        val initDateText = selectedPickerItem.toString()
        // Falls back to tomorrow's text if the chosen date prints as an empty string.
        val minDate = if (filterDateText.isNotEmpty()) {
            getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this, filterDateText)
        } else {
            getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this, initDateText)
        }

        val dateLabel = viewBinding.dateFilteringLabel
        dateLabel.text = minDate

        // The picker reports later changes back to this activity, and selectedDate now holds the
        // picker's date string rather than the raw stored value.
        picker.init(filterDate, this)
        selectedDate = filterDate.toString()

        dateLabel.setOnClickListener(
            DatePickerClickListener(
                this,
                1
            )
        )
    }

    /**
     * No items are added; returning true only lets the options menu be shown.
     */
    override public fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override public fun onResume() {
        super.onResume()
        val viewBinding = sessionHolder as ActivityPlannedOrderDateFilteringBinding
        // If the screen resumes on a later day, a selection before the new tomorrow resets the
        // label, picker and selectedDate.
        val initialTextDate = AppUtils.parseDatePickerData(selectedDate)
        // Example: a user picks the 11th at 23:50 on the 10th and comes back on the 12th. Tomorrow
        // is now the 13th, so the 11th is earlier and everything resets to the 13th.
        if (initialTextDate != null) {
            val pickerObject = createDefaultPickerData()
            if (initialTextDate.isLessThan(pickerObject)) {
                selectedDate = pickerObject.toString()
                viewBinding.dateFilteringLabel.text =
                    getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this, selectedDate)
                viewBinding.datePicker.init(pickerObject, this)
            }
        }
    }

    /**
     * Every picker change updates selectedDate, which is the value saveOrder later saves or sends.
     */
    override public fun onDateChanged(pickerData: BgroupDatePickerData) {
        val viewBinding = sessionHolder as ActivityPlannedOrderDateFilteringBinding
        selectedDate = pickerData.toString()
        val localizedDate = getDateAsStringBySalesCompanyFormatPatternAndGivenBackendDateString(this, selectedDate)
        viewBinding.dateFilteringLabel.text = localizedDate
    }
}
