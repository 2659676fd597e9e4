/*
 * Serializable wrapper for a list of order entries whose setter returns this for chaining.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import java.io.Serializable;
import java.util.List;

public class OrderEntryList implements Serializable {

    private List<OrderEntry> orderEntries;

    /**
     * Setter for orderEntries
     */
    public OrderEntryList setOrderEntries(List<? extends CartEntryInterface> orderEntries) {
        // The cast checks no elements, so callers must pass a list of OrderEntry; the list is kept
        // as given, not copied.
        this.orderEntries = (List<OrderEntry>) orderEntries;
        return this;
    }

    /**
     * Getter for orderEntries
     */
    public List<OrderEntry> getOrderEntries() {
        return orderEntries;
    }
}
