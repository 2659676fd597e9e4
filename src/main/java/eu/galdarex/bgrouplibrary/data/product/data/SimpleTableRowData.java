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

    public SimpleTableRowData() {
    }

    /** A row made of a name and its values. */
    public SimpleTableRowData(String name, List<String> values) {
        this.name = name;
        this.values = values;
    }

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
