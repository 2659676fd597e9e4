/*
 * Replaces the proceed step of CartProceedAction: instead of continuing with the cart, it hides
 * the fragment's progress indicator and shows a localized network-error dialog, handing over a
 * DialogCallback built around this instance. invoke runs that step and returns Unit, so the object
 * can be passed where a no-argument Kotlin function is expected.
 */
package app.cart3;

import android.content.Context;
import android.view.View;

import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.DialogCallback;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import app.common2.CommonUtils;

import kotlin.Unit;

public final class CartFragmentHolder extends CartProceedAction {
    public CartFragmentHolder(CartFragment cartFragment, View view, User user) {
        super(cartFragment, view, user);
    }

    @Override
    public final void performProceed() {
        if (fragment != null) {
            fragment.hideProgressIndicator();
        }
        // A null fragment gives a null context here instead of an exception.
        Context context = fragment != null ? fragment.getContext() : null;
        String errorMessage = LocalizationManager.localize("common_network_error").toString();
        CommonUtils.showNetworkError(context, null, errorMessage, new DialogCallback(CartFragmentHolder.this));
    }

    @Override
    public final Object invoke() {
        performProceed();
        return Unit.INSTANCE;
    }
}
