package com.calvitro.mobile.lib.commerce.data.product;

import java.io.Serializable;
import java.util.List;

/**
 * A plain list of products (e.g. top products, or suggestions turned into products for tracking).
 */
public class ProductList implements Serializable {

    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
