package ui;

import app.common.BaseViewHolder;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;

import eu.galdarex.berner.activities.subscriptions.BernerSubscriptionActivity;
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity;

/**
 * Layout change listener; {@code mode} selects what is done with {@code instance} when the layout changes.
 */

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final Object instance;
    public final int mode;

    public LayoutChangeHandler(Object instance, int mode) {
        this.mode = mode;
        this.instance = instance;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // mode decides how instance is cast, so a mode paired with the wrong instance type fails
        // with ClassCastException.
        switch (mode) {
            case 1:
                final int DEFAULT_POSITION = BernerSubscriptionActivity.DEFAULT_POSITION;
                SubscriptionActivity subscriptionActivity = (BernerSubscriptionActivity) instance;
                ((RecyclerView) subscriptionActivity.getBinding().recyclerView).scrollBy(0, bottom);

                // Runs a follow-up on the main thread 500 ms after scrolling the list by the new
                // bottom edge.
                new Handler(Looper.getMainLooper()).postDelayed(new BaseViewHolder(16, subscriptionActivity, this), 500L);
                break;


            case 0:
                ((BottomAppBar.Behavior) instance).getClass();
                throw null;

            default:
                SearchView searchView = (SearchView) instance;
                // Nothing is changed while the anchor is at most 1 px wide, so the dropdown is
                // only sized against a measured anchor.
                if (searchView.t0.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.n0.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean z = searchView.getLayoutDirection() == 1;
                    int dimensionPixelSize = searchView.J0 ? resources.getDimensionPixelSize(2131165225) + resources.getDimensionPixelSize(2131165226) : 0;
                    AutoCompleteTextView autoCompleteTextView = searchView.l0;
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // In right-to-left layout the offset only cancels the background's left
                    // padding. Otherwise it is paddingLeft - (rect.left + extra); for example 16 -
                    // (8 + 0) = 8.
                    autoCompleteTextView.setDropDownHorizontalOffset(z ? -rect.left : paddingLeft - (rect.left + dimensionPixelSize));
                    autoCompleteTextView.setDropDownWidth(((searchView.t0.getWidth() + rect.left) + rect.right) + dimensionPixelSize - paddingLeft);
                }
                break;
        }

    }
}
