/*
 * Holds the text of one table cell.
 */
package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;

/**
 * One cell of a simple table.
 */
public class SimpleTableCellData implements Serializable {

    private String value;

    /**
     * Leaves the value null; there is no setter.
     */
    public SimpleTableCellData() {
    }

    public SimpleTableCellData(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
