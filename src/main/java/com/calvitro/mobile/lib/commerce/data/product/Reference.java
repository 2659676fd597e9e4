/*
 * Links a product to a related target product and stores the kind of link, a description, a
 * quantity and whether it starts preselected. Quantity and preselected are boxed, so either may be
 * null, and unboxing a null preselected in a condition throws NullPointerException.
 */
package com.calvitro.mobile.lib.commerce.data.product;

import java.io.Serializable;

/**
 * Bean Hybris OCC ProductReference mapping: a product related to another one.
 */
public class Reference implements Serializable {

    private String referenceType;

    private String description;

    private Long quantity;

    private Boolean preselected;

    /**
     * A full Product held by reference, so serializing a reference also serializes its target.
     */
    private Product target;

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Boolean getPreselected() {
        return preselected;
    }

    public void setPreselected(Boolean preselected) {
        this.preselected = preselected;
    }

    public Product getTarget() {
        return target;
    }

    public void setTarget(Product target) {
        this.target = target;
    }
}
