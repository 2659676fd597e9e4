/*
 * ProductSource that wraps one Product, kept by reference as given.
 */
package app.product.related;

import com.calvitro.mobile.lib.commerce.data.product.Product;

public final class ProductItem implements ProductSource {
    public final Product product;

    public ProductItem( Product product) {
        this.product = product;
    }
}
