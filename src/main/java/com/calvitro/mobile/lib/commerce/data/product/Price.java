/*
 * Holds one product price as the server sends it: the amount, its currency, the price type, the
 * formatted text and an optional quantity range. Every field is a string or a boxed number, so
 * each may be null, and callers must check before unboxing.
 */
package com.calvitro.mobile.lib.commerce.data.product;

import java.io.Serializable;

/**
 * Bean Hybris OCC Price mapping
 */
public class Price implements Serializable {

    private String currencyIso;

    private Double value;

    private String priceType;

    private String formattedValue;

    /**
     * Boxed, so null when not given. No code here checks that minQuantity is at most maxQuantity.
     */
    private Long minQuantity;

    private Long maxQuantity;

    public String getCurrencyIso() {
        return currencyIso;
    }

    public void setCurrencyIso(String currencyIso) {
        this.currencyIso = currencyIso;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public Long getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(Long minQuantity) {
        this.minQuantity = minQuantity;
    }

    public Long getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(Long maxQuantity) {
        this.maxQuantity = maxQuantity;
    }
}
