/*
 * Describes one delivery option with its code, display texts, cost and a set of independent flags
 * such as default, express, pickup and same-day. Identity rests on the code alone: equals and
 * hashCode ignore every other field, so options can be matched by code in lists, sets and maps.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import com.calvitro.mobile.lib.commerce.data.product.Price;

import java.io.Serializable;

public class DeliveryMode implements Serializable {

    private String code;

    private String name;

    private String description;

    private Price deliveryCost;

    /**
     * The flags are separate booleans; nothing here keeps them mutually exclusive, so one mode can
     * report both pickup and express, for example.
     */
    private boolean isDefault;

    private boolean isExpress;

    private boolean isExpressActive;

    private boolean pickup;

    private boolean dpd;

    private boolean sameDayDelivery;

    private boolean depotDelivery;

    private String phone;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDeliveryCost(Price deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public Price getDeliveryCost() {
        return deliveryCost;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(final boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isExpress() {
        return isExpress;
    }

    public void setExpress(boolean express) {
        isExpress = express;
    }

    public boolean isExpressActive() {
        return isExpressActive;
    }

    public void setExpressActive(boolean expressActive) {
        isExpressActive = expressActive;
    }

    public boolean isPickup() {
        return pickup;
    }

    public void setPickup(boolean pickup) {
        this.pickup = pickup;
    }

    public boolean isDpd() {
        return dpd;
    }

    public void setDpd(boolean dpd) {
        this.dpd = dpd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a plain DeliveryMode,
        // even with the same code.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DeliveryMode option = (DeliveryMode) o;

        // Only the code decides: a mode with code "std" and cost 4.90 equals one with code "std"
        // and cost 0, and two modes with null codes are equal to each other.
        return code != null ? code.equals(option.code) : option.code == null;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, with 0 for a null code, so equal modes always hash
        // alike.
        return code != null ? code.hashCode() : 0;
    }

    public boolean isSameDayDelivery() {
        return sameDayDelivery;
    }

    public void setSameDayDelivery(boolean sameDayDelivery) {
        this.sameDayDelivery = sameDayDelivery;
    }

    public boolean isDepotDelivery() {
        return depotDelivery;
    }

    public void setDepotDelivery(boolean depotDelivery) {
        this.depotDelivery = depotDelivery;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
