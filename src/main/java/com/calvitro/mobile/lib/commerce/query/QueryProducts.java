/*
 * Gathers the parameters of one product listing request; each QueryFacet pairs a facet name with a
 * value, and the list of them sits in queryFacets.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a product search or category listing: the search text, the sort, the selected facets
 * and the catalog selection.
 */
public class QueryProducts implements Serializable {

    /**
     * A facet value the result is narrowed to.
     */
    public static class QueryFacet implements Serializable {

        /**
         * QueryFacet has no setters or constructor arguments, so name and value are filled only
         * through the fields, as deserialization does.
         */
        private String name;

        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    private String query;

    /**
     * Has a getter but no setter in this class, so a query built only through setters leaves sort
     * null.
     */
    private String sort;

    private String categoryCode;

    private String catalogSelection;

    /**
     * currentPage and pageSize have setters only; they are read from the fields, as MapUtils.toMap
     * does, where each int becomes its decimal string.
     */
    private int currentPage;

    private int pageSize;

    /**
     * Never assigned in this class, so getQueryFacets returns null unless the field is filled by
     * reflection; check for null before iterating.
     */
    private List<QueryFacet> queryFacets;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getSort() {
        return sort;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCatalogSelection() {
        return catalogSelection;
    }

    public void setCatalogSelection(String catalogSelection) {
        this.catalogSelection = catalogSelection;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<QueryFacet> getQueryFacets() {
        return queryFacets;
    }
}
