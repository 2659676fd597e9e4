package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The term search suggestions are asked for, in the user's catalog selection.
 */
public class QueryProductSuggestions implements Serializable {

    private String term;

    private String catalogSelection;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCatalogSelection() {
        return catalogSelection;
    }

    public void setCatalogSelection(String catalogSelection) {
        this.catalogSelection = catalogSelection;
    }
}
