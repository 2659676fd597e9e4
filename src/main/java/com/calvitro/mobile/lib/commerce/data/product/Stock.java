package com.calvitro.mobile.lib.commerce.data.product;

import java.io.Serializable;

/**
 * Bean Hybris OCC Stock mapping
 */

public class Stock implements Serializable {

    private String stockLevelStatus;

    private Long stockLevel;

    private String stockDescription;

    public Stock(){

    }

    /**
     * Sets only the level. The status stays null, so every stock-status check in ProductBase
     * returns false for such a stock.
     */
    public Stock(Long stockLvl){
        stockLevel = stockLvl;
    }

    /**
     * Sets the stockLevelStatus.
     *
     * @param stockLevelStatus New stockLevelStatus
     */
    public void setStockLevelStatus(String stockLevelStatus) {
        this.stockLevelStatus = stockLevelStatus;
    }

    /**
     *
     * @return
     * The stockLevelStatus
     */
    public  String getStockLevelStatus() {
        return stockLevelStatus;
    }

    /**
     * Sets the stockLevel.
     *
     * @param stockLevel New stockLevel
     */
    public void setStockLevel(Long stockLevel) {
        this.stockLevel = stockLevel;
    }

    /**
     *
     * @return
     * The stockLevel
     */
    public Long getStockLevel() {
        return stockLevel;
    }

    public String getStockDescription() {
        return stockDescription;
    }

    public void setStockDescription(String stockDescription) {
        this.stockDescription = stockDescription;
    }
}
