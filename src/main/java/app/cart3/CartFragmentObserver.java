/*
 * LiveData observer whose type, fixed at construction, picks the CartFragment handler for each
 * emitted value. 0 expects an AbstractCartEntryController.Callback; 1 and 2 expect a ResultWrapper
 * for handleResult and handleSecondResult; any other value expects a ResultWrapper for
 * handleThirdResult.
 */
package app.cart3;

import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;

public final class CartFragmentObserver implements Observer {
    public final int type;
    public final CartFragment fragment;

    public CartFragmentObserver(CartFragment cartFragment, int type) {
        this.type = type;
        this.fragment = cartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is cast without a check, so an emission of the wrong class for this type
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                CartFragment.handleCartEntryCallback(this.fragment, (AbstractCartEntryController.Callback) obj);
                return;
            case 1:
                CartFragment.handleResult(this.fragment, (ResultWrapper) obj);
                return;
            case 2:
                CartFragment.handleSecondResult(this.fragment, (ResultWrapper) obj);
                return;
            default:
                CartFragment.handleThirdResult(this.fragment, (ResultWrapper) obj);
                return;
        }
    }
}
