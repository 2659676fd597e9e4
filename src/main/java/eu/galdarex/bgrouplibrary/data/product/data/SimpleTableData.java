package eu.galdarex.bgrouplibrary.data.product.data;

import java.io.Serializable;
import java.util.List;

/**
 * A simple table of rows (e.g. the technical data of an article).
 */
public class SimpleTableData implements Serializable {

    private List<SimpleTableRowData> rows;

    public SimpleTableData() {
    }

    public SimpleTableData(List<SimpleTableRowData> rows) {
        this.rows = rows;
    }

    public List<SimpleTableRowData> getRows() {
        return rows;
    }

    public void setRows(List<SimpleTableRowData> rows) {
        this.rows = rows;
    }
}
