package eu.galdarex.bgrouplibrary.data.query;

import java.io.Serializable;

/**
 * Query for one category of a catalogue: the catalogue, its version, the category and the key
 * account whose catalogue view is asked for ("complete" for none).
 */
public class QueryCatalog implements Serializable {
    private String catalogId;
    private String catalogVersionId;
    private String catalogCategoryId;
    private String keyAccountUID;

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogVersionId() {
        return catalogVersionId;
    }

    public void setCatalogVersionId(String catalogVersionId) {
        this.catalogVersionId = catalogVersionId;
    }

    public String getCatalogCategoryId() {
        return catalogCategoryId;
    }

    public void setCatalogCategoryId(String catalogCategoryId) {
        this.catalogCategoryId = catalogCategoryId;
    }

    /** The catalogue version the callers select: the key account UID or "complete". */
    public void setCatalogVersion(String catalogVersion) {
        this.keyAccountUID = catalogVersion;
    }

    public String getKeyAccountUID() {
        return keyAccountUID;
    }
}
