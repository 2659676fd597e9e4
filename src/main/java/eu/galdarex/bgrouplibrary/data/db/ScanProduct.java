/*
 * Room entity whose rows come from productToScanProduct, which copies a shop Product into flat
 * columns, and which Room reads and writes through each field's getter and setter. The key of
 * eancode, company and userid lets every user of every company keep at most one resolved product
 * per scanned code, so a later resolve of the same code by the same user meets the existing row.
 */
package eu.galdarex.bgrouplibrary.data.db;

import androidx.room.Entity;

import com.calvitro.mobile.lib.commerce.data.product.MediaData;
import com.calvitro.mobile.lib.commerce.data.product.Product;

import org.joda.time.DateTime;

/**
 * The product a scanned EAN code resolved to, as stored for the scan history and queue (table
 * scan_product): its codes, names, image, units and flags, and when it was resolved.
 */
@Entity(tableName = "scan_product", primaryKeys = {"eancode", "company", "userid"})
public class ScanProduct {
    // Set from the scanned code passed in, not from the product, so it can differ from code and
    // plainCode.
    private String eancode;
    private String company;
    private String userid;
    // Epoch milliseconds, taken from the DateTime given to productToScanProduct.
    private long time;
    private String baseProduct;
    private String code;
    private String image;
    private String name;
    private String title;
    private String subtitle;
    private long salesUnit;
    private String contentUnit;
    private String salesStatus;
    private boolean aboCapable;
    // Holds the product's article id; code holds the product code.
    private String plainCode;
    // Set from the product's isShadowProduct flag.
    private boolean shadowMaterial;
    private boolean b2bOnly;

    /**
     * The stored form of product, resolved for eancode by the given company and user at dateTime.
     * The image is the url of the product's first media entry, or null when it has none.
     */
    public static ScanProduct productToScanProduct(String company, String userid, String eancode, Product product, DateTime dateTime) {
        // product and dateTime must not be null: both are dereferenced without a check, so either
        // being null throws a NullPointerException.
        ScanProduct scanProduct = new ScanProduct();
        scanProduct.setCompany(company);
        scanProduct.setUserid(userid);
        // The three key fields come from the arguments, so the row is stored under the scanner's
        // code and account whatever the product returns.
        scanProduct.setEancode(eancode);
        scanProduct.setBaseProduct(product.getBaseProduct());
        scanProduct.setCode(product.getCode());
        scanProduct.setName(product.getName());
        scanProduct.setTitle(product.getTitle());
        scanProduct.setSubtitle(product.getSubTitle());
        scanProduct.setSalesUnit(product.getSalesUnit());
        scanProduct.setContentUnit(product.getContentUnit());
        // Takes only the first media entry's url, e.g. a product with three media gives the first
        // one's url; a null or empty list leaves image null.
        scanProduct.setImage(product.getMediaData() != null && product.getMediaData().size() > 0 ? ((MediaData) product.getMediaData().get(0)).getUrl() : null);
        scanProduct.setSalesStatus(product.getSalesStatus());
        scanProduct.setAboCapable(product.isAboCapable());
        scanProduct.setPlainCode(product.getArticleId());
        scanProduct.setShadowMaterial(product.isShadowProduct());
        scanProduct.setB2bOnly(product.isB2bOnly());
        // Joda's getMillis gives epoch milliseconds, so the time zone of dateTime is not kept.
        scanProduct.setTime(dateTime.getMillis());
        return scanProduct;
    }

    public String getEancode() { return eancode; }

    public void setEancode(String eancode) { this.eancode = eancode; }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    public String getUserid() { return userid; }

    public void setUserid(String userid) { this.userid = userid; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public String getBaseProduct() { return baseProduct; }

    public void setBaseProduct(String baseProduct) { this.baseProduct = baseProduct; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSubtitle() { return subtitle; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public long getSalesUnit() { return salesUnit; }

    public void setSalesUnit(long salesUnit) { this.salesUnit = salesUnit; }

    public String getContentUnit() { return contentUnit; }

    public void setContentUnit(String contentUnit) { this.contentUnit = contentUnit; }

    public String getSalesStatus() { return salesStatus; }

    public void setSalesStatus(String salesStatus) { this.salesStatus = salesStatus; }

    public boolean isAboCapable() { return aboCapable; }

    public void setAboCapable(boolean aboCapable) { this.aboCapable = aboCapable; }

    public String getPlainCode() { return plainCode; }

    public void setPlainCode(String plainCode) { this.plainCode = plainCode; }

    public boolean isShadowMaterial() { return shadowMaterial; }

    public void setShadowMaterial(boolean shadowMaterial) { this.shadowMaterial = shadowMaterial; }

    public boolean isB2bOnly() { return b2bOnly; }

    public void setB2bOnly(boolean b2bOnly) { this.b2bOnly = b2bOnly; }
}
