package app.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity;

/**
 * Delayed follow-up of ui.LayoutChangeHandler's subscription case (kind 16): once the list has
 * been scrolled by the new bottom edge, the one-shot layout-change listener is taken off the
 * subscription list again, so later layouts don't scroll it once more.
 */
public final class BaseViewHolder implements Runnable {

    public final int kind;
    public final SubscriptionActivity activity;
    public final View.OnLayoutChangeListener listener;

    public BaseViewHolder(int kind, SubscriptionActivity activity, View.OnLayoutChangeListener listener) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        ((RecyclerView) activity.getBinding().recyclerView).removeOnLayoutChangeListener(listener);
    }
}
