package eu.galdarex.bgrouplibrary.data.query;

import java.io.Serializable;
import java.util.List;

/**
 * Query for a product search page; its fields are sent as request parameters. The search builds
 * query as "text:sort:facet:value..." from query, sort and queryFacets.
 */
public class QueryProducts implements Serializable {
    private String query;
    private String sort;
    private String categoryCode;
    private String catalogSelection;
    private Integer currentPage;
    private Integer pageSize;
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

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<QueryFacet> getQueryFacets() {
        return queryFacets;
    }

    /** One facet selection: the facet's name and the selected value. */
    public static class QueryFacet implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
