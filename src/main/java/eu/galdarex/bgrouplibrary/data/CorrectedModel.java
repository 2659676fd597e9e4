/*
 * Holds one correction candidate as mutable state: names and address can be rewritten through
 * setters, the other registration fields only read, and a selection flag set as the user chooses.
 */
package eu.galdarex.bgrouplibrary.data;

import java.io.Serializable;

/**
 * One address the registration offers for correction (the server's suggestion or the entered one)
 * with the registration data it carries; selected marks the one the user picks.
 */
public class CorrectedModel implements Serializable {

    /**
     * Each field starts as null until assigned; getters return it exactly as stored, with no
     * trimming or defaults.
     */
    private String companyName;
    private String firstname;
    private String lastname;
    private String street;
    private String postalCode;
    private String city;
    private String department;
    private String vatId;
    private String additionalVatId;
    private String fax;
    private String mobile;
    private String birthday;
    /**
     * Defaults to false and belongs to this object alone, so selecting one model leaves other
     * models' flags unchanged.
     */
    private boolean selected;

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Setters store the value as given, null included, with no validation.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * From here on the getters have no setters, so these values come only from how the object was
     * filled.
     */
    public String getDepartment() {
        return department;
    }

    public String getVatId() {
        return vatId;
    }

    public String getAdditionalVatId() {
        return additionalVatId;
    }

    public String getFax() {
        return fax;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
