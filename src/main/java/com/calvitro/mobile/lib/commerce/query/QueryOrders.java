/*
 * Paging values for an order-history request, plus whether preview images come with the result.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * One page of the order history.
 */
public class QueryOrders implements Serializable {

    /**
     * Neither int is range-checked here, and unset fields read as 0 and false, so a fresh object
     * asks for page 0 with size 0 and no preview images.
     */
    private int currentPage;

    private int pageSize;

    private boolean withPreviewImage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isWithPreviewImage() {
        return withPreviewImage;
    }

    public void setWithPreviewImage(boolean withPreviewImage) {
        this.withPreviewImage = withPreviewImage;
    }
}
