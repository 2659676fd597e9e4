package com.calvitro.mobile.lib.commerce.data.user;

import java.io.Serializable;

/**
 * The organisational unit (customer) a user belongs to.
 */
public class Unit implements Serializable {

    private String uid;

    private String name;

    private boolean showOrderPositionComment;
    private boolean customerOrderNrMandatory;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Whether orders of this unit must carry the customer's own order number.
     */
    public boolean isCustomerOrderNrMandatory() {
        return customerOrderNrMandatory;
    }

    /**
     * Whether order entries of this unit take a comment per position.
     */
    public boolean isShowOrderPositionComment() {
        return showOrderPositionComment;
    }

    public void setShowOrderPositionComment(boolean showOrderPositionComment) {
        this.showOrderPositionComment = showOrderPositionComment;
    }
}
