/*
 * Placed order: adds creation time, order and delivery status codes with their display texts,
 * consigned and unconsigned entries, a guest flag and the placer to the shared cart data of
 * AbstractOrder. The creation time is kept as epoch milliseconds and converted to and from Date
 * only at its accessors.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import java.util.Date;
import java.util.List;

public class Order extends AbstractOrder {

    /**
     * Boxed, so it may be null when never set; callers unboxing it must check first.
     */
    private Boolean guestCustomer;
    /**
     * Defaults to 0, so getCreated returns a Date at the very start of the epoch until a time is
     * set.
     */
    private long created;
    private String status;
    private String statusDisplay;
    private String deliveryStatus;
    private String deliveryStatusDisplay;
    private List<OrderEntry> unconsignedEntries;
    private List<Consignment> consignments;
    private String placedBy;

    /**
     * Setter for statusDisplay
     */
    public void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    /**
     * Getter for statusDisplay
     */
    public String getStatusDisplay() {
        return statusDisplay;
    }

    /**
     * Setter for created
     */
    public void setCreated(Date created) {
        // Stores only the milliseconds, so changing the passed Date later does not alter the
        // order; a null Date throws.
        this.created = created.getTime();
    }

    /**
     * Getter for created
     */
    public Date getCreated() {
        // Builds a new Date on each call, so callers may modify the returned value without
        // affecting the order.
        return new Date(created);
    }

    /**
     * Setter for unconsignedEntries
     */
    public void setUnconsignedEntries(List<OrderEntry> unconsignedEntries) {
        this.unconsignedEntries = unconsignedEntries;
    }

    /**
     * Getter for unconsignedEntries
     */
    public List<OrderEntry> getUnconsignedEntries() {
        return unconsignedEntries;
    }

    /**
     * Setter for guestCustomer
     */
    public void setGuestCustomer(Boolean guestCustomer) {
        this.guestCustomer = guestCustomer;
    }

    /**
     * Getter for guestCustomer
     */
    public Boolean getGuestCustomer() {
        return guestCustomer;
    }

    /**
     * Setter for deliveryStatusDisplay
     */
    public void setDeliveryStatusDisplay(String deliveryStatusDisplay) {
        this.deliveryStatusDisplay = deliveryStatusDisplay;
    }

    /**
     * Getter for deliveryStatusDisplay
     */
    public String getDeliveryStatusDisplay() {
        return deliveryStatusDisplay;
    }

    /**
     * Setter for consignments
     */
    public void setConsignments(List<Consignment> consignments) {
        this.consignments = consignments;
    }

    /**
     * Getter for consignments
     */
    public List<Consignment> getConsignments() {
        return consignments;
    }

    /**
     * Setter for deliveryStatus
     */
    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    /**
     * Getter for deliveryStatus
     */
    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    /**
     * Setter for status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Getter for status
     */
    public String getStatus() {
        return status;
    }

    /**
     * No setter exists here, so this stays null unless the field is filled by some means other
     * than these accessors.
     */
    public String getPlacedBy() {
        return placedBy;
    }
}
