package com.calvitro.mobile.lib.commerce.data.product;

import com.calvitro.mobile.lib.commerce.extensions.Extensions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Bean Hybris OCC Product mapping
 */

public abstract class ProductBase implements Serializable {


    private String code;

    private String name;

    private Integer numberOfReviews;

    private Double averageRating;

    private String summary;

    private String description;

    private Price price;

    private List<Image> images = new ArrayList<>();
    /**
     * Cache of the images that have a url. Null means the cache has not been built yet, and
     * setImages resets it to null.
     */
    private List<Image> mValidImages = null;

    private Stock stock;

    private String baseProduct;

    private String url;

    private String plainCode;

    private Collection<Category> categories;

    /**
     * Held as a set, and VariantOption equality uses code only, so options with the same code
     * collapse into one entry and insertion order is not kept.
     */
    private Set<VariantOption> variantOptions = new HashSet<>();

    private List<Price> volumePrices;

    private PriceRange priceRange;

    private Boolean multidimensional;

    private String subTitle;

    private String substitute;

    private Stock stockAtPointOfService;

    private String brandLogo;

    private String productSubTitle;

    private String productCategory;

    private String materialId;

    public String getPlainCode() {
        return plainCode;
    }

    public void setPlainCode(String plainCode) {
        this.plainCode = plainCode;
    }

    /**
     * Set the product code
     * @param code the product code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the product code
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the number of ratings for this product.
     *
     *@param numberOfReviews the number of reviews
     */

        public void setNumberOfReviews(Integer numberOfReviews) {
        this.numberOfReviews = numberOfReviews;
    }

    /**
     * @return Number of reviews given to product
     */
    public Integer getNumberOfReviews() {
        return numberOfReviews;
    }


    /**
     * Set the description
     * @param description the description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the product's description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set the variant options
     * @param options the variant options
     */
    public void setVariantOptions(List<VariantOption> options) {
        // Copies the list into a new set. A null list throws from the HashSet constructor. When
        // codes repeat, the first occurrence is kept.
        variantOptions = new HashSet<>(options);
    }

    /**
     * Checks, if the product has a specific variant option
     * @param code the plain code of the option to check
     * @return true if the variant option exists, otherwise false
     */
    public boolean hasVariantOption(String code) {
        if (variantOptions == null) {
            return false;
        }

        for (VariantOption option : variantOptions) {
            // Matches on plainCode, not on the code that the set uses for equality. A null code
            // argument throws here as soon as one option exists.
            if (code.equals(option.getPlainCode())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds a variant option to the product
     * @param option the variant option
     */
    public void addVariantOption(VariantOption option) {
        if (variantOptions == null) {
            // Guards against a null set so adding never throws.
            variantOptions = new HashSet<>();
        }

        this.variantOptions.add(option);
    }

    /**
     * @return the product's variant options
     */
    public List<VariantOption> getVariantOptions() {
        // Returns a new list, so callers cannot change the set through it. The order follows the
        // hash set, not the order of insertion.
        return new ArrayList<>(variantOptions);
    }

    /**
     * Sets the price for this product.
     *
     *@param price the price
     */

    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * @return Price of product
     */
    public Price getPrice() {
        return price;
    }

    /**
     * Sets the average rating for this product.
     *
     *@param averageRating the average rating
     */

    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * @return Average rating customers gave the product
     */
    public Double getAverageRating() {
        return averageRating;
    }

    /**
     * Set the categories
     * @param categories the categories
     */
    public void setCategories(Collection<Category> categories) {
        this.categories = categories;
    }

    /**
     * @return Get the product's categories
     */
    public Collection<Category> getCategories() {
        return categories;
    }

    /**
     * Set the stock infos
     * @param stock the stock infos
     */
    public void setStock(Stock stock) {
        this.stock = stock;
    }

    /**
     * @return the product's stock infos
     */
    public Stock getStock() {
        return stock;
    }

    /**
     * Set the product's short summary
     * @param summary the product's short summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return the product's short summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Set the product's images
     * @param images the product's images
     */
    public void setImages(List<Image> images) {
        // Stores the caller's list without copying and drops the cache. Later changes to that list
        // are not seen once the cache has been built, until this setter runs again.
        this.images = images;
        mValidImages = null;
    }

    /**
     * Fetch the product images which have an url.
     * @return the product images, an empty list if the product contains no images.
     */
    public List<Image> getImages() {
        // Builds the cache on first use. The list returned is the cache itself, so changes to it
        // affect later calls. A null images list makes the build throw.
        if (mValidImages == null) {
            getValidImages();
        }
        return mValidImages;
    }

    /**
     * Safely fetch the first image of the product
     * @return the first image of the product, null if the product contains no images
     */
    public Image getFirstImage() {
        List<Image> images = getImages();
        // An empty list gives null instead of throwing.
        return images.size() > 0 ? images.get(0) : null;
    }

    private synchronized void getValidImages(){
        // Fills a local list and assigns it only at the end, so other readers never see a
        // half-built cache.
        List<Image> validImages = new ArrayList<>();

        for (Image image : images) {
            if (image.hasUrl()){
                validImages.add(image);
            }
        }
        mValidImages = validImages;
    }

    /**
     * Sets the baseProduct.
     *
     * @param baseProduct New baseProduct
     */
    public void setBaseProduct(String baseProduct) {
        this.baseProduct = baseProduct;
    }



    /**
     * Sets the url.
     *
     * @param url New URL
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return Friendly URL which can optionally be used for SEO
     */
    public String getUrl() {
        return url;
    }



    public String getBaseProduct() {
        return baseProduct;
    }


    /**
     * Sets the name.
     *
     * @param name New name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Name of product
     */
    public String getName() {
        return name;
    }

    public String getSubTitle() { return subTitle; }

    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    /**
     * List of product prices based on volume.
     *
     * @param volumePrices List of prices
     */
    public void setVolumePrices(List<Price> volumePrices) {
        this.volumePrices = volumePrices;
    }

    /**
     * @return List of product prices based on volume
     */
    public List<Price> getVolumePrices() {
        return volumePrices;
    }

    /**
     * Sets the priceRange.
     *
     * @param priceRange New priceRange
     */
    public void setPriceRange(PriceRange priceRange) {
        this.priceRange = priceRange;
    }

    /**
     * @return Range of the the product prices; maximum and minimum price values
     */
    public PriceRange getPriceRange() {
        return priceRange;
    }

    /**
     * Sets the multidimensional.
     *
     * @param multidimensional New multidimensional
     */
    public void setMultidimensional(Boolean multidimensional) {
        this.multidimensional = multidimensional;
    }

    /**
     * @return If true, the product is defined as a multidimensional product
     */
    public Boolean getMultidimensional() {
        return multidimensional;
    }


    /**
     * Get the substitute code
     * @return the substitute code
     */
    public String getSubstitute() {
        return substitute;
    }

    /**
     * Set the substitute code
     * @param substitute the substitute code
     */
    public void setSubstitute(String substitute) {
        this.substitute = substitute;
    }

    /**
     * Get the stock at a POS
     * @return the stock at POS
     */
    public Stock getStockAtPointOfService() {
        return stockAtPointOfService;
    }

    /**
     * Set the stock at a POS
     * @param stockAtPointOfService the stock at POS
     */
    public void setStockAtPointOfService(Stock stockAtPointOfService) {
        this.stockAtPointOfService = stockAtPointOfService;
    }

    /**
     *
     * @return
     * The productCategory
     */
    public String getProductCategory() {
        return productCategory;
    }

    /**
     *
     * @param materialId
     * The material id
     */
    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * @return Get the Products stock status
     */
    public boolean isOutOfStock() {
        // A missing stock or status gives false. The status text is compared ignoring case, so
        // "OutOfStock" also matches.
        return stock != null && stock.getStockLevelStatus() != null &&
                StringUtils.equalsIgnoreCase(stock.getStockLevelStatus(), StockLevelEnum.OUT_OF_STOCK.getStatus());
    }
    /**
     * @return Get the Products stock status
     */
    public boolean isLowStock() {
        return stock != null && stock.getStockLevelStatus() != null &&
                StringUtils.equalsIgnoreCase(stock.getStockLevelStatus(), StockLevelEnum.LOW_STOCK.getStatus());
    }
    /**
     * @return Get the Products stock status
     */
    public boolean isInStock() {
        return stock != null && stock.getStockLevelStatus() != null &&
                StringUtils.equalsIgnoreCase(stock.getStockLevelStatus(), StockLevelEnum.IN_STOCK.getStatus());
    }


    /**
     * In this case, the absent information
     * is specified by the stock information
     * @return true if there is explicitely no stock information available
     */
    public boolean noInfoAvailable() {
        // True only for an explicit status. A missing stock or status gives false here too, not
        // true.
        return stock != null && stock.getStockLevelStatus() != null &&
                StringUtils.equalsIgnoreCase(stock.getStockLevelStatus(), StockLevelEnum.NO_INFO_AVAILABLE.getStatus());
    }

    /**
     * Sets the productSubTitle.
     *
     * @param productSubTitle New productSubTitle
     */
    public void setProductSubTitle(String productSubTitle) {
        this.productSubTitle = productSubTitle;
    }

    public String getProductSubTitle() {
        return productSubTitle;
    }

    /**
     * @return the material id of the product
     */
    public String getMaterialId() {
        return materialId;
    }

    /**
     * @return the brand logo
     */
    public String getBrandLogo() {
        return brandLogo;
    }


    /**
     * The status strings are matched ignoring case, so the lowercase "lowstock" also matches
     * "lowStock" or "LOWSTOCK".
     */
    public enum StockLevelEnum {
        OUT_OF_STOCK("outOfStock"),
        LOW_STOCK("lowstock"),
        IN_STOCK("inStock"),
        NO_INFO_AVAILABLE("noInfoAvailable");

        private final String status;

        StockLevelEnum(final String stockStatus) {
            this.status = stockStatus;
        }

        public String getStatus() {
            return status;
        }

    }

    /**
     * fecth the product category
     * @return the product category
     */
    public String fetchProductCategory () {
        // Differs from getProductCategory, which returns the stored field. This value is the one
        // equals and hashCode in Product use.
        return Extensions.retrieveProductCategory(this);
    }

    /**
     * Set the product category
     * @param productCategory
     * the product category
     */
    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }
}
