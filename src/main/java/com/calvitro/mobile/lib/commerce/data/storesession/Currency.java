/*
 * Describes a currency, read-only, by ISO code, name, display symbol and an active flag.
 */
package com.calvitro.mobile.lib.commerce.data.storesession;

import java.io.Serializable;

/**
 * Bean Hybris OCC Currency mapping
 */
public class Currency implements Serializable {

    private String isocode;

    private String name;

    private String symbol;

    /**
     * False unless populated as true.
     */
    private boolean active;

    public String getIsocode() {
        return isocode;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isActive() {
        return active;
    }
}
