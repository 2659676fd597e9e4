/*
 * Serializable price details for one article: current, former and per-unit net/gross pairs, a
 * percent value, a sales unit count with its unit, display suffixes, a currency code and display
 * flags. PriceInfoResponseData keeps these in a map by code and reads the first one for most of
 * its helpers. All fields except showPriceAsterisk have a setter. equals and hashCode work over
 * the same fields, none of which is showProductTypeFilterMsg.
 */
package com.calvitro.mobile.lib.commerce.data.price;

import java.io.Serializable;

public class PriceInfoData implements Serializable {

    private boolean from;
    private PricePairData current;
    private PricePairData formerly;
    private PriceValueData percent;
    /**
     * Defaults to 0; PriceInfoResponseData prints it as the number followed by the unit name.
     */
    private int salesUnit;
    private UnitData unit;
    private String suffix;
    private String currencyIso;
    /**
     * Getter only, so the value comes from reflective parsing rather than a setter.
     */
    private boolean showPriceAsterisk;
    private String suffixPricePerUnit;
    private PricePairData pricePerUnit;
    /**
     * Held as a String, and not part of equals or hashCode.
     */
    private String showProductTypeFilterMsg;

    public boolean isShowPriceAsterisk() {
        return showPriceAsterisk;
    }

    public void setFrom(boolean from) {
        this.from = from;
    }

    public boolean isFrom() {
        return from;
    }

    public void setCurrent(PricePairData current) {
        this.current = current;
    }

    public PricePairData getCurrent() {
        return current;
    }

    public void setFormerly(PricePairData formerly) {
        this.formerly = formerly;
    }

    public PricePairData getFormerly() {
        return formerly;
    }

    public void setPercent(PriceValueData percent) {
        this.percent = percent;
    }

    public PriceValueData getPercent() {
        return percent;
    }

    public void setSalesUnit(int salesUnit) {
        this.salesUnit = salesUnit;
    }

    public int getSalesUnit() {
        return salesUnit;
    }

    public void setUnit(UnitData unit) {
        this.unit = unit;
    }

    public UnitData getUnit() {
        return unit;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getCurrencyIso() {
        return currencyIso;
    }

    public void setCurrencyIso(String currencyIso) {
        this.currencyIso = currencyIso;
    }

    /**
     * Same runtime class required; the three primitive fields are checked first, then the object
     * fields null-safely with two nulls equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PriceInfoData that = (PriceInfoData) o;

        if (from != that.from) return false;
        if (salesUnit != that.salesUnit) return false;
        if (showPriceAsterisk != that.showPriceAsterisk) return false;
        if (current != null ? !current.equals(that.current) : that.current != null) return false;
        if (formerly != null ? !formerly.equals(that.formerly) : that.formerly != null)
            return false;
        if (percent != null ? !percent.equals(that.percent) : that.percent != null) return false;
        if (unit != null ? !unit.equals(that.unit) : that.unit != null) return false;
        if (suffix != null ? !suffix.equals(that.suffix) : that.suffix != null) return false;
        if (suffixPricePerUnit != null ? !suffixPricePerUnit.equals(that.suffixPricePerUnit) : that.suffixPricePerUnit != null)
            return false;
        if (pricePerUnit != null ? !pricePerUnit.equals(that.pricePerUnit) : that.pricePerUnit != null)
            return false;
        return currencyIso != null ? currencyIso.equals(that.currencyIso) : that.currencyIso == null;

    }

    /**
     * Hashes the same fields equals compares, with int overflow wrapping silently. Example: from
     * false, salesUnit 0, all objects null and showPriceAsterisk true gives 0 up to the asterisk
     * step, then 1, then 31, then 961 as the two per-unit fields add 0.
     */
    @Override
    public int hashCode() {
        int result = (from ? 1 : 0);
        result = 31 * result + (current != null ? current.hashCode() : 0);
        result = 31 * result + (formerly != null ? formerly.hashCode() : 0);
        result = 31 * result + (percent != null ? percent.hashCode() : 0);
        result = 31 * result + salesUnit;
        result = 31 * result + (unit != null ? unit.hashCode() : 0);
        result = 31 * result + (suffix != null ? suffix.hashCode() : 0);
        result = 31 * result + (currencyIso != null ? currencyIso.hashCode() : 0);
        result = 31 * result + (showPriceAsterisk ? 1 : 0);
        result = 31 * result + (suffixPricePerUnit != null ? suffixPricePerUnit.hashCode() : 0);
        result = 31 * result + (pricePerUnit != null ? pricePerUnit.hashCode() : 0);
        return result;
    }

    public String getShowProductTypeFilterMsg() {
        return showProductTypeFilterMsg;
    }

    public void setShowProductTypeFilterMsg(String showProductTypeFilterMsg) {
        this.showProductTypeFilterMsg = showProductTypeFilterMsg;
    }

    public String getSuffixPricePerUnit() {
        return suffixPricePerUnit;
    }

    public void setSuffixPricePerUnit(String suffixPricePerUnit) {
        this.suffixPricePerUnit = suffixPricePerUnit;
    }

    public PricePairData getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(PricePairData pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }
}
