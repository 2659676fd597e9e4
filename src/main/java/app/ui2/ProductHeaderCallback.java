/*
 * Wraps a ProductHeaderFragment as a PricesListener, declaring nothing beyond its constructor.
 */
package app.ui2;

import listeners.PricesListener;
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;

public final class ProductHeaderCallback implements PricesListener {

    public final ProductHeaderFragment fragment;


    public ProductHeaderCallback(ProductHeaderFragment fragment) {
        this.fragment = fragment;
    }
}
