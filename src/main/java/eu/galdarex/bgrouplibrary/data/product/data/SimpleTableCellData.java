package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;

/**
 * One cell of a simple table.
 */
public class SimpleTableCellData implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }
}
