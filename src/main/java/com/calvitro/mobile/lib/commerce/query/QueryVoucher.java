package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The voucher to redeem on an order or cart.
 */
public class QueryVoucher implements Serializable {

    private String voucherId;

    private String orderCode;

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
