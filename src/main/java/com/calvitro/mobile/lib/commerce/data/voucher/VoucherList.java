/*
 * Serializable wrapper around a list of Voucher objects, set and read as the same list reference.
 */
package com.calvitro.mobile.lib.commerce.data.voucher;

import java.io.Serializable;
import java.util.List;

/**
 * Bean Hybris OCC VoucherList mapping
 */
public class VoucherList implements Serializable {

    /**
     * Null until set.
     */
    private List<Voucher> vouchers;

    public List<Voucher> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<Voucher> vouchers) {
        this.vouchers = vouchers;
    }
}
