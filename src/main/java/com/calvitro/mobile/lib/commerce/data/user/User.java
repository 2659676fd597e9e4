/*
 * Holds one user's profile as a data object that extends Principal: names, contact details,
 * several addresses, currency, language, a checkout mode and many boolean permission and display
 * flags. Most members read or write a single field. A few combine fields: canBuyProduct joins the
 * cart flag with product-specific permissions, getCanNotBuyProductReason picks a message
 * identifier from that same flag, isKeyAccountSelected lets keyAccountOnly override the stored
 * selection, and getDefaultBillingAddress prefers a department's billing address. Many fields have
 * no setter here, so they get values only from whatever fills the object, such as Gson, whose
 * SerializedName annotation the enum uses. equals first defers to Principal and then compares
 * every field declared here, while hashCode mixes in only a subset of them.
 */
package com.calvitro.mobile.lib.commerce.data.user;

import com.google.gson.annotations.SerializedName;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.storesession.Currency;
import com.calvitro.mobile.lib.commerce.data.storesession.Language;

public class User extends Principal
{
	/**
	 * Each constant has a Gson SerializedName equal to its own name, so a JSON string maps to a
	 * constant only on an exact, case-sensitive match. The wire value stays fixed by the
	 * annotation even if a constant is renamed, as long as the annotation is left unchanged. Gson
	 * turns an unknown string into null.
	 */
	public enum CheckoutMode
	{
		@SerializedName("DISABLED")
		DISABLED,
		@SerializedName("DEFAULT")
		DEFAULT,
		@SerializedName("ANONYMOUS")
		ANONYMOUS,
		@SerializedName("PRICELIST")
		PRICELIST,
	}

	/**
	 * Like most fields below, this one is compared in equals and mixed into hashCode, so a new
	 * field needs a line in both methods.
	 */
	private String firstName;

	private String lastName;

	private String displayUid;

	private Currency currency;

	private Language language;

	private String title;

	private String titleCode;

	private Address defaultAddress;

	private String email;

	private String gender;

	private Unit unit;

	private Address defaultBillingAddress;

	private Address defaultContactAddress;

	private boolean forbiddenToChangeDeliveryAddress;

	/**
	 * Exposed through hasChemicalDatabase rather than through a getter of its own name.
	 */
	private boolean chemicalManagementActiveForCustomer;

	private boolean cmRiskAssessmentsAllowed;

	private boolean canOrderForDepartment;

	/**
	 * Drives both canBuyProduct and getCanNotBuyProductReason, so those two methods always agree
	 * on the cart case.
	 */
	private boolean useCart;

	/**
	 * Read by isUseNetPrice, which treats only the exact string "net" as net pricing.
	 */
	private String priceSwitch;

	private boolean voucherEnabled;

	private boolean canBuyB2bProducts;

	private boolean canBuyShadowProducts;

	private boolean showTermsInCart;

	/**
	 * A plain string, not the Department type taken by getDefaultBillingAddress. That method's
	 * parameter of the same name hides this field inside its body.
	 */
	private String department;

	private String position;

	private String cellPhone;

	private String telephone;

	private String fax;

	/**
	 * An explicit false is the same as the boolean default. The key-account flags below do the
	 * same.
	 */
	private boolean showAvailability = false;

	private String customerType;

	private boolean tempCustomer = false;

	private boolean keyAccountManagementActivated = false;

	/**
	 * When true, isKeyAccountSelected reports true whatever keyAccountSelected holds.
	 */
	private boolean keyAccountOnly = false;

	private String keyAccountUID;

	private String keyAccountName;

	private boolean keyAccountSelected;

	private boolean customerDataAdministration;

	private boolean hidePrices;

	/**
	 * Null when no value was given or when the string matched no constant. equals and hashCode
	 * both allow for null.
	 */
	private CheckoutMode checkoutMode;

	private boolean bookmarkCapable;

	private boolean genderVisible;

	private boolean disallowWriteReview;

	private boolean customerReviewEnabled;

	private boolean chemicalDatabaseOnlyUser;

	private boolean showProductPosAvailability;

	private boolean showProductAvailability;

	private Address defaultShippingAddress;

	private boolean userDataAdministration;

	/**
	 * Boxed, so it can stay null when unset. The getter passes null through, and a caller that
	 * unboxes it to boolean would then throw a NullPointerException.
	 */
	private Boolean hasToVerifyOwnOrder;

	public Boolean getHasToVerifyOwnOrder()
	{
		return hasToVerifyOwnOrder;
	}

	public boolean isCustomerReviewEnabled()
	{
		return customerReviewEnabled;
	}

	public void setCustomerReviewEnabled(final boolean customerReviewEnabled)
	{
		this.customerReviewEnabled = customerReviewEnabled;
	}

	public boolean isDisallowWriteReview()
	{
		return disallowWriteReview;
	}

	public void setDisallowWriteReview(final boolean disallowWriteReview)
	{
		this.disallowWriteReview = disallowWriteReview;
	}

	public void setFirstName(final String firstName)
	{
		this.firstName = firstName;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setLastName(final String lastName)
	{
		this.lastName = lastName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setDisplayUid(final String displayUid)
	{
		this.displayUid = displayUid;
	}

	/**
	 * Has no setter in this class.
	 */
	public boolean isBookmarkCapable() {
		return bookmarkCapable;
	}

	public String getDisplayUid()
	{
		return displayUid;
	}

	public void setCurrency(final Currency currency)
	{
		this.currency = currency;
	}

	public Currency getCurrency()
	{
		return currency;
	}

	public void setLanguage(final Language language)
	{
		this.language = language;
	}

	public Language getLanguage()
	{
		return language;
	}

	public void setTitle(final String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitleCode(final String titleCode)
	{
		this.titleCode = titleCode;
	}

	public String getTitleCode()
	{
		return titleCode;
	}

	public void setDefaultAddress(final Address defaultAddress)
	{
		this.defaultAddress = defaultAddress;
	}

	public boolean isHidePrices()
	{
		return hidePrices;
	}

	public CheckoutMode getCheckoutMode()
	{
		return checkoutMode;
	}

	public Address getDefaultAddress()
	{
		return defaultAddress;
	}

	public String getEmail()
	{
		return email;
	}

	public String getGender()
	{
		return gender;
	}

	public Unit getUnit()
	{
		return unit;
	}

	/**
	 * Uses the department's billing address only when both the department and its address are
	 * non-null. Otherwise it falls back to the user's own default, which may itself be null. For
	 * example, passing null or a department without a billing address returns
	 * defaultBillingAddress.
	 */
	public Address getDefaultBillingAddress(final Department department)
	{
		if (department != null && department.getBillingAddress() != null)
		{
			return department.getBillingAddress();
		}
		return defaultBillingAddress;
	}

	public boolean isCustomerDataAdministration()
	{
		return customerDataAdministration;
	}

	public boolean isForbiddenToChangeDeliveryAddress()
	{
		return forbiddenToChangeDeliveryAddress;
	}

	public boolean canOrderForDepartment()
	{
		return canOrderForDepartment;
	}

	public void setUseCart(boolean useCart)
	{
		this.useCart = useCart;
	}

	public boolean useCart()
	{
		return useCart;
	}

	public String getPriceSwitch()
	{
		return priceSwitch;
	}

	public boolean isVoucherEnabled()
	{
		return voucherEnabled;
	}

	public boolean isCanBuyB2bProducts()
	{
		return canBuyB2bProducts;
	}

	public boolean canBuyShadowProducts()
	{
		return canBuyShadowProducts;
	}

	public boolean showTermsInCart()
	{
		return showTermsInCart;
	}

	public boolean isShowAvailability()
	{
		return showAvailability;
	}

	public String getCustomerType()
	{
		return customerType;
	}

	public void setCustomerType(String customerType)
	{
		this.customerType = customerType;
	}

	public boolean isTempCustomer()
	{
		return tempCustomer;
	}

	public String getDepartment()
	{
		return department;
	}

	public String getPosition()
	{
		return position;
	}

	public String getCellPhone()
	{
		return cellPhone;
	}

	public String getTelephone()
	{
		return telephone;
	}

	public String getFax()
	{
		return fax;
	}

	/**
	 * Returns true for anonymous users before the product is touched, so product may be null only
	 * in that case. For any other user a null product throws a NullPointerException.
	 */
	public boolean canBuyProduct(final Product product)
	{
		if (isAnonymous())
		{
			return true;
		}
		// Starts from the cart flag and ANDs in each product restriction that applies. If useCart
		// is false, the result is false no matter what the product is.
		boolean result = useCart;
		// Worked case: with useCart true, a shadow product and canBuyShadowProducts false, result
		// becomes true & false = false. A product that is both shadow and B2B-only needs both
		// flags.
		if (product.isShadowProduct())
		{
			result &= canBuyShadowProducts;
		}
		if (product.isB2bOnly())
		{
			result &= canBuyB2bProducts;
		}
		return result;
	}

	/**
	 * Chooses the identifier only from useCart. It does not look at the product or at anonymity,
	 * so a failed shadow or B2B check gets the general "user not allowed" identifier. When useCart
	 * is false, the cart identifier wins even if product flags would also fail.
	 */
	public String getCanNotBuyProductReason()
	{
		return !useCart ? "cart_validation_use_cart_not_allowed" : "cart_validation_user_not_allowed_to_buy_product";
	}

	/**
	 * Calling equals on the literal means a null priceSwitch gives false rather than throwing.
	 * Values such as "NET" or "gross" also give false.
	 */
	public boolean isUseNetPrice()
	{
		return "net".equals(priceSwitch);
	}

	public boolean isKeyAccountManagementActivated()
	{
		return keyAccountManagementActivated;
	}

	public void setKeyAccountManagementActivated(boolean keyAccountManagementActivated)
	{
		this.keyAccountManagementActivated = keyAccountManagementActivated;
	}

	public boolean isKeyAccountOnly()
	{
		return keyAccountOnly;
	}

	public void setKeyAccountOnly(boolean keyAccountOnly)
	{
		this.keyAccountOnly = keyAccountOnly;
	}

	public String getKeyAccountUID()
	{
		return keyAccountUID;
	}

	public void setKeyAccountUID(String keyAccountUID)
	{
		this.keyAccountUID = keyAccountUID;
	}

	public String getKeyAccountName()
	{
		return keyAccountName;
	}

	public void setKeyAccountName(String keyAccountName)
	{
		this.keyAccountName = keyAccountName;
	}

	/**
	 * keyAccountOnly takes priority, so setKeyAccountSelected(false) has no visible effect while
	 * keyAccountOnly is true. equals still compares the raw field, so two such users with
	 * different stored selections are unequal even though this getter returns the same value.
	 */
	public boolean isKeyAccountSelected()
	{
		if (isKeyAccountOnly())
		{
			return true;
		}
		return keyAccountSelected;
	}

	public void setKeyAccountSelected(boolean keyAccountSelected)
	{
		this.keyAccountSelected = keyAccountSelected;
	}

	public boolean hasChemicalDatabase()
	{
		return chemicalManagementActiveForCustomer;
	}

	public boolean isGenderVisible()
	{
		return genderVisible;
	}

	public void setGenderVisible(boolean genderVisible)
	{
		this.genderVisible = genderVisible;
	}

	public boolean isShowProductPosAvailability()
	{
		return showProductPosAvailability;
	}

	public void setShowProductPosAvailability(boolean showProductPosAvailability)
	{
		this.showProductPosAvailability = showProductPosAvailability;
	}

	public boolean isShowProductAvailability()
	{
		return showProductAvailability;
	}

	public void setShowProductAvailability(boolean showProductAvailability)
	{
		this.showProductAvailability = showProductAvailability;
	}

	public boolean isChemicalDatabaseOnlyUser()
	{
		return chemicalDatabaseOnlyUser;
	}

	public void setChemicalDatabaseOnlyUser(boolean chemicalDatabaseOnlyUser)
	{
		this.chemicalDatabaseOnlyUser = chemicalDatabaseOnlyUser;
	}

	public boolean isCmRiskAssessmentsAllowed()
	{
		return cmRiskAssessmentsAllowed;
	}

	public void setCmRiskAssessmentsAllowed(boolean cmRiskAssessmentsAllowed)
	{
		this.cmRiskAssessmentsAllowed = cmRiskAssessmentsAllowed;
	}

	public boolean isUserDataAdministration()
	{
		return userDataAdministration;
	}

	public void setUserDataAdministration(boolean userDataAdministration)
	{
		this.userDataAdministration = userDataAdministration;
	}

	public Address getDefaultShippingAddress()
	{
		return defaultShippingAddress;
	}

	public void setDefaultShippingAddress(Address defaultShippingAddress)
	{
		this.defaultShippingAddress = defaultShippingAddress;
	}

	public Address getDefaultContactAddress() {
		return defaultContactAddress;
	}

	public void setDefaultContactAddress(Address defaultContactAddress) {
		this.defaultContactAddress = defaultContactAddress;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a User.
	 * Principal's own equals must pass before any field here is compared.
	 */
	@Override
	public boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Handles null and foreign types before the cast below, so the cast cannot fail.
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		// Principal's fields are checked first. A mismatch there ends the comparison before the
		// longer field-by-field checks.
		if (!super.equals(o))
		{
			return false;
		}

		final User user = (User) o;

		// Primitive flags are compared directly. Their order affects only which mismatch returns
		// first, not the result.
		if (forbiddenToChangeDeliveryAddress != user.forbiddenToChangeDeliveryAddress)
		{
			return false;
		}
		if (chemicalManagementActiveForCustomer != user.chemicalManagementActiveForCustomer)
		{
			return false;
		}
		if (cmRiskAssessmentsAllowed != user.cmRiskAssessmentsAllowed)
		{
			return false;
		}
		if (canOrderForDepartment != user.canOrderForDepartment)
		{
			return false;
		}
		if (useCart != user.useCart)
		{
			return false;
		}
		if (voucherEnabled != user.voucherEnabled)
		{
			return false;
		}
		if (canBuyB2bProducts != user.canBuyB2bProducts)
		{
			return false;
		}
		if (canBuyShadowProducts != user.canBuyShadowProducts)
		{
			return false;
		}
		if (showTermsInCart != user.showTermsInCart)
		{
			return false;
		}
		if (showAvailability != user.showAvailability)
		{
			return false;
		}
		if (showProductAvailability != user.showProductAvailability)
		{
			return false;
		}
		if (showProductPosAvailability != user.showProductPosAvailability)
		{
			return false;
		}
		if (tempCustomer != user.tempCustomer)
		{
			return false;
		}
		if (keyAccountManagementActivated != user.keyAccountManagementActivated)
		{
			return false;
		}
		if (keyAccountOnly != user.keyAccountOnly)
		{
			return false;
		}
		if (keyAccountSelected != user.keyAccountSelected)
		{
			return false;
		}
		if (customerDataAdministration != user.customerDataAdministration)
		{
			return false;
		}
		if (hidePrices != user.hidePrices)
		{
			return false;
		}
		if (bookmarkCapable != user.bookmarkCapable)
		{
			return false;
		}
		if (genderVisible != user.genderVisible)
		{
			return false;
		}
		// Object fields use the null-safe pattern: two nulls count as equal, and a null on one
		// side only counts as different. Currency, Language, Unit and Address are compared through
		// their own equals.
		if (firstName != null ? !firstName.equals(user.firstName) : user.firstName != null)
		{
			return false;
		}
		if (lastName != null ? !lastName.equals(user.lastName) : user.lastName != null)
		{
			return false;
		}
		if (displayUid != null ? !displayUid.equals(user.displayUid) : user.displayUid != null)
		{
			return false;
		}
		if (currency != null ? !currency.equals(user.currency) : user.currency != null)
		{
			return false;
		}
		if (language != null ? !language.equals(user.language) : user.language != null)
		{
			return false;
		}
		if (title != null ? !title.equals(user.title) : user.title != null)
		{
			return false;
		}
		if (titleCode != null ? !titleCode.equals(user.titleCode) : user.titleCode != null)
		{
			return false;
		}
		if (defaultAddress != null ? !defaultAddress.equals(user.defaultAddress) : user.defaultAddress != null)
		{
			return false;
		}
		if (defaultContactAddress != null ? !defaultContactAddress.equals(user.defaultContactAddress) : user.defaultContactAddress != null)
		{
			return false;
		}
		if (email != null ? !email.equals(user.email) : user.email != null)
		{
			return false;
		}
		if (gender != null ? !gender.equals(user.gender) : user.gender != null)
		{
			return false;
		}
		if (unit != null ? !unit.equals(user.unit) : user.unit != null)
		{
			return false;
		}
		if (defaultBillingAddress != null ? !defaultBillingAddress.equals(user.defaultBillingAddress) : user.defaultBillingAddress != null)
		{
			return false;
		}
		if (priceSwitch != null ? !priceSwitch.equals(user.priceSwitch) : user.priceSwitch != null)
		{
			return false;
		}
		if (department != null ? !department.equals(user.department) : user.department != null)
		{
			return false;
		}
		if (position != null ? !position.equals(user.position) : user.position != null)
		{
			return false;
		}
		if (cellPhone != null ? !cellPhone.equals(user.cellPhone) : user.cellPhone != null)
		{
			return false;
		}
		if (telephone != null ? !telephone.equals(user.telephone) : user.telephone != null)
		{
			return false;
		}
		if (fax != null ? !fax.equals(user.fax) : user.fax != null)
		{
			return false;
		}
		if (customerType != null ? !customerType.equals(user.customerType) : user.customerType != null)
		{
			return false;
		}
		if (keyAccountUID != null ? !keyAccountUID.equals(user.keyAccountUID) : user.keyAccountUID != null)
		{
			return false;
		}
		if (keyAccountName != null ? !keyAccountName.equals(user.keyAccountName) : user.keyAccountName != null)
		{
			return false;
		}
		if (disallowWriteReview != user.disallowWriteReview) {
			return false;
		}
		if (customerReviewEnabled != user.customerReviewEnabled) {
			return false;
		}
		if (chemicalDatabaseOnlyUser != user.chemicalDatabaseOnlyUser) {
			return false;
		}
		if (userDataAdministration != user.userDataAdministration) {
			return false;
		}
		if (defaultShippingAddress != null ? !defaultShippingAddress.equals(user.defaultShippingAddress) : user.defaultShippingAddress != null) {
			return false;
		}
		// These two flags and hasToVerifyOwnOrder are compared here but are not mixed into
		// hashCode. That stays consistent, because equal users also agree on every field that
		// hashCode does use.
		if (hasToFollowMigrationFlow != user.hasToFollowMigrationFlow) {
			return false;
		}
		if (passwordMustBeChanged != user.passwordMustBeChanged) {
			return false;
		}
		if (hasToVerifyOwnOrder != null ? !hasToVerifyOwnOrder.equals(user.hasToVerifyOwnOrder) : user.hasToVerifyOwnOrder != null) {
			return false;
		}
		// The last check returns its own result directly, so reaching this line means every
		// earlier field matched.
		return checkoutMode != null ? checkoutMode.equals(user.checkoutMode) : user.checkoutMode == null;
	}

	/**
	 * Combines fields with the usual multiply-by-31 chain, letting int overflow wrap silently. It
	 * does not call Principal's hashCode and skips the three fields noted in equals. Any field
	 * added here must also be compared in equals, or equal users could hash differently.
	 */
	@Override
	public int hashCode()
	{
		// Null fields contribute 0. For example, a null firstName followed by lastName "A" gives
		// 0, then 31 * 0 + 65 = 65 before displayUid is folded in.
		int result = (firstName != null ? firstName.hashCode() : 0);
		result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
		result = 31 * result + (displayUid != null ? displayUid.hashCode() : 0);
		result = 31 * result + (currency != null ? currency.hashCode() : 0);
		result = 31 * result + (language != null ? language.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (titleCode != null ? titleCode.hashCode() : 0);
		result = 31 * result + (defaultAddress != null ? defaultAddress.hashCode() : 0);
		result = 31 * result + (email != null ? email.hashCode() : 0);
		result = 31 * result + (gender != null ? gender.hashCode() : 0);
		result = 31 * result + (unit != null ? unit.hashCode() : 0);
		result = 31 * result + (defaultBillingAddress != null ? defaultBillingAddress.hashCode() : 0);
		result = 31 * result + (defaultContactAddress != null ? defaultContactAddress.hashCode() : 0);
		// Each boolean contributes 1 or 0, so flipping any one flag changes the hash.
		result = 31 * result + (forbiddenToChangeDeliveryAddress ? 1 : 0);
		result = 31 * result + (chemicalManagementActiveForCustomer ? 1 : 0);
		result = 31 * result + (cmRiskAssessmentsAllowed ? 1 : 0);
		result = 31 * result + (canOrderForDepartment ? 1 : 0);
		result = 31 * result + (useCart ? 1 : 0);
		result = 31 * result + (priceSwitch != null ? priceSwitch.hashCode() : 0);
		result = 31 * result + (voucherEnabled ? 1 : 0);
		result = 31 * result + (canBuyB2bProducts ? 1 : 0);
		result = 31 * result + (canBuyShadowProducts ? 1 : 0);
		result = 31 * result + (showTermsInCart ? 1 : 0);
		result = 31 * result + (department != null ? department.hashCode() : 0);
		result = 31 * result + (position != null ? position.hashCode() : 0);
		result = 31 * result + (cellPhone != null ? cellPhone.hashCode() : 0);
		result = 31 * result + (telephone != null ? telephone.hashCode() : 0);
		result = 31 * result + (fax != null ? fax.hashCode() : 0);
		result = 31 * result + (showAvailability ? 1 : 0);
		result = 31 * result + (showProductAvailability ? 1 : 0);
		result = 31 * result + (showProductPosAvailability ? 1 : 0);
		result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
		result = 31 * result + (tempCustomer ? 1 : 0);
		result = 31 * result + (keyAccountManagementActivated ? 1 : 0);
		result = 31 * result + (keyAccountOnly ? 1 : 0);
		result = 31 * result + (keyAccountUID != null ? keyAccountUID.hashCode() : 0);
		result = 31 * result + (keyAccountName != null ? keyAccountName.hashCode() : 0);
		result = 31 * result + (keyAccountSelected ? 1 : 0);
		result = 31 * result + (customerDataAdministration ? 1 : 0);
		result = 31 * result + (hidePrices ? 1 : 0);
		result = 31 * result + (bookmarkCapable ? 1 : 0);
		result = 31 * result + (genderVisible ? 1 : 0);
		result = 31 * result + (disallowWriteReview ? 1 : 0);
		result = 31 * result + (customerReviewEnabled ? 1 : 0);
		result = 31 * result + (chemicalDatabaseOnlyUser ? 1 : 0);
		result = 31 * result + (checkoutMode != null ? checkoutMode.hashCode() : 0);
		result = 31 * result + (defaultShippingAddress != null ? defaultShippingAddress.hashCode() : 0);
		result = 31 * result + (userDataAdministration ? 1 : 0);
		return result;
	}

	/** Set by the backend when the account must go through the account migration first. */
	private boolean hasToFollowMigrationFlow;

	/** Set by the backend when the user has to choose a new password after login. */
	private boolean passwordMustBeChanged;

	/**
	 * The method name matches the field name, with no "is" or "get" prefix, like useCart and
	 * canBuyShadowProducts above.
	 */
	public boolean hasToFollowMigrationFlow()
	{
		return hasToFollowMigrationFlow;
	}

	public boolean isPasswordMustBeChanged()
	{
		return passwordMustBeChanged;
	}
}
