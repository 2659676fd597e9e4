/*
 * Pairs a product with the FetchResult of loading its content; both are set once, in the
 * constructor, and the getters return the fields as they are.
 */
package eu.galdarex.bgrouplibrary.data.product;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import eu.galdarex.bgrouplibrary.tools.ProductLoader;

/**
 * A product together with the result of loading its content (ProductLoader).
 */
public final class ProductContentFetchData {

    public final Product product;
    public final ProductLoader.FetchResult contentData;

    /**
     * Neither argument is checked for null.
     */
    public ProductContentFetchData(Product product, ProductLoader.FetchResult contentData) {
        this.product = product;
        this.contentData = contentData;
    }

    public ProductLoader.FetchResult getContentData() {
        return contentData;
    }

    public Product getProduct() {
        return product;
    }
}
