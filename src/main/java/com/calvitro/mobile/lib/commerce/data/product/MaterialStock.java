package com.calvitro.mobile.lib.commerce.data.product;

import java.io.Serializable;

/**
 * The stock of one material: overall and at the selected point of service.
 */
public class MaterialStock implements Serializable {

    private Stock stock;

    private Stock stockAtPointOfService;

    private com.calvitro.mobile.lib.commerce.data.store.PointOfService pointOfService;

    public Stock getStock() {
        return stock;
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    public Stock getStockAtPointOfService() {
        return stockAtPointOfService;
    }

    public void setStockAtPointOfService(Stock stockAtPointOfService) {
        this.stockAtPointOfService = stockAtPointOfService;
    }

    public com.calvitro.mobile.lib.commerce.data.store.PointOfService getPointOfService() {
        return pointOfService;
    }

    public void setPointOfService(com.calvitro.mobile.lib.commerce.data.store.PointOfService pointOfService) {
        this.pointOfService = pointOfService;
    }
}
