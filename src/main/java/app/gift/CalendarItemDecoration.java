/*
 * Draws a horizontal divider below every visible calendar row except the last, on top of the rows,
 * using a drawable loaded once in the constructor. The constructor always sets mode 0, so the mode
 * 0 branch of onDrawOver is the one that runs.
 */
package app.gift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import eu.galdarex.bgrouplibrary.R;


public final class CalendarItemDecoration extends RecyclerView.ItemDecoration {
    public final int mode;
    /**
     * Mode 0 stores a Drawable (the only mode left; mode 1 was MaterialCalendar's own decoration
     * merged in here).
     */
    public final Object drawableOrCalendar;

    public CalendarItemDecoration(Context context) {
        mode = 0;
        Drawable d = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.recyclerview_divider_calendar);
        this.drawableOrCalendar = d;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        switch (mode) {
            case 0:
                // Each divider spans the list's width minus its left and right padding.
                int paddingLeft = recyclerView.getPaddingLeft();
                int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int childCount = recyclerView.getChildCount();
                for (int index = 0; index < childCount; ++index) {
                    // With 3 children, dividers go under children 0 and 1 only; with no children
                    // the loop does not run.
                    if (index != childCount - 1) {
                        View child = recyclerView.getChildAt(index);
                        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                        // Each divider starts at the child's bottom edge plus its bottom margin
                        // and is as tall as the drawable's intrinsic height.
                        int top = child.getBottom() + layoutParams.bottomMargin;
                        Drawable lineDivider = (Drawable) drawableOrCalendar;
                        lineDivider.setBounds(paddingLeft, top, right, top + lineDivider.getIntrinsicHeight());
                        lineDivider.draw(canvas);
                    }
                }
            // Mode 0 falls through to here, and the return ends the method in either case.
            default:
                return;
        }
    }
}
