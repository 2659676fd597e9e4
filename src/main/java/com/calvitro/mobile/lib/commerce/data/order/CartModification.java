package com.calvitro.mobile.lib.commerce.data.order;

import java.io.Serializable;

/**
 * Bean Hybris OCC CartModification mapping: the outcome of adding or changing one cart entry.
 * statusCode is "success" when the change went through as asked; other codes name the reason
 * (e.g. "userNotAllowedToBuyProduct", nothing was stored).
 */
public class CartModification implements Serializable {

    public static final String STATUS_SUCCESS = "success";

    private String statusCode;

    private String statusMessage;

    private Long quantityAdded;

    private Long quantity;

    private Long cartQuantity;

    private OrderEntry entry;

    private Boolean successorMaterial;

    private boolean hasGiftRemoved;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public boolean isSuccessFul() {
        return STATUS_SUCCESS.equals(statusCode);
    }

    public Long getQuantityAdded() {
        return quantityAdded;
    }

    public Long getQuantity() {
        return quantity;
    }

    /**
     * The number of entries in the cart after the change.
     */
    public Long getCartQuantity() {
        return cartQuantity;
    }

    public OrderEntry getEntry() {
        return entry;
    }

    public void setEntry(OrderEntry entry) {
        this.entry = entry;
    }

    /**
     * True when the entry was replaced by its successor material.
     */
    public Boolean getSuccessorMaterial() {
        return successorMaterial;
    }

    /**
     * True when this change took a gift out of the cart.
     */
    public boolean hasGiftRemoved() {
        return hasGiftRemoved;
    }
}
