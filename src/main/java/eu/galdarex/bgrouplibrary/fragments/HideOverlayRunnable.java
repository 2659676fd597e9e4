package eu.galdarex.bgrouplibrary.fragments;

import app.chemical.LayerSection;

import android.widget.FrameLayout;

import app.util2.AppUtils;

import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;

/**
 * Hides the overlay on the product details activity. Does nothing while the activity's binding is
 * null.
 */
public final class HideOverlayRunnable implements Runnable {
    public final VariantSelectionHandler owner;

    public HideOverlayRunnable(VariantSelectionHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Assumes the fragment still has its activity.
        ProductDetailsActivity activity = this.owner.fragment.mActivity;
        LayerSection binding = activity.binding;
        if (binding != null) {
            FrameLayout frameLayout = (FrameLayout) binding.overlay;
            AppUtils.setVisibleOrGone(frameLayout, false);
        }
    }
}
