/*
 * Ties a product carousel fragment to the fragment action listener: onHidden shows the fragment's
 * progress indicator with the loading text key and starts it, and onShown removes the indicator
 * from the layout.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.common.FragmentActionListener;

public final class ProductCarouselLoadingCallback extends FragmentActionListener {

    public final ProductCarouselFragment fragment;

    public ProductCarouselLoadingCallback(ProductCarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment getFragment() {
        return fragment;
    }

    @Override
    public final void onHidden() {
        // Visibility and text are set before start(), so the indicator is already showing with its
        // label when it starts.
        fragment.progress.setVisibility(View.VISIBLE);
        fragment.progress.setTextByKey("common_loading_data");
        fragment.progress.start();
    }

    @Override
    public final void onShown() {
        fragment.progress.setVisibility(View.GONE);
    }
}
