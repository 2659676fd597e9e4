/*
 * Draws horizontal dividers between neighbouring list rows whose adapter view type is 1.
 * getItemOffsets reserves dividerHeight pixels below each such row, and onDraw paints a rectangle
 * into that gap, inset by dividerInset on both sides. The three public fields are not set in this
 * class and must be assigned before the list lays out and draws.
 */
package app.cart3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CartDividerDecoration extends RecyclerView.ItemDecoration {
    public Paint dividerPaint;
    public int dividerHeight;
    public int dividerInset;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        recyclerView.getClass();
        if (recyclerView.getAdapter().getItemViewType(recyclerView.getChildAdapterPosition(view)) == 1) {
            rect.set(0, 0, 0, this.dividerHeight);
        } else {
            rect.setEmpty();
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            if (recyclerView.getAdapter().getItemViewType(recyclerView.getChildAdapterPosition(childAt)) == 1) {
                int next = i + 1;
                // The next child must exist and also be type 1, so the last row of a run gets the
                // space but no line; for example, visible types 1, 1, 0 draw one divider, under
                // the first row.
                if (next < recyclerView.getChildCount() && recyclerView.getAdapter().getItemViewType(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(next))) == 1) {
                    canvas.drawRect(childAt.getLeft() + this.dividerInset, childAt.getBottom(), childAt.getRight() - this.dividerInset, childAt.getBottom() + this.dividerHeight, this.dividerPaint);
                }
            }
        }
    }
}
