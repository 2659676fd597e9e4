/*
 * Immutable pair of a Product and an int quantity, both fixed at construction.
 */
package app.product.related;

import com.calvitro.mobile.lib.commerce.data.product.Product;

public final class ProductWithQuantity {
    public final Product product;
    public final int quantity;

    public ProductWithQuantity( Product product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }
}
