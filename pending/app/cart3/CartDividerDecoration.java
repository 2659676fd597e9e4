package app.cart3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c1.S_2;
import c1.h0_2;

/**
 * Adds spacing below order-entry rows (adapter view type 1) and draws a divider in that space.
 */
public final class CartDividerDecoration extends S_2 {
    public Paint dividerPaint;
    public int dividerHeight;
    public int dividerInset;

    @Override // c1.S_2
    public final void f(Rect rect, View view, RecyclerView recyclerView, h0_2 state) {
        // Throws NullPointerException at once if recyclerView is null.
        recyclerView.getClass();
        // Only type-1 rows get bottom space; headers and other rows get none.
        if (recyclerView.getAdapter().c(RecyclerView.M(view)) == 1) {
            rect.set(0, 0, 0, this.dividerHeight);
        } else {
            rect.setEmpty();
        }
    }

    @Override // c1.S_2
    public final void g(Canvas canvas, RecyclerView recyclerView) {
        // Only attached children are visited, so dividers are drawn for on-screen rows only.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            if (recyclerView.getAdapter().c(RecyclerView.M(childAt)) == 1) {
                int next = i + 1;
                // A divider is drawn only when the next child is also an entry, so none appears
                // after the last entry of a run.
                if (next < recyclerView.getChildCount() && recyclerView.getAdapter().c(RecyclerView.M(recyclerView.getChildAt(next))) == 1) {
                    // Fills the dividerHeight gap reserved in f; with left 0, right 1080 and inset
                    // 16 it spans x 16 to 1064.
                    canvas.drawRect(childAt.getLeft() + this.dividerInset, childAt.getBottom(), childAt.getRight() - this.dividerInset, childAt.getBottom() + this.dividerHeight, this.dividerPaint);
                }
            }
        }
    }
}
