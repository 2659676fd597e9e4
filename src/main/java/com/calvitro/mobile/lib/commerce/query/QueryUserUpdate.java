/*
 * Carries the profile fields to change, through setters only; the values are read from the fields,
 * as field-based serialization such as MapUtils.toMap does, where a field left null is dropped. In
 * that case renaming a field, departement included, changes the key it is sent under.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * Request body that changes the user's profile.
 */
public class QueryUserUpdate implements Serializable {

    private String titleCode;

    private String firstName;

    private String lastName;

    private String position;

    private String departement;

    private String telephone;

    private String cellPhone;

    private String fax;

    public void setTitleCode(String titleCode) {
        this.titleCode = titleCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setDepartement(String departement) {
        this.departement = departement;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }
}
