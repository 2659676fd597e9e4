package eu.galdarex.bgrouplibrary.data.db;

/**
 * A most-scanned row: a code, how often it was scanned and the product it resolved to.
 */
public class ScanProductCountEntry {
    private String eancode;
    private int scanCount;
    private ScanProduct product;

    public String getEancode() { return eancode; }

    public void setEancode(String eancode) { this.eancode = eancode; }

    public int getScanCount() { return scanCount; }

    public void setScanCount(int scanCount) { this.scanCount = scanCount; }

    public ScanProduct getProduct() { return product; }

    public void setProduct(ScanProduct product) { this.product = product; }
}
