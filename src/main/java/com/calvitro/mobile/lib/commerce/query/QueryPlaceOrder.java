package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * Request that places the cart as an order: the terms accepted, the order comment and the\ncustomer's purchase order number.
 */
public class QueryPlaceOrder implements Serializable {

    private boolean termsChecked;

    private String headComment;

    private String purchaseOrderNumber;

    public boolean isTermsChecked() {
        return termsChecked;
    }

    public void setTermsChecked(boolean termsChecked) {
        this.termsChecked = termsChecked;
    }

    public String getHeadComment() {
        return headComment;
    }

    public void setHeadComment(String headComment) {
        this.headComment = headComment;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }
}
