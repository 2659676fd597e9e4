package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * Login of an employee (employee id and password) on behalf of a customer, given by the
 * customer's email address and customer number.
 */
public class QueryCCLogin implements IQueryLogin, Serializable {

    private String email;

    private String employeeId;

    private String employeePassword;

    private String customerId;

    @Override
    public String getEmail() {
        return email;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeePassword() {
        return employeePassword;
    }

    public String getCustomerId() {
        return customerId;
    }
}
