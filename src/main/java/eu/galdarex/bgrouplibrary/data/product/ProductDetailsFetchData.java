/*
 * Pairs a product with the FetchResult of loading its details; both fields are public and final,
 * set once by the constructor.
 */
package eu.galdarex.bgrouplibrary.data.product;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import eu.galdarex.bgrouplibrary.tools.ProductLoader;

/**
 * A product together with the result of loading its details (ProductLoader).
 */
public final class ProductDetailsFetchData {

    public final Product product;
    /**
     * Has no getter; read it from the field.
     */
    public final ProductLoader.FetchResult details;

    public ProductDetailsFetchData(Product product, ProductLoader.FetchResult details) {
        this.product = product;
        this.details = details;
    }

    public Product getProduct() {
        return product;
    }
}
