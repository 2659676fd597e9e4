/*
 * Pairs the current password, kept in the field old, with the new one.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The user's current and new password.
 */
public class QueryUserPasswordUpdate implements Serializable {

    private String old;

    /**
     * Nothing here compares the two values or checks that either is set.
     */
    private String newPassword;

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
