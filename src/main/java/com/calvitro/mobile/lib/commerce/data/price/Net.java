/*
 * Holds one price amount in three forms: the raw number, the text already formatted for display
 * and the currency ISO code. Each can be set on its own and is null until set.
 */
package com.calvitro.mobile.lib.commerce.data.price;

import java.io.Serializable;

/**
 * One amount of an ArticlePrice (net; Gross and Percent have the same shape).
 */
public class Net implements Serializable {

    /**
     * Boxed, so null means no amount was given, and unboxing it then throws.
     */
    private Double value;

    private String formattedValue;

    private String currencyIso;

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public String getCurrencyIso() {
        return currencyIso;
    }

    public void setCurrencyIso(String currencyIso) {
        this.currencyIso = currencyIso;
    }
}
