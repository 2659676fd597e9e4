/*
 * Function0 adapter whose result is chosen by type: 0 casts target to CartFragment and returns
 * what CartFragment.provideLazyValue gives. The cast happens in invoke, so a target that does not
 * match its type fails there with ClassCastException.
 */
package app.cart3;

import androidx.fragment.app.FragmentActivity;

import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;

import kotlin.jvm.functions.Function0;

public final class CartFragmentCallback implements Function0 {
    public final int type;
    public final Object target;

    public CartFragmentCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return CartFragment.provideLazyValue((CartFragment) this.target);
            // For any other type, target must be a FragmentActivity; nothing is returned.
            default:
                ((FragmentActivity) this.target).reportFullyDrawn();
                return null;
        }
    }
}
