package eu.galdarex.bgrouplibrary.data.catalog;

import java.io.Serializable;
import java.util.List;

/**
 * Bean Hybris OCC CategoryHierarchy mapping: a category with its subcategories, plus the shop's
 * texts and images for it. mainCategoryId (the top category it was opened from) and categoryHeader
 * (drawn as the list's header) are set by the category screens.
 */
public class CategoryHierarchy implements Serializable {

    private String id;

    private String name;

    private String url;

    private String digitalTitle;

    private String digitalSlogan;

    private String imageUrl;

    private String digitalTeaserImage1Url;

    private List<CategoryHierarchy> subcategories;

    private CategoryHierarchy parent;

    private String mainCategoryId;

    private boolean categoryHeader;

    /** The category's square colour, e.g. "#FF0000"; may be null or empty. */
    private String color;

    public String getColor() {
        return color;
    }

    /** When the category image last changed (epoch millis); image caches key on it. */
    private long categoryImageLastModified;

    public long getCategoryImageLastModified() {
        return categoryImageLastModified;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDigitalTitle() {
        return digitalTitle;
    }

    public String getDigitalSlogan() {
        return digitalSlogan;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDigitalTeaserImage1Url() {
        return digitalTeaserImage1Url;
    }

    public List<CategoryHierarchy> getSubcategories() {
        return subcategories;
    }

    public CategoryHierarchy getParent() {
        return parent;
    }

    public String getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(String mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public boolean isCategoryHeader() {
        return categoryHeader;
    }

    public void setCategoryHeader(boolean categoryHeader) {
        this.categoryHeader = categoryHeader;
    }
}
