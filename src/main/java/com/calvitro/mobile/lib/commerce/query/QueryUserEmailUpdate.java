/*
 * Carries only the new address; nothing here checks its format, so null or empty values pass
 * through as set.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The user's new email address.
 */
public class QueryUserEmailUpdate implements Serializable {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
