/*
 * No-argument function that hides the cart fragment's progress indicator and then continues
 * checkout through proceedWithCart with the stored view and user, returning Unit. Subclasses
 * override performProceed to change what follows the hiding of the indicator.
 */
package app.cart3;

import android.view.View;

import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public class CartProceedAction implements Function0 {
    public final CartFragment fragment;
    public final View view;
    public final User user;

    public CartProceedAction(CartFragment fragment, View view, User user) {
        this.fragment = fragment;
        this.view = view;
        this.user = user;
    }

    public void performProceed() {
        // A null fragment makes both steps skip, so invoke then does nothing.
        if (fragment != null) {
            fragment.hideProgressIndicator();
        }
        if (fragment != null) {
            fragment.proceedWithCart(view, user);
        }
    }

    @Override
    public Object invoke() {
        performProceed();
        return Unit.INSTANCE;
    }
}
