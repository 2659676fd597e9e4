/*
 * Keeps five views for one list row under a ConstraintLayout root: a container, an image and two
 * TextViews. Every reference arrives through the constructor, because this class has no lookup
 * code.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View containerView;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, so swapping them at the call site compiles but
     * shows the texts in each other's places.
     */
    public SimpleItemBinding(
            ConstraintLayout rootView,
            View containerView,
            ImageView imageView,
            TextView titleText,
            TextView subtitleText
    ) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
