package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The product to load and the catalog selection it is shown in.
 */
public class QueryProduct implements Serializable {

    private String code;

    private String catalogSelection;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCatalogSelection() {
        return catalogSelection;
    }

    public void setCatalogSelection(String catalogSelection) {
        this.catalogSelection = catalogSelection;
    }
}
