package com.calvitro.mobile.lib.commerce;

/**
 * Where the commerce web services are: the backend's base URL, the catalog (the site segment of the
 * web-service paths), the catalog id and version, and the catalog id of the main category.
 */
public class Configuration {

    private String backendUrl;
    private String catalog;
    private String catalogId;
    private String catalogVersionId;
    private String catalogIdMainCategory;

    public Configuration(String backendUrl, String catalog, String catalogId, String catalogVersionId, String catalogIdMainCategory) {
        this.backendUrl = backendUrl;
        this.catalog = catalog;
        this.catalogId = catalogId;
        this.catalogVersionId = catalogVersionId;
        this.catalogIdMainCategory = catalogIdMainCategory;
    }

    public String getBackendUrl() {
        return backendUrl;
    }

    public void setBackendUrl(String backendUrl) {
        this.backendUrl = backendUrl;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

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

    public String getCatalogIdMainCategory() {
        return catalogIdMainCategory;
    }

    public void setCatalogIdMainCategory(String catalogIdMainCategory) {
        this.catalogIdMainCategory = catalogIdMainCategory;
    }
}
