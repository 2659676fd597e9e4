package layouts;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by layouts of the same shape: a ConstraintLayout root with a content group, an
 * icon, a description, a toggle text and a title. variant tells which layout it was built for
 * (3 = the subscription list's collapsible header, subscription_item). The group and icon slots
 * hold a different widget type per layout, so they are typed as View.
 */
public final class SubscriptionItemBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final View contentLayout;
    public final View arrowIcon;
    public final TextView descriptionText;
    public final TextView toggleButton;
    public final TextView titleText;

    public SubscriptionItemBinding(ConstraintLayout rootView, View contentLayout, View arrowIcon, TextView descriptionText, TextView toggleButton, TextView titleText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.arrowIcon = arrowIcon;
        this.descriptionText = descriptionText;
        this.toggleButton = toggleButton;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
