package com.calvitro.mobile.lib.commerce.data.price;

import java.io.Serializable;

/**
 * One amount of a price info: the number and the text the server formatted for it.
 */
public class PriceValueData implements Serializable {

    private Double value;

    private String formatted;

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getFormatted() {
        return formatted;
    }

    public void setFormatted(String formatted) {
        this.formatted = formatted;
    }
}
