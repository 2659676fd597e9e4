/*
 * Pairs a product with the FetchResult of loading its documents; both fields are public and final,
 * set once by the constructor.
 */
package eu.galdarex.bgrouplibrary.data.product;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import eu.galdarex.bgrouplibrary.tools.ProductLoader;

/**
 * A product together with the result of loading its documents (ProductLoader).
 */
public final class ProductDocumentFetchData {

    public final Product product;
    /**
     * Has no getter; callers read the field itself.
     */
    public final ProductLoader.FetchResult documents;

    public ProductDocumentFetchData(Product product, ProductLoader.FetchResult documents) {
        this.product = product;
        this.documents = documents;
    }

    public Product getProduct() {
        return product;
    }
}
