/*
 * A RecyclerView item decoration that draws a divider drawable over the list below every child
 * except the last, spanning the list width inside its left and right padding.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

public class CartDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public CartDividerDecoration(Context context, int resId) {
        this(AppCompatResources.getDrawable(context, resId));
    }

    public CartDividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Drawn over the children; no item offsets are set, so the divider covers the top of the
     * following child rather than taking space of its own.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The last visible child gets no divider, so a list with one child shows none.
            if (i != childCount - 1) {
                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts at the child's bottom plus its bottom margin and is as tall
                // as the drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
