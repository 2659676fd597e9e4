package com.calvitro.mobile.lib.commerce.data.user;

import java.io.Serializable;
import java.util.List;

/**
 * A department (subsidiary) of the user's unit that orders can be placed for, with its addresses.
 * The user's own unit appears as a department flagged as own, named by a localization key and
 * carrying the unit's name as nameOfUnit.
 */
public class Department implements Serializable {

    private String uid;

    private String name;

    private String nameOfUnit;

    private boolean ownDepartment;

    private List<Address> addresses;

    private Address billingAddress;

    public Department(String uid, String name, boolean ownDepartment) {
        this.uid = uid;
        this.name = name;
        this.ownDepartment = ownDepartment;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNameOfUnit() {
        return nameOfUnit;
    }

    public void setNameOfUnit(String nameOfUnit) {
        this.nameOfUnit = nameOfUnit;
    }

    public boolean isOwnDepartment() {
        return ownDepartment;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    @Override
    public String toString() {
        return uid + " - " + name;
    }

    /** The stored choice is looked up again in a freshly loaded list (DepartmentResponseReceiver): same uid, same department. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Department that = (Department) o;
        return uid != null && uid.equals(that.uid);
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : System.identityHashCode(this);
    }
}
