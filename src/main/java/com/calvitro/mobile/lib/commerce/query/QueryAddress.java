package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The address to set on the cart.
 */
public class QueryAddress implements Serializable {

    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
