/*
 * Serializable wrapper around a list of Address objects, set and read as the same list reference.
 */
package com.calvitro.mobile.lib.commerce.data.user;

import java.io.Serializable;
import java.util.List;

/**
 * Bean Hybris OCC AddressList mapping
 */
public class AddressList implements Serializable {

    /**
     * Null until set.
     */
    private List<Address> addresses;

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }
}
