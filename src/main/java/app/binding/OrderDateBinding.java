/*
 * Gives named access to a date-selection layout rooted in a RelativeLayout: a start-time button, a
 * week-number text, a date picker and a progress container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker;

public final class OrderDateBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton startTimeButton;
    public final TextView weekNumberText;
    public final BgroupDatePicker datePicker;
    public final FrameLayout progressContainer;

    /**
     * The AdvancedToolbar and DepartmentView arguments are not kept, so no field exposes them. The
     * other five are stored in the order they are given.
     */
    public OrderDateBinding(RelativeLayout rl_time_now, AppCompatButton tv_selected_start_time, TextView set_week_number, BgroupDatePicker dateTimePickerFragment_textView_based_on, FrameLayout imageView2, AdvancedToolbar timePickerFragment_progress_container, DepartmentView sep_by_month) {
        this.rootView = rl_time_now;
        this.startTimeButton = tv_selected_start_time;
        this.weekNumberText = set_week_number;
        this.datePicker = dateTimePickerFragment_textView_based_on;
        this.progressContainer = imageView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
