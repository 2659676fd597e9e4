package eu.galdarex.bgrouplibrary.data.search.pagedata;

import java.io.Serializable;

/**
 * Bean Hybris OCC Pagination mapping: where a page lies in a paged result.
 */
public class Pagination implements Serializable {

    private int currentPage;

    private int pageSize;

    private int totalPages;

    private long totalResults;

    private String sort;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public long getTotalResults() {
        return totalResults;
    }

    public String getSort() {
        return sort;
    }
}
