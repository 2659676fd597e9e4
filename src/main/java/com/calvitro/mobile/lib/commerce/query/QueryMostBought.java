package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * How many of the user's most bought articles to load.
 */
public class QueryMostBought implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
