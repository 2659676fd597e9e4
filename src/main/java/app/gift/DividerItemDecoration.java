/*
 * Draws a divider along the trailing edge of each visible child: at the bottom in vertical lists
 * and at the right in horizontal ones. The one-argument constructor makes a vertical decoration
 * that skips the last child. The two-argument constructor takes the orientation and includes the
 * last child. onDraw reads these fields on every pass and clips only inside a saved canvas state.
 */
package app.gift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import eu.galdarex.bgrouplibrary.R;

// Draws a divider after each child of the list, after the last one only when asked for.
public final class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public final boolean showLastDivider;
    public final Rect bounds = new Rect();
    public Drawable divider;
    /**
     * Set only through setOrientation. A value of 1 draws horizontal dividers under rows; any
     * other value draws vertical dividers beside columns.
     */
    public int orientation;

    public DividerItemDecoration(Context context) {
        // 1 is the VERTICAL orientation of RecyclerView's DividerItemDecoration.
        super(context, 1);
        this.setDivider(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.recyclerview_divider));
        this.showLastDivider = false;
    }

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        this.setDivider(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.recyclerview_divider));
        this.showLastDivider = true;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int right;
        int left;
        // Nothing is drawn without a layout manager or a divider.
        if (recyclerView.getLayoutManager() != null && this.divider != null) {
            if (this.orientation == 1) {
                canvas.save();

                // With clipToPadding, dividers span only the padded width, and the canvas clip
                // keeps them out of the padding.
                if (recyclerView.getClipToPadding()) {
                    left = recyclerView.getPaddingLeft();
                    right = recyclerView.getWidth() - recyclerView.getPaddingRight();
                    canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
                } else {
                    left = 0;
                    right = recyclerView.getWidth();
                }

                // Example: 5 children draw 5 dividers when showLastDivider is true and 4 when it
                // is false. With no children and false, the count is -1 and the loop is skipped.
                int childCount = recyclerView.getChildCount() - (this.showLastDivider ? 0 : 1);

                for(int index = 0; index < childCount; ++index) {
                    View child = recyclerView.getChildAt(index);
                    recyclerView.getDecoratedBoundsWithMargins(child, this.bounds);
                    // The divider sits inside the bottom of the child's decorated bounds and
                    // follows its translation. A bottom of 200, a translationY of 10.4 and a
                    // drawable 2 px tall give endY 210 and startY 208.
                    int endY = this.bounds.bottom + Math.round(child.getTranslationY());
                    int startY = endY - this.divider.getIntrinsicHeight();
                    this.divider.setBounds(left, startY, right, endY);
                    this.divider.draw(canvas);
                }

                canvas.restore();
            } else {
                canvas.save();

                if (recyclerView.getClipToPadding()) {
                    // In this branch, left and right hold the top and bottom of each vertical
                    // divider.
                    left = recyclerView.getPaddingTop();
                    right = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                    canvas.clipRect(recyclerView.getPaddingLeft(), left, recyclerView.getWidth() - recyclerView.getPaddingRight(), right);
                } else {
                    left = 0;
                    right = recyclerView.getHeight();
                }

                int childCount = recyclerView.getChildCount() - (this.showLastDivider ? 0 : 1);

                for(int index = 0; index < childCount; ++index) {
                    View child = recyclerView.getChildAt(index);
                    recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(child, this.bounds);
                    int endX = this.bounds.right + Math.round(child.getTranslationX());
                    int startX = endX - this.divider.getIntrinsicWidth();
                    this.divider.setBounds(startX, left, endX, right);
                    this.divider.draw(canvas);
                }

                canvas.restore();
            }

        }
    }

    @Override
    public final void setOrientation(int orientation) {
        // 0 and 1 are RecyclerView's HORIZONTAL and VERTICAL; any other value throws.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        } else {
            this.orientation = orientation;
        }
    }

    public final void setDivider(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            this.divider = drawable;
        }
    }
}
