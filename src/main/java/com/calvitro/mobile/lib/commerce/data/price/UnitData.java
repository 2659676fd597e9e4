/*
 * Names a unit a price refers to by a code and a display name, both mutable strings that are null
 * until set. Unit extends it without adding anything.
 */
package com.calvitro.mobile.lib.commerce.data.price;

import java.io.Serializable;

/**
 * The unit a price refers to.
 */
public class UnitData implements Serializable {

    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
