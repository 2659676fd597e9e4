/*
 * Binds the subscription info block. Each of the two tiles is found by id below the root and then
 * bound by SubscriptionDetailsTileBinding.bind. That call looks up the container, icon, title and
 * subtitle inside that tile only, so both tiles can use the same inner ids. The interval row's
 * layout, container and text are plain requires.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

/**
 * The views of subscription_details_info: the next-delivery and status tiles, and the delivery
 * interval row (its container and text).
 */
public final class SubscriptionDetailsInfoBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final SubscriptionDetailsTileBinding deliveriesBinding;
    public final SubscriptionDetailsTileBinding statusBinding;
    public final LinearLayout deliveryLayout;
    public final LinearLayout intervalContainer;
    /**
     * Holds the TextView found at subscription_interval_text.
     */
    public final TextView deliveryBinding;

    private SubscriptionDetailsInfoBinding(LinearLayout rootView, SubscriptionDetailsTileBinding deliveriesBinding,
            SubscriptionDetailsTileBinding statusBinding, LinearLayout deliveryLayout, LinearLayout intervalContainer,
            TextView deliveryBinding) {
        this.rootView = rootView;
        this.deliveriesBinding = deliveriesBinding;
        this.statusBinding = statusBinding;
        this.deliveryLayout = deliveryLayout;
        this.intervalContainer = intervalContainer;
        this.deliveryBinding = deliveryBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionDetailsInfoBinding bind(View view) {
        // Arguments run left to right, so the deliveries tile, including its inner views, is
        // checked before the status tile. The first missing id raises the NullPointerException.
        return new SubscriptionDetailsInfoBinding((LinearLayout) view,
                SubscriptionDetailsTileBinding.bind(SubscriptionDetailsTileBinding.require(view, R.id.subscription_deliveries_tile)),
                SubscriptionDetailsTileBinding.bind(SubscriptionDetailsTileBinding.require(view, R.id.subscription_status_tile)),
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_delivery_layout),
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_interval_container),
                SubscriptionDetailsTileBinding.require(view, R.id.subscription_interval_text));
    }
}
