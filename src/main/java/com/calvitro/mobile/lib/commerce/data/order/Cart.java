package com.calvitro.mobile.lib.commerce.data.order;

import com.calvitro.mobile.lib.commerce.data.user.Principal;

/**
 * Bean Hybris OCC Cart mapping. The express checkout data is not sent by the server: the cart
 * screen attaches the user's express options before checkout starts.
 */
public class Cart extends AbstractOrder implements PredictAddressInitializer {

    private String guid;

    private Principal user;

    private transient ExpressCheckout expressData;

    /** How long the backend's cart synchronization with SAP may take before checkout retries it. */
    private Long sapCartSynchronizationTimeout;

    public Long getSapCartSynchronizationTimeout() {
        return sapCartSynchronizationTimeout;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Principal getUser() {
        return user;
    }

    public void setUser(Principal user) {
        this.user = user;
    }

    public ExpressCheckout getExpressData() {
        return expressData;
    }

    public void setExpressData(ExpressCheckout expressData) {
        this.expressData = expressData;
    }

    /** The cart's delivery predict address, for the shipping step's predict section (h15). */
    @Override
    public String deliverPredictAddress() {
        return getDeliveryPredictAddress();
    }
}
