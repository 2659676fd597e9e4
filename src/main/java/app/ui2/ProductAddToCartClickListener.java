/*
 * Routes a view click to ProductAddToCartFragment: action 0 calls its add-to-cart handler and any
 * other value calls its disabled-overlay handler. Both are static methods that receive the
 * fragment and the clicked view.
 */
package app.ui2;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.ProductAddToCartFragment;

public final class ProductAddToCartClickListener implements View.OnClickListener {

    public final ProductAddToCartFragment fragment;
    public final int action;


    public ProductAddToCartClickListener(ProductAddToCartFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ProductAddToCartFragment.onAddToCartButtonClick(fragment, v);
                break;
            default:
                ProductAddToCartFragment.onDisabledOverlayClick(fragment, v);
                break;
        }
    }
}
