/*
 * Holds the ids that pick a catalog category tree, each a separate string with no checks, so an
 * unset one stays null. catalogVersion and catalogVersionId are distinct fields; setCatalogVersion
 * fills only the first, and that field has no getter.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The catalog, catalog version and category a category tree is loaded for, with the key account\nwhose catalog view applies.
 */
public class QueryCatalog implements Serializable {

    private String catalogId;

    private String catalogVersionId;

    private String catalogVersion;

    private String catalogCategoryId;

    /**
     * The class declares no setter for this field, so it stays null unless it is filled through
     * the field itself, as deserialization does.
     */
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

    public void setCatalogVersion(String catalogVersion) {
        this.catalogVersion = catalogVersion;
    }

    public String getCatalogCategoryId() {
        return catalogCategoryId;
    }

    public void setCatalogCategoryId(String catalogCategoryId) {
        this.catalogCategoryId = catalogCategoryId;
    }

    public String getKeyAccountUID() {
        return keyAccountUID;
    }
}
