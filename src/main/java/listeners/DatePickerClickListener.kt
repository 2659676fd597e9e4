package listeners

import android.view.View
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringActivity

/**
 * Clicks of the planned order date screen. Kind 0 (the initial-value button) goes back to the
 * order's initial date and confirms it; any other kind (the date label) confirms the date shown.
 */
class DatePickerClickListener(
    private val activity: PlannedOrderDateFilteringActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            activity.selectedDate = activity.plannedOrder.initPlannedOrderValue
        }
        activity.onConfirm()
    }
}
