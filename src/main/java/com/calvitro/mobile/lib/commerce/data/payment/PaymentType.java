package com.calvitro.mobile.lib.commerce.data.payment;

import java.io.Serializable;

/**
 * The payment type set on a cart or order: its code and the name shown for it.
 */
public class PaymentType implements Serializable {

    private String code;

    private String displayName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
