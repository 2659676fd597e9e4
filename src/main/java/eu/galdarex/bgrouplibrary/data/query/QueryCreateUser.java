/*
 * Mutable request object that gathers the data for creating a user: login and password, contact
 * and address data, a separate delivery address, company and VAT data, and consent flags. It has
 * no logic of its own; each getter returns exactly what its setter last stored. Unset String and
 * Boolean fields stay null and unset boolean fields stay false, so a caller building the request
 * must set every field it needs before handing the object on.
 */
package eu.galdarex.bgrouplibrary.data.query;

public class QueryCreateUser {
    /**
     * The primitive flags (acceptedTac, isCustomer, isPrivacyConditionsAccepted, trader) cannot be
     * null and read false until set.
     */
    private boolean acceptedTac;
    private String additionalVatId;
    private String birthday;
    private String companyName;
    /**
     * Boxed Boolean, unlike the flags above: it has a third state, null, when never set, and
     * unboxing it while null throws NullPointerException.
     */
    private Boolean contactAsShippingAddress;
    private String customerId;
    private String customerType;
    /**
     * The delivery fields are stored apart from street, postalCode and town; nothing here copies
     * one set into the other, whatever contactAsShippingAddress holds.
     */
    private String deliveryName;
    private String deliveryPostalCode;
    private String deliveryStreet;
    private String deliveryTown;
    private String department;
    private String email;
    /**
     * Kept next to email as a second entry; no method here compares the two, just as password and
     * passwordAgain are not compared.
     */
    private String emailRepitition;
    private String fax;
    private String firstName;
    private String forgotCustomerSettings;
    private String genderCode;
    private String guid;
    private boolean isCustomer;
    private boolean isPrivacyConditionsAccepted;
    private String lastName;
    private String login;
    private String mobile;
    /**
     * Password values are held as plain Strings for the life of this object.
     */
    private String password;
    private String passwordAgain;
    private String phone;
    private String postalCode;
    private String postalCode2;
    /**
     * Boxed like contactAsShippingAddress, so it reads null until set.
     */
    private Boolean secondRun;
    private String street;
    private String titleCode;
    private String town;
    private boolean trader;
    private String vatId;

    /**
     * Has one constant; customerType is stored as a plain String, so nothing in this class ties
     * its value to this enum.
     */
    public enum CostumerType {
        B2B
    }

    public String getAdditionalVatId() {
        return this.additionalVatId;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    /**
     * Returns null if setContactAsShippingAddress was never called or was given null.
     */
    public Boolean getContactAsShippingAddress() {
        return this.contactAsShippingAddress;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getCustomerType() {
        return this.customerType;
    }

    public String getDeliveryName() {
        return this.deliveryName;
    }

    public String getDeliveryPostalCode() {
        return this.deliveryPostalCode;
    }

    public String getDeliveryStreet() {
        return this.deliveryStreet;
    }

    public String getDeliveryTown() {
        return this.deliveryTown;
    }

    public String getDepartment() {
        return this.department;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEmailRepitition() {
        return this.emailRepitition;
    }

    public String getFax() {
        return this.fax;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getForgotCustomerSettings() {
        return this.forgotCustomerSettings;
    }

    public String getGenderCode() {
        return this.genderCode;
    }

    public String getGuid() {
        return this.guid;
    }

    /**
     * Getter for isCustomer, named with a get prefix on a boolean; its setter is setIsCustomer.
     */
    public boolean getIsCustomer() {
        return this.isCustomer;
    }

    /**
     * Reads the value stored by setPrivacyConditionsAccepted.
     */
    public boolean getIsPrivacyConditionsAccepted() {
        return this.isPrivacyConditionsAccepted;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getLogin() {
        return this.login;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPasswordAgain() {
        return this.passwordAgain;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getPostalCode2() {
        return this.postalCode2;
    }

    /**
     * Returns null if setSecondRun was never called or was given null.
     */
    public Boolean getSecondRun() {
        return this.secondRun;
    }

    public String getStreet() {
        return this.street;
    }

    public String getTitleCode() {
        return this.titleCode;
    }

    public String getTown() {
        return this.town;
    }

    /**
     * Returns the VAT id as stored, null when unset; additionalVatId is kept in its own field.
     */
    public String getVatId() {
        return this.vatId;
    }

    /**
     * Defaults to false, so the terms flag must be set explicitly for it to read true.
     */
    public boolean isAcceptedTac() {
        return this.acceptedTac;
    }

    public boolean isTrader() {
        return this.trader;
    }

    /**
     * Setters store their argument as given; none trims, validates or rejects null.
     */
    public void setAcceptedTac(boolean acceptedTac) {
        this.acceptedTac = acceptedTac;
    }

    public void setAdditionalVatId(String additionalVatId) {
        this.additionalVatId = additionalVatId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Passing null here returns the field to its unset state.
     */
    public void setContactAsShippingAddress(Boolean contactAsShippingAddress) {
        this.contactAsShippingAddress = contactAsShippingAddress;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryPostalCode(String deliveryPostalCode) {
        this.deliveryPostalCode = deliveryPostalCode;
    }

    public void setDeliveryStreet(String deliveryStreet) {
        this.deliveryStreet = deliveryStreet;
    }

    public void setDeliveryTown(String deliveryTown) {
        this.deliveryTown = deliveryTown;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailRepitition(String emailRepitition) {
        this.emailRepitition = emailRepitition;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setForgotCustomerSettings(String forgotCustomerSettings) {
        this.forgotCustomerSettings = forgotCustomerSettings;
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIsCustomer(boolean isCustomer) {
        this.isCustomer = isCustomer;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Stores the reference only; the value stays in this object until replaced.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordAgain(String passwordAgain) {
        this.passwordAgain = passwordAgain;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPostalCode2(String postalCode2) {
        this.postalCode2 = postalCode2;
    }

    /**
     * Writes isPrivacyConditionsAccepted, the field read by getIsPrivacyConditionsAccepted.
     */
    public void setPrivacyConditionsAccepted(boolean isPrivacyConditionsAccepted) {
        this.isPrivacyConditionsAccepted = isPrivacyConditionsAccepted;
    }

    public void setSecondRun(Boolean secondRun) {
        this.secondRun = secondRun;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTitleCode(String titleCode) {
        this.titleCode = titleCode;
    }

    public void setTown(String town) {
        this.town = town;
    }

    /**
     * Sets a plain flag; it does not fill or clear companyName, vatId or additionalVatId.
     */
    public void setTrader(boolean trader) {
        this.trader = trader;
    }

    public void setVatId(String vatId) {
        this.vatId = vatId;
    }
}
