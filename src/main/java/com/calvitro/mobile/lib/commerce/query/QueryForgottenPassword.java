package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * Request of a password reset mail for a user (and customer number).
 */
public class QueryForgottenPassword implements Serializable {

    private String userId;

    private String customerId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
