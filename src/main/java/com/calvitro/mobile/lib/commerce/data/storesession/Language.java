/*
 * Describes a language, read-only, by ISO code, name, name in the language itself and an active
 * flag.
 */
package com.calvitro.mobile.lib.commerce.data.storesession;

import java.io.Serializable;

/**
 * Bean Hybris OCC Language mapping
 */
public class Language implements Serializable {

    private String isocode;

    private String name;

    private String nativeName;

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

    public String getNativeName() {
        return nativeName;
    }

    public boolean isActive() {
        return active;
    }
}
