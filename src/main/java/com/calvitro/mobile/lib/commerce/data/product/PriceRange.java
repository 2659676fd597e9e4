package com.calvitro.mobile.lib.commerce.data.product;

import java.io.Serializable;

/**
 * Bean Hybris OCC PriceRange mapping: the lowest and highest price of a product's variants.
 */
public class PriceRange implements Serializable {

    private Price minPrice;

    private Price maxPrice;

    public Price getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Price minPrice) {
        this.minPrice = minPrice;
    }

    public Price getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Price maxPrice) {
        this.maxPrice = maxPrice;
    }
}
