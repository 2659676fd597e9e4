package eu.galdarex.bgrouplibrary.data.db;

/**
 * A scan queue entry with the product its code resolved to (null while unresolved).
 */
public class ScanQueueProductEntry {
    private ScanQueueEntry entry;
    private ScanProduct product;

    public ScanQueueEntry getEntry() { return entry; }

    public void setEntry(ScanQueueEntry entry) { this.entry = entry; }

    public ScanProduct getProduct() { return product; }

    public void setProduct(ScanProduct product) { this.product = product; }
}
