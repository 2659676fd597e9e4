/*
 * Takes every view of the planned order date screen ready-made in its constructor and keeps each
 * as a public field. It inflates and looks up nothing itself, and it exposes the RelativeLayout
 * passed as rootView as the binding root.
 */
package eu.galdarex.bgrouplibrary.activities.order

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker

/**
 * Views of the planned order date screen as PlannedOrderDateFilteringActivity looks them up.
 */
class PlannedOrderDateFilteringBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val dateFilteringButton: AppCompatButton,
    @JvmField val dateFilteringLabel: TextView,
    @JvmField val datePicker: BgroupDatePicker,
    @JvmField val progressContainer: FrameLayout,
    @JvmField val toolbar: AdvancedToolbar,
    @JvmField val departmentView: DepartmentView,
) : ViewBinding {
    /**
     * Callers asking the ViewBinding for its root get rootView itself, with no lookup or
     * inflation.
     */
    override fun getRoot(): View = rootView
}
