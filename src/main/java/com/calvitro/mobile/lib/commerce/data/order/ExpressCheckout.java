package com.calvitro.mobile.lib.commerce.data.order;

import com.calvitro.mobile.lib.commerce.data.payment.PaymentType;
import com.calvitro.mobile.lib.commerce.data.user.Address;

import java.io.Serializable;

/**
 * The user's stored express checkout options: the addresses, delivery mode and payment mode an
 * order is placed with in one step.
 */
public class ExpressCheckout implements Serializable {

    private Address deliveryAddress;

    private Address billingAddress;

    private DeliveryMode deliveryMode;

    private PaymentType paymentMode;

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public DeliveryMode getDeliveryMode() {
        return deliveryMode;
    }

    public PaymentType getPaymentMode() {
        return paymentMode;
    }
}
