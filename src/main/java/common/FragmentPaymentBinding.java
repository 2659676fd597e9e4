/*
 * Holds the views of the checkout payment step, each handed in already looked up through the
 * single constructor and kept in a final field. getRoot gives the layout's SwipeRefreshLayout root
 * to whoever shows the screen, as the ViewBinding interface requires, while the public fields let
 * the fragment reach each part directly.
 */
package common;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import databinding.HeaderPaymentModeBinding;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

/**
 * The views of the checkout payment step (fragment_checkout_payment) as PaymentFragment looks
 * them up.
 */
public final class FragmentPaymentBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, so callers get the root as the interface
     * defines it.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final NestedScrollView nestedScrollView;
    /**
     * A nested binding for the included payment mode header rather than a single view, so the
     * header's own views are reached through it.
     */
    @NonNull
    public final HeaderPaymentModeBinding headerPaymentMode;
    @NonNull
    public final ButtonLocalizable buttonNext;
    @NonNull
    public final ButtonLocalizable createShopButton;
    @NonNull
    public final AppCompatTextView createShopTextView;
    @NonNull
    public final RelativeLayout shopWrapper;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final AdvancedToolbar toolbar;

    public FragmentPaymentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull NestedScrollView nestedScrollView,
            @NonNull HeaderPaymentModeBinding headerPaymentMode, @NonNull ButtonLocalizable buttonNext,
            @NonNull ButtonLocalizable createShopButton, @NonNull AppCompatTextView createShopTextView,
            @NonNull RelativeLayout shopWrapper, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull AdvancedToolbar toolbar) {
        this.rootView = rootView;
        this.nestedScrollView = nestedScrollView;
        this.headerPaymentMode = headerPaymentMode;
        this.buttonNext = buttonNext;
        this.createShopButton = createShopButton;
        this.createShopTextView = createShopTextView;
        this.shopWrapper = shopWrapper;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
