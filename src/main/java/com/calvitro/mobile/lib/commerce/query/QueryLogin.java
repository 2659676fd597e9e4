package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * Credentials of a password login, with the customer number and the code of a second factor\nwhere the shop asks for them.
 */
public class QueryLogin implements IQueryLogin, Serializable {

    private String username;

    private String password;

    private String customerId;

    private String mfaAuthenticationCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMfaAuthenticationCode() {
        return mfaAuthenticationCode;
    }

    public void setMfaAuthenticationCode(String mfaAuthenticationCode) {
        this.mfaAuthenticationCode = mfaAuthenticationCode;
    }

    /**
     * The user name of a password login is the email address.
     */
    @Override
    public String getEmail() {
        return username;
    }
}
