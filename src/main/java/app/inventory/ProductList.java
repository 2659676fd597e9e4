package app.inventory;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.util.List;

/**
 * The inventory scan list: the scanned products and how many there are in total. It is saved
 * as JSON (Gson) under "INVENTORY_SCAN"; a filtered copy may hold fewer products than
 * totalProductCount says.
 */
public class ProductList {
    private List<Product> products;
    private Integer totalProductCount;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public Integer getTotalProductCount() {
        return totalProductCount;
    }

    public void setTotalProductCount(Integer totalProductCount) {
        this.totalProductCount = totalProductCount;
    }
}
