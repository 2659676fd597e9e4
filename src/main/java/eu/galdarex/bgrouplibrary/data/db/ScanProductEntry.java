package eu.galdarex.bgrouplibrary.data.db;

/**
 * A scan history row: the latest scan of a code with the product it resolved to.
 */
public class ScanProductEntry {
    private ScanEntry entry;
    private ScanProduct product;

    public ScanEntry getEntry() { return entry; }

    public void setEntry(ScanEntry entry) { this.entry = entry; }

    public ScanProduct getProduct() { return product; }

    public void setProduct(ScanProduct product) { this.product = product; }
}
