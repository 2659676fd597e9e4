package ui;

import app.common.BaseViewHolder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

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
                // The other modes were SearchView's own dropdown sizing (library code, kept by the
                // real SearchView itself); nothing in the app creates them.
                break;
        }

    }
}
