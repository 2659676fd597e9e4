package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;
import java.util.List;

/**
 * Several entries added to the cart in one request.
 */
public class QueryCartAddListEntry implements Serializable {

    private final List<QueryCartAddEntry> orderEntries;

    public QueryCartAddListEntry(List<QueryCartAddEntry> orderEntries) {
        this.orderEntries = orderEntries;
    }

    public List<QueryCartAddEntry> getOrderEntries() {
        return orderEntries;
    }
}
