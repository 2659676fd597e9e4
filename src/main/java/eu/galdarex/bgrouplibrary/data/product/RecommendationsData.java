/*
 * Carries recommended products as a CarouselData, so a product carousel can be filled from it.
 */
package eu.galdarex.bgrouplibrary.data.product;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import eu.galdarex.bgrouplibrary.data.product.data.CarouselData;

import java.io.Serializable;
import java.util.List;

/**
 * Products recommended for a product or category.
 */
public class RecommendationsData implements CarouselData, Serializable {

    private List<Product> products;

    /**
     * Returns null if the list was never filled.
     */
    public List<Product> getProducts() {
        return products;
    }
}
