package eu.galdarex.bgrouplibrary.data.search.pagedata;

import java.io.Serializable;

/**
 * Paging of a result list. Pages count from 1.
 */
public class Pagination implements Serializable {
    private Integer currentPage;
    private Integer pageSize;
    private Integer totalPages;
    private Long totalResults;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public Long getTotalResults() {
        return totalResults;
    }
}
