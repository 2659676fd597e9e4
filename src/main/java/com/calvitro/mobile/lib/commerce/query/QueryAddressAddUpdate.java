/*
 * Collects the fields for adding or updating an address. It exposes only setters, so values are
 * written here and read by whatever serializes the object.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * Request body that adds or updates an address of the user or of a department.
 */
public class QueryAddressAddUpdate implements Serializable {

    /**
     * Corresponds to what Address calls companyName.
     */
    private String company;

    /**
     * A single street line, where Address keeps street and streetAndNumber apart.
     */
    private String streetname;

    private String postalCode;

    private String town;

    private String internalIdentifier;

    private String supInformation;

    private String district;

    /**
     * A boxed Boolean, so a flag left unset stays null, which differs from false. defaultAddress
     * works the same way.
     */
    private Boolean userAddress;

    private Boolean defaultAddress;

    private String departmentUid;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setStreetname(String streetname) {
        this.streetname = streetname;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setInternalIdentifier(String internalIdentifier) {
        this.internalIdentifier = internalIdentifier;
    }

    public void setSupInformation(String supInformation) {
        this.supInformation = supInformation;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setUserAddress(Boolean userAddress) {
        this.userAddress = userAddress;
    }

    public void setDefaultAddress(Boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setDepartmentUid(String departmentUid) {
        this.departmentUid = departmentUid;
    }
}
