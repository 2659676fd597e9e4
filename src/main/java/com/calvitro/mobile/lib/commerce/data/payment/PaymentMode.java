package com.calvitro.mobile.lib.commerce.data.payment;

import java.io.Serializable;

/**
 * One payment mode the cart can be paid with. selected and preferredPayment are list state of the
 * payment screen: the mode marked there and the one that is saved to the cart.
 */
public class PaymentMode implements Serializable {

    private String code;

    private String name;

    private String description;

    private boolean selected;

    private boolean preferredPayment;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPreferredPayment() {
        return preferredPayment;
    }

    public void setPreferredPayment(boolean preferredPayment) {
        this.preferredPayment = preferredPayment;
    }
}
