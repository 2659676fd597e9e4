/*
 * Holds only the code of the order to load; an unset code stays null.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The order to load.
 */
public class QueryOrder implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
