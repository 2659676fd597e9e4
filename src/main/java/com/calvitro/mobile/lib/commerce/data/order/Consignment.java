package com.calvitro.mobile.lib.commerce.data.order;

import java.io.Serializable;

/**
 * Bean Hybris OCC Consignment mapping: one shipment of an order.
 */
public class Consignment implements Serializable {

    private String code;

    private String status;

    private String trackingID;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getTrackingID() {
        return trackingID;
    }
}
