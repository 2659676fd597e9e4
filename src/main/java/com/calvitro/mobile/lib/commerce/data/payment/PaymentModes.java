/*
 * Holds the payment modes a cart may be paid with as one list, which is null until set. The setter
 * keeps the caller's list itself.
 */
package com.calvitro.mobile.lib.commerce.data.payment;

import java.io.Serializable;
import java.util.List;

/**
 * The payment modes offered for a cart.
 */
public class PaymentModes implements Serializable {

    private List<PaymentMode> paymentModes;

    public List<PaymentMode> getPaymentModes() {
        return paymentModes;
    }

    public void setPaymentModes(List<PaymentMode> paymentModes) {
        this.paymentModes = paymentModes;
    }
}
