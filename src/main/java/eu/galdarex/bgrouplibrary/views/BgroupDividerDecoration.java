/*
 * A DividerItemDecoration that draws its divider after each RecyclerView child, optionally
 * skipping the last one, using a fixed divider drawable. It keeps its own copies of the drawable
 * and orientation, which the overridden setters keep in step with the superclass, and draws
 * vertical lists as horizontal lines at each child's bottom and horizontal lists as vertical lines
 * at each child's right edge. Child translation is added so dividers follow animating items.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.R;

public class BgroupDividerDecoration extends DividerItemDecoration {

    /**
     * Reused for every child to avoid allocating a Rect during each draw.
     */
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    /**
     * Mirrors the superclass orientation and is written only through setOrientation.
     */
    private int mOrientation;
    /**
     * When false, the loop stops one child early so nothing is drawn after the last visible child.
     */
    private final boolean mShowLastDivider;

    public BgroupDividerDecoration(Context context, int orientation) {
        super(context, orientation);
        setDrawable(AppCompatResources.getDrawable(context, R.drawable.recyclerview_divider));
        mShowLastDivider = false;
    }

    public BgroupDividerDecoration(Context context, int orientation, boolean showLastDivider) {
        super(context, orientation);
        setDrawable(AppCompatResources.getDrawable(context, R.drawable.recyclerview_divider));
        mShowLastDivider = showLastDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn without a layout manager or a divider.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();

        int left;
        int right;

        // With clipToPadding the lines span only the inner width and drawing is clipped to the
        // padded area; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        // With 3 children and the last divider hidden this gives 2; with no children it gives -1,
        // and the loop does not run.
        final int childCount = mShowLastDivider ? parent.getChildCount() : parent.getChildCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The line's bottom edge is the child's decorated bottom plus its rounded vertical
            // translation, and the line extends upward by the drawable's intrinsic height.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        int top;
        int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = mShowLastDivider ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Same as the vertical case on the other axis: the right edge comes from the decorated
            // bounds plus the horizontal translation, and the line extends left by the intrinsic
            // width.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void setOrientation(int orientation) {
        // Rejects any value other than the two orientations before storing it, then passes it on
        // to the superclass.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        super.setOrientation(orientation);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        // Null is rejected so onDraw always has a drawable once one has been set.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
        super.setDrawable(drawable);
    }
}
