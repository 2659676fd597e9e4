/*
 * Holds the views of a product information layout as final fields that are set once in the
 * constructor. Callers reach each container, the reload binding and the discover binding directly.
 * getRoot hands back the root frame layout, as the ViewBinding contract requires.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.gift.ViewBindingHolder;
import app.binding.ViewDelegate;
import eu.galdarex.bgrouplibrary.views.BgroupFrameLayout;

/**
 * View binding of ProductInformationFragment's layout: its containers, the reload button's binding
 * and the included discover section.
 */
public final class ProductInformationBinding implements ViewBinding {
    @NonNull
    public final BgroupFrameLayout rootView;
    @NonNull
    public final FrameLayout errorContainer;
    @NonNull
    public final FrameLayout addToCartContainer;
    @NonNull
    public final LinearLayout fragmentContainer;
    /**
     * The reload button is kept as a holder object rather than a plain view.
     */
    @NonNull
    public final ViewBindingHolder reloadBinding;
    @NonNull
    public final ViewDelegate discoverBinding;

    public ProductInformationBinding(@NonNull BgroupFrameLayout rootView, @NonNull FrameLayout errorContainer,
            @NonNull FrameLayout addToCartContainer, @NonNull LinearLayout fragmentContainer,
            @NonNull ViewBindingHolder reloadBinding, @NonNull ViewDelegate discoverBinding) {
        this.rootView = rootView;
        this.errorContainer = errorContainer;
        this.addToCartContainer = addToCartContainer;
        this.fragmentContainer = fragmentContainer;
        this.reloadBinding = reloadBinding;
        this.discoverBinding = discoverBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the BgroupFrameLayout given to the constructor; no other field is consulted.
        return rootView;
    }
}
