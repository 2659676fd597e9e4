package eu.galdarex.bgrouplibrary.data.query;

import java.io.Serializable;

/**
 * Query for search suggestions; its fields are sent as request parameters.
 */
public class QueryProductSuggestions implements Serializable {
    private String term;
    private String catalogSelection;

    public void setTerm(String term) {
        this.term = term;
    }

    public void setCatalogSelection(String catalogSelection) {
        this.catalogSelection = catalogSelection;
    }
}
