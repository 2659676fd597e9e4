/*
 * Carries one approval decision on an order: the order code, whether it is approved, the comments
 * and the customer's order id. Only code has a getter, so the other values are read from the
 * fields directly, as field-based serialization such as MapUtils.toMap does.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * Request body that approves or rejects an order waiting for approval.
 */
public class QueryApproveOrder implements Serializable {

    private String code;

    /**
     * Defaults to false, so an object on which setApprove is never called carries a rejection.
     */
    private boolean approve;

    private String approverComment;

    private String customerOrderId;

    private String orderComment;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setApprove(boolean approve) {
        this.approve = approve;
    }

    public void setApproverComment(String approverComment) {
        this.approverComment = approverComment;
    }

    public void setCustomerOrderId(String customerOrderId) {
        this.customerOrderId = customerOrderId;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }
}
