package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;
import java.util.List;

/**
 * The detail tables of a product (technical data and the like).
 */
public class ProductDetailsData implements Serializable {

    private List<SimpleTableData> tables;

    public List<SimpleTableData> getTables() {
        return tables;
    }
}
