package com.calvitro.mobile.lib.commerce.data.user;

import java.io.Serializable;

/**
 * Bean Hybris OCC Address mapping, with the shop's fields (internal identifier, additional
 * information, district, department). Two addresses are equal when their ids are.
 */
public class Address implements Serializable {

    private String id;

    private String companyName;

    private String firstName;

    private String lastName;

    private String street;

    private String streetAndNumber;

    private String postalCode;

    private String town;

    private String district;

    private String phone;

    private String formattedAddress;

    private String internalIdentifier;

    private String supInformation;

    private String departmentUid;

    private Boolean userAddress;

    private Boolean defaultAddress;

    private boolean changeable = true;

    private boolean temporary;
    private Boolean shippingAddress;

    public Address() {
    }

    public Address(Boolean userAddress, Boolean defaultAddress) {
        this.userAddress = userAddress;
        this.defaultAddress = defaultAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * The street line as the server sent it, else the street.
     */
    public String getStreetAndNumber() {
        return streetAndNumber != null ? streetAndNumber : street;
    }

    public void setStreetAndNumber(String streetAndNumber) {
        this.streetAndNumber = streetAndNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The one-line address as the server sent it, else street, postal code and town joined.
     */
    public String getFormattedAddress() {
        if (formattedAddress != null) {
            return formattedAddress;
        }
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{companyName, street, postalCode, town}) {
            if (part != null && !part.isEmpty()) {
                builder.append(builder.length() > 0 ? ", " : "").append(part);
            }
        }
        return builder.toString();
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public void setInternalIdentifier(String internalIdentifier) {
        this.internalIdentifier = internalIdentifier;
    }

    public String getSupInformation() {
        return supInformation;
    }

    public void setSupInformation(String supInformation) {
        this.supInformation = supInformation;
    }

    public String getDepartmentUid() {
        return departmentUid;
    }

    public void setDepartmentUid(String departmentUid) {
        this.departmentUid = departmentUid;
    }

    /**
     * True for an address of the user's profile, false or null for one of a department.
     */
    public Boolean getUserAddress() {
        return userAddress;
    }

    public boolean isUserAddress() {
        return Boolean.TRUE.equals(userAddress);
    }

    public void setUserAddress(Boolean userAddress) {
        this.userAddress = userAddress;
    }

    /**
     * Never null: an address without the flag is not the default one.
     */
    public Boolean getDefaultAddress() {
        return Boolean.TRUE.equals(defaultAddress);
    }

    public void setDefaultAddress(Boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public boolean isChangeable() {
        return changeable;
    }

    public void setChangeable(boolean changeable) {
        this.changeable = changeable;
    }

    /**
     * A temporary address is one entered for a single checkout; it is not stored with the user.
     */
    /** Whether the backend allows this address for delivery (OCC "shippingAddress"). */
    public boolean isShippingAddress() {
        return Boolean.TRUE.equals(shippingAddress);
    }

    /**
     * Usable as a delivery address: it names a recipient (company or person) and has street,
     * postal code and town.
     */
    public boolean isValid() {
        boolean named = notBlank(companyName) || notBlank(firstName) || notBlank(lastName);
        return named && notBlank(getStreetAndNumber()) && notBlank(postalCode) && notBlank(town);
    }

    private static boolean notBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Address that = (Address) o;
        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
