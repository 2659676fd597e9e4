package eu.galdarex.bgrouplibrary.data.product;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.io.Serializable;
import java.util.List;

/**
 * Products recommended for a product or a category.
 */
public class RecommendationsData implements Serializable {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
