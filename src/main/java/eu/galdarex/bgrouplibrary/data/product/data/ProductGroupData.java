package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;

/**
 * The group label of a product, with the colors it is drawn in.
 */
public class ProductGroupData implements Serializable {

    private String productGroupLabel;

    private String productGroupColor;

    private String productGroupTextColor;

    public String getProductGroupLabel() {
        return productGroupLabel;
    }

    public String getProductGroupColor() {
        return productGroupColor;
    }

    public String getProductGroupTextColor() {
        return productGroupTextColor;
    }
}
