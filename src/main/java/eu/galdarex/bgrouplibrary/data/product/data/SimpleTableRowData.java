package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a simple table: a header row, a row of cells, or a name with its values.
 */
public class SimpleTableRowData implements Serializable {

    private boolean header;

    private List<SimpleTableCellData> cells;

    private String name;

    private List<String> values;

    public boolean isHeader() {
        return header;
    }

    public List<SimpleTableCellData> getCells() {
        return cells;
    }

    public void setCells(List<SimpleTableCellData> cells) {
        this.cells = cells;
    }

    public String getName() {
        return name;
    }

    public List<String> getValues() {
        return values;
    }
}
