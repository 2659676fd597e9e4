/*
 * Keeps references to a subscription card's views, all passed in by the caller; the constructor
 * only stores them and looks nothing up.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.CutCornerView;

/**
 * Binding of a subscription card (a CutCornerView root with two icons and its text rows); the
 * root is also kept as subscriptionItem.
 */
public final class CardItemBinding implements ViewBinding {

    public final CutCornerView rootView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    /**
     * Set from its own argument; the constructor does not check it against rootView.
     */
    public final CutCornerView subscriptionItem;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView statusText;

    /**
     * Argument order matches field order, and six TextViews are taken by position, so swapping two
     * of them compiles but fills the wrong fields.
     */
    public CardItemBinding(CutCornerView rootView, ImageView leftIcon, ImageView rightIcon,
            CutCornerView subscriptionItem, TextView titleText, TextView subtitleText,
            TextView detailText, TextView priceText, TextView dateText, TextView statusText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subscriptionItem = subscriptionItem;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Returns rootView as the binding's root, as ViewBinding requires.
     */
    @Override
    public CutCornerView getRoot() {
        return rootView;
    }
}
