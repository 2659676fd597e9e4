/*
 * Serializable price record for one article holding current and former prices, a percent, a sales
 * unit count with its unit, a suffix and flags. Every field except showPriceAsterisk has a plain
 * getter and setter. PriceInfo fills instances by parsing JSON with Gson.
 */
package com.calvitro.mobile.lib.commerce.data.price;

import java.io.Serializable;

public class ArticlePrice implements Serializable {

    private boolean from;
    private Current current;
    private Formerly formerly;
    private Percent percent;
    /**
     * Plain int, so it is 0 when the parsed JSON has no value for it.
     */
    private int salesUnit;
    private Unit unit;
    private String suffix;
    /**
     * Has a getter but no setter, so its value comes only from reflective parsing such as the Gson
     * call in PriceInfo.
     */
    private boolean showPriceAsterisk;

    public boolean isFrom() {
        return from;
    }

    public void setFrom(boolean from) {
        this.from = from;
    }

    public Current getCurrent() {
        return current;
    }

    public void setCurrent(Current current) {
        this.current = current;
    }

    public Formerly getFormerly() {
        return formerly;
    }

    public void setFormerly(Formerly formerly) {
        this.formerly = formerly;
    }

    public Percent getPercent() {
        return percent;
    }

    public void setPercent(Percent percent) {
        this.percent = percent;
    }

    public int getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(int salesUnit) {
        this.salesUnit = salesUnit;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isShowPriceAsterisk() {
        return showPriceAsterisk;
    }
}
