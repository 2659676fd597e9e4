package com.calvitro.mobile.lib.commerce.query;

/**
 * A login request: a password login or a login of an employee for a customer.
 */
public interface IQueryLogin {

    /**
     * The email address the session is opened for.
     */
    String getEmail();
}
