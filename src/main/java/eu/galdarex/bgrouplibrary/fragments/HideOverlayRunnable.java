/*
 * Hides the product-details activity's overlay container when run, and is posted with a delay
 * after a variant selection is applied.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.chemical.LayerSection;

import android.widget.FrameLayout;

import app.util2.AppUtils;

import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;

public final class HideOverlayRunnable implements Runnable {
    public final VariantSelectionHandler owner;

    public HideOverlayRunnable(VariantSelectionHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The activity is read when the runnable runs, not when it is built, so the value used is
        // the fragment's mActivity after the delay.
        ProductDetailsActivity activity = this.owner.fragment.mActivity;
        LayerSection binding = activity.binding;
        // With a null binding nothing is hidden.
        if (binding != null) {
            // The binding holds no overlay slot; the overlay is the activity's overlay container.
            FrameLayout frameLayout = (FrameLayout) activity.findViewById(activity.getOverlayContainerId());
            AppUtils.setVisibleOrGone(frameLayout, false);
        }
    }
}
