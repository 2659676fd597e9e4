package com.calvitro.mobile.lib.commerce.data.voucher;

import java.io.Serializable;

/**
 * Bean Hybris OCC Voucher mapping: a voucher applied to a cart or order. allowedOnCurrentSystem
 * is false for a voucher that can't be redeemed in the app.
 */
public class Voucher implements Serializable {

    private String code;

    private String voucherCode;

    private String description;

    private String valueFormatted;

    private boolean active;

    private boolean allowedOnCurrentSystem = true;

    public Voucher() {
    }

    public Voucher(String valueFormatted, String description) {
        this.valueFormatted = valueFormatted;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getDescription() {
        return description;
    }

    public String getValueFormatted() {
        return valueFormatted;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isAllowedOnCurrentSystem() {
        return allowedOnCurrentSystem;
    }
}
