package app.gift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarItemDecoration extends c1.S_2 {
    public final int mode;
    /**
     * Mode 0 stores a Drawable and mode 1 stores the MaterialCalendar.
     */
    public final Object drawableOrCalendar;

    public CalendarItemDecoration(Context context) {
        mode = 0;
        Drawable d = C1.h0_2.m(context, 2131231321);
        this.drawableOrCalendar = d;
    }

    public CalendarItemDecoration(MaterialCalendar calendar) {
        mode = 1;
        drawableOrCalendar = calendar;
        com.google.android.material.datepicker.v_2.d(null);
        com.google.android.material.datepicker.v_2.d(null);
    }

    @Override
    public void g(Canvas canvas, RecyclerView recyclerView) {
        // Mode 0 draws nothing here. Its lines are drawn over the items in h.
        switch (mode) {
            case 0:
                break;
            default:
                // Any other adapter, or a layout manager that is not a GridLayoutManager, draws
                // nothing.
                if (!(recyclerView.getAdapter() instanceof com.google.android.material.datepicker.x_2) || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                    return;
                }

                com.google.android.material.datepicker.x_2 adapter = (com.google.android.material.datepicker.x_2) recyclerView.getAdapter();
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                MaterialCalendar.access$200((MaterialCalendar)drawableOrCalendar);
                throw null;
        }
    }

    @Override
    public void h(Canvas canvas, RecyclerView recyclerView) {
        switch (mode) {
            case 0:
                // The lines span the padded width but are not clipped.
                int paddingLeft = recyclerView.getPaddingLeft();
                int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int childCount = recyclerView.getChildCount();
                for (int index = 0; index < childCount; ++index) {
                    // The last child gets no line. Example: 4 children give 3 lines.
                    if (index != childCount - 1) {
                        View child = recyclerView.getChildAt(index);
                        ViewGroup.MarginLayoutParams layoutParams = (c1.U_2) child.getLayoutParams();
                        // The line starts below the child's bottom margin. Example: bottom 100,
                        // margin 8, height 2 gives 108 to 110.
                        int top = child.getBottom() + layoutParams.bottomMargin;
                        Drawable lineDivider = (Drawable) drawableOrCalendar;
                        lineDivider.setBounds(paddingLeft, top, right, top + lineDivider.getIntrinsicHeight());
                        lineDivider.draw(canvas);
                    }
                }
            default:
                return;
        }
    }
}
