package com.calvitro.mobile.lib.commerce.data.product;

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean Hybris OCC Product mapping
 */
public class Product extends ProductBase {

    public static final String TYPE_MATRIX = "matrix";
    public static final String TYPE_MULTI = "multi";
    public static final String TYPE_ONE = "one";
    public static final String TYPE_SET = "set";

    private boolean aboCapable;

    private boolean visible;

    private String salesStatus;

    private String productType;

    private String title;

    private String articleId;

    private List<Image> icons;

    private Image mainImage;

    private Image previewImage;

    private Image smallEnergyLabel;

    /** Counted amount of this product in an inventory scan (0 until scanned). */
    private long inventoryAmount;

    /** Position of this product in the inventory scan list. */
    private int inventoryIndex;

    private Image largeEnergyLabel;

    /**
     * Starts as an empty list, and the setter never stores null here, so the getter and equals can
     * iterate it without a null check.
     */
    private List<VideoData> videoDataList = new ArrayList<>();

    private ArticleFilter articleFilter;

    private long salesUnit;

    private String contentUnit;

    private boolean shadowProduct;

    private boolean b2bOnly;

    private String digitalLabel;

    private List<eu.galdarex.bgrouplibrary.data.product.data.ProductGroupData> productGroupData;

    private List<eu.galdarex.bgrouplibrary.data.product.data.EnvironmentLabel> responsibleLines;

    /**
     * This field is separate from priceInfoResponseData below, and only that other field takes
     * part in equals and hashCode.
     */
    private PriceInfoResponseData priceInfos;

    private PriceInfoResponseData priceInfoResponseData;
    /** Equivalent products found for a competitor's article number (empty when none). */
    private List<Product> resultFromCompetitorArticleNumbers = new ArrayList<>();

    public List<Product> getResultFromCompetitorArticleNumbers() {
        return resultFromCompetitorArticleNumbers;
    }

    public void setPriceInfoResponseData(PriceInfoResponseData priceInfoResponseData) {
        this.priceInfoResponseData = priceInfoResponseData;
    }

    public PriceInfoResponseData getPriceInfoResponseData() {
        return priceInfoResponseData;
    }

    /**
     * @return Indicates, if the product is visible
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Set the product's visibility
     * @param visible the product's visibility
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @return Product sales status
     */
    public String getSalesStatus() {
        return salesStatus;
    }

    /**
     * Set the image's preview image
     * @param previewImage the image's preview image
     */
    public void setPreviewImage(Image previewImage) {
        this.previewImage = previewImage;
    }

    /**
     * @return Get the product type
     */
    public String getProductType() {
        return productType;
    }

    /**
     * @return Get the product title
     */
    public String getTitle() {
        return title;
    }

    /**
     * if articelID is set, it will be returned, otherwise it will return
     * the product code if available,
     * or else the plain code
     * @return the ArticleId
     */
    public String getArticleId() {
        // Fallback order is articleId, then code, then plainCode. For example, with articleId
        // null, code "A1" and plainCode "P1" the result is "A1". The result is null only when all
        // three are null.
        String id = this.articleId;
        if (id == null) {
            if (getCode() != null) {
                id = getCode();
            } else {
                id = getPlainCode();
            }
        }
        return id;
    }

    /**
     * @return The icons
     */
    public List<Image> getIcons() {
        return icons;
    }

    /**
     * @return The productsMainImage
     */
    public Image getMainImage() {
        return mainImage;
    }

    public long getInventoryAmount() {
        return inventoryAmount;
    }

    public void setInventoryAmount(long inventoryAmount) {
        this.inventoryAmount = inventoryAmount;
    }

    public int getInventoryIndex() {
        return inventoryIndex;
    }

    public void setInventoryIndex(int inventoryIndex) {
        this.inventoryIndex = inventoryIndex;
    }

    /**
     * @return The small energy label image, shown with the icons (null when the product has none)
     */
    public Image getSmallEnergyLabel() {
        return smallEnergyLabel;
    }

    public Image getLargeEnergyLabel() {
        return largeEnergyLabel;
    }

    /**
     * @return The previewImage
     */
    public Image getPreviewImage() {
        return previewImage;
    }

    /**
     * @return ArticleFilter Get the article filter
     */
    public ArticleFilter getArticleFilter() {
        return articleFilter;
    }

    /**
     * set the article filter
     *
     * @param articleFilter
     */
    public void setArticleFilter(ArticleFilter articleFilter) {
        this.articleFilter = articleFilter;
    }

    /**
     * Set the product's video data list
     * @param videoDataList the product's video data list
     */
    public void setVideoDataList(List<VideoData> videoDataList){
        // A null argument empties the list currently held instead of storing null. If that list
        // came from an earlier call to this setter, the caller's list is emptied as well.
        if (videoDataList == null){
            this.videoDataList.clear();
        } else {
            // Stores the caller's list itself, not a copy, so later changes by the caller show
            // through here.
            this.videoDataList = videoDataList;
        }
    }

    /**
     * @return Get all the videos, which have an url in this product.
     */
    public List<VideoData> getVideoDataList(){
        // Builds a fresh list on every call and leaves out videos without a url, so changes to the
        // returned list do not affect the product.
        List<VideoData> videoList = new ArrayList<>();
        for (VideoData videoData: this.videoDataList){
            if (videoData.hasUrl()){
                videoList.add(videoData);
            }
        }
        return videoList;
    }

    /**
     * @return the whole list of all media data, the images followed by the videos
     */
    public List<MediaData> getMediaData(){
        // Images come first, then videos. Both come from the url-filtered getters, so entries
        // without a url never appear here.
        List<MediaData> mediaList = new ArrayList<MediaData>(){{
            addAll(getImages());
            addAll(getVideoDataList());
            }
        };
        return mediaList;
    }


    /**
     * @return Get the sales unit step size
     */
    public long getSalesUnit() {
        return salesUnit;
    }

    /**
     * Set the product's sales unit
     * @param salesUnit the product's sales unit
     */
    public void setSalesUnit(long salesUnit) {
        this.salesUnit = salesUnit;
    }

    /**
     * @return Get the product's content unit
     */
    public String getContentUnit() {
        return contentUnit;
    }

    /**
     * Set the product's content unit
     * @param contentUnit the product's content unit
     */
    public void setContentUnit(String contentUnit) {
        this.contentUnit = contentUnit;
    }

    /**
     * @return Indicates if the product is a shadow product
     */
    public boolean isShadowProduct() {
        return shadowProduct;
    }

    /**
     * @return Indicates if the product is B2B only
     */
    public boolean isB2bOnly() {
        return b2bOnly;
    }

    /**
     * Set the product's articleId
     * @param articleId the product's articleId
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Set the product's title
     * @param title the product's title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set the sales status
     * @param salesStatus Product's sales status
     */
    public void setSalesStatus(String salesStatus){
        this.salesStatus = salesStatus;
    }

    /**
     * @return Product's digital label
     */
    public String getDigitalLabel() {
        return digitalLabel;
    }

    /**
     * @return the product's group labels (first and second slot), or null
     */
    public List<eu.galdarex.bgrouplibrary.data.product.data.ProductGroupData> getProductGroupData() {
        return productGroupData;
    }

    /**
     * @return the environmental labels the product carries, in display order, or null
     */
    public List<eu.galdarex.bgrouplibrary.data.product.data.EnvironmentLabel> getResponsibleLines() {
        return responsibleLines;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Uses an exact class match, so an instance of a subclass never equals a plain Product.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Product product = (Product) o;

        // Compares only the fields declared in Product plus fetchProductCategory(). It does not
        // compare priceInfos or the ProductBase fields such as code, name or images, so products
        // that differ only there compare equal. articleId is compared as stored, not through the
        // getArticleId fallback.
        return salesUnit == product.salesUnit
                && aboCapable == product.aboCapable
                && visible == product.visible
                && shadowProduct == product.shadowProduct
                && b2bOnly == product.b2bOnly
                && !(priceInfoResponseData != null ? !priceInfoResponseData.equals(product.priceInfoResponseData) : product.priceInfoResponseData != null)
                && !(salesStatus != null ? !salesStatus.equals(product.salesStatus) : product.salesStatus != null)
                && !(contentUnit != null ? !contentUnit.equals(product.contentUnit) : product.contentUnit != null)
                && !(productType != null ? !productType.equals(product.productType) : product.productType != null)
                && !(title != null ? !title.equals(product.title) : product.title != null)
                && !(articleId != null ? !articleId.equals(product.articleId) : product.articleId != null)
                && !(icons != null ? !icons.equals(product.icons) : product.icons != null)
                && !(mainImage != null ? !mainImage.equals(product.mainImage) : product.mainImage != null)
                && !(previewImage != null ? !previewImage.equals(product.previewImage) : product.previewImage != null)
                && !(videoDataList != null ? !videoDataList.equals(product.videoDataList) : product.videoDataList != null)
                && !(articleFilter != null ? !articleFilter.equals(product.articleFilter) : product.articleFilter != null)
                && !(fetchProductCategory() != null ? !fetchProductCategory().equals(product.fetchProductCategory()) : product.fetchProductCategory() != null)
                && !(digitalLabel != null ? !digitalLabel.equals(product.digitalLabel) : product.digitalLabel != null);
    }

    @Override
    public int hashCode() {
        // Hashes the same set of fields that equals compares. Keep the two in step, or equal
        // products could hash differently.
        int result = priceInfoResponseData != null ? priceInfoResponseData.hashCode() : 0;
        result = 31 * result + (salesStatus != null ? salesStatus.hashCode() : 0);
        // Folds the 64-bit value into an int the same way Long.hashCode does. salesUnit 5 gives 5,
        // and salesUnit 1L << 32 gives 1.
        result = 31 * result + (int) (salesUnit ^ (salesUnit >>> 32));
        result = 31 * result + (contentUnit != null ? contentUnit.hashCode() : 0);
        result = 31 * result + (productType != null ? productType.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (articleId != null ? articleId.hashCode() : 0);
        result = 31 * result + (aboCapable ? 1 : 0);
        result = 31 * result + (icons != null ? icons.hashCode() : 0);
        result = 31 * result + (mainImage != null ? mainImage.hashCode() : 0);
        result = 31 * result + (previewImage != null ? previewImage.hashCode() : 0);
        result = 31 * result + (videoDataList != null ? videoDataList.hashCode() : 0);
        result = 31 * result + (articleFilter != null ? articleFilter.hashCode() : 0);
        result = 31 * result + (shadowProduct ? 1 : 0);
        result = 31 * result + (b2bOnly ? 1 : 0);
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (digitalLabel != null ? digitalLabel.hashCode() : 0);
        // Uses the value from fetchProductCategory(), not the productCategory field, to match
        // equals.
        result = 31 * result + (fetchProductCategory() != null ? fetchProductCategory().hashCode() : 0);
        return result;
    }

    /**
     * Fetch the price info
     * @return the PriceData if available, otherwise null
     */
    public PriceInfoResponseData getPriceInfos() {
        return priceInfos;
    }

    /**
     * Set the price info
     * @param priceInfos the price info
     */
    public void setPriceInfos(PriceInfoResponseData priceInfos) {
        this.priceInfos = priceInfos;
    }

    /**
     * @return if the product is abo capable
     */
    public boolean isAboCapable() {
        return aboCapable;
    }

    /**
     * Set the product's abo capability
     * @param aboCapable the product's abo capability
     */
    public void setAboCapable(boolean aboCapable) {
        this.aboCapable = aboCapable;
    }
}
