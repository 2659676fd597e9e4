/*
 * Holds the delivery modes offered as one list, which is null until set. The setter stores the
 * caller's list itself, not a copy.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import java.io.Serializable;
import java.util.List;

/**
 * Bean Hybris OCC DeliveryModeList mapping
 */
public class DeliveryModeList implements Serializable {

    private List<DeliveryMode> deliveryModes;

    public List<DeliveryMode> getDeliveryModes() {
        return deliveryModes;
    }

    public void setDeliveryModes(List<DeliveryMode> deliveryModes) {
        this.deliveryModes = deliveryModes;
    }
}
