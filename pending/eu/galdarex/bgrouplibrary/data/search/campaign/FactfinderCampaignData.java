package eu.galdarex.bgrouplibrary.data.search.campaign;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.io.Serializable;
import java.util.List;

/**
 * A campaign of the search engine: its name and the products it promotes.
 */
public class FactfinderCampaignData implements Serializable {
    private String name;
    private List<Product> products;

    public String getName() {
        return name;
    }

    public List<Product> getProducts() {
        return products;
    }
}
