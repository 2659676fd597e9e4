package com.calvitro.mobile.lib.commerce.data.order;

import java.io.Serializable;

/**
 * One complaint filed for an order line, as the order detail lists it under the line: the
 * complaint's number (null or blank while none is assigned) and its reason text.
 */
public class EntryComplaint implements Serializable {

    private String complaintNumber;

    private String complaintReason;

    public String getComplaintNumber() {
        return complaintNumber;
    }

    public String getComplaintReason() {
        return complaintReason;
    }
}
