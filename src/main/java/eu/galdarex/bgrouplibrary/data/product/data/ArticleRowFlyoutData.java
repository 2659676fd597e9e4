/*
 * Mutable, serializable holder for what one article row's flyout shows: an image, an article
 * number, a title, a table, related sets and two flags. Fields are filled through setters and read
 * back unchanged; hasTableRows is the only method that derives a value.
 */
package eu.galdarex.bgrouplibrary.data.product.data;

import com.calvitro.mobile.lib.commerce.data.product.Image;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Implements Serializable, so every field's type must also be serializable for Java serialization
 * of an instance to succeed.
 */
public class ArticleRowFlyoutData implements Serializable {
    private Image image;
    private ArticleNumberData number;
    private List<RelatedSet> relatedSets;
    private SimpleTableData table;
    private String title;
    /**
     * The primitive flags start false until their setter is called; the object fields start null.
     */
    private boolean service;
    private boolean aboCapable;

    public Image getImage() {
        return image;
    }

    public ArticleNumberData getNumber() {
        return number;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's state.
     */
    public List<RelatedSet> getRelatedSets() {
        return relatedSets;
    }

    public SimpleTableData getTable() {
        return table;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The null check on the table comes first, so a missing table gives false. Otherwise the
     * result depends on CollectionUtils.isNotEmpty for the rows.
     */
    public boolean hasTableRows() {
        return getTable() != null && CollectionUtils.isNotEmpty(getTable().getRows());
    }

    public boolean isAboCapable() {
        return this.aboCapable;
    }

    public boolean isService() {
        return this.service;
    }

    public void setAboCapable(boolean aboCapable) {
        this.aboCapable = aboCapable;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setNumber(ArticleNumberData articleNumberData) {
        this.number = articleNumberData;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public void setTable(SimpleTableData simpleTableData) {
        this.table = simpleTableData;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
