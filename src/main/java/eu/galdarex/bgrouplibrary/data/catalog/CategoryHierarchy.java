package eu.galdarex.bgrouplibrary.data.catalog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One category of the catalogue with its subcategories, as the catalogue service returns it. The
 * category screens pass it between each other as JSON (Gson), so parent is the parent's id, not
 * the parent itself.
 */
public class CategoryHierarchy implements Serializable {
    private String id;
    private String name;
    private String parent;
    private String digitalTitle;
    private String digitalSlogan;
    private String digitalTeaserImage1Url;
    private String imageUrl;
    private String color;
    private long categoryImageLastModified;
    private List<CategoryHierarchy> subcategories = new ArrayList<>();

    /** The id of the top category the user started from; set by the category screens. */
    private String mainCategoryId;

    /** Marks the header row the upper category screen puts before the subcategories. */
    private boolean categoryHeader;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public String getDigitalTitle() {
        return digitalTitle;
    }

    public String getDigitalSlogan() {
        return digitalSlogan;
    }

    public String getDigitalTeaserImage1Url() {
        return digitalTeaserImage1Url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getColor() {
        return color;
    }

    public long getCategoryImageLastModified() {
        return categoryImageLastModified;
    }

    /**
     * Never null for a category built here or read from JSON without the field; a JSON null
     * makes it null.
     */
    public List<CategoryHierarchy> getSubcategories() {
        return subcategories;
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
