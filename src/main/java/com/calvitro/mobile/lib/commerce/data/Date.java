package com.calvitro.mobile.lib.commerce.data;

import java.io.Serializable;

/**
 * A point in time as the server sends it: epoch milliseconds.
 */
public class Date implements Serializable {

    private long value;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
