/*
 * Holds one sales company's settings as read-only values: identity, country and language codes,
 * currency symbol, contact data, date pattern, order limits, after-sales settings and a set of
 * boolean feature switches. The class has no setters, so callers can only read it. The static
 * getCompanyValue turns a company, or its absence, into a lower-case key. Because the class is
 * Serializable, a company can be passed or stored whole, and its after-sales settings go with it.
 */
package com.calvitro.mobile.lib.commerce.data.company;

import eu.galdarex.bgrouplibrary.data.aftersales.AfterSalesSettings;

import java.io.Serializable;
import java.util.Locale;

/**
 * The sales company the app is run for: its contact data, the formats it uses and the switches
 * that turn shop features on or off for it.
 */
public class SalesCompany implements Serializable {

    private String uid;
    private String countryCode;
    private String languageCode;
    private String currencySymbol;
    private String displayEmail;
    private String displayPhone;
    private String dateFormat;
    /**
     * A primitive int, so it reads 0 when nothing sets it.
     */
    private int maxCustomerOrderNumberLength;
    /**
     * Boxed, so null means no minimum was given, which is not the same as 0.0.
     */
    private Double aboMinimumOrderAmount;
    private String subscriptionBagHint;
    /**
     * Three states: true, false, or null when no value was given. Callers must check for null
     * before unboxing.
     */
    private Boolean showPlannedOrders;
    /**
     * This is a non-transient field of a Serializable class, so serializing the company serializes
     * this object too.
     */
    private AfterSalesSettings afterSalesSettings;
    private boolean forceHideStock;
    private boolean alreadyCustomerOption;
    private boolean showNetGrossToggle;
    private boolean supportForAccountless;
    private boolean supportForB2C;
    private boolean avoidVoucherAndGiftCombination;
    private boolean dqsActive;
    private boolean hideCustNoInLostPassword;
    private boolean showFullNameInHeader;
    private boolean showOrderCommentField;
    private boolean showOtherPrices;
    private boolean showPrivacyStatementInCart;
    private boolean useAnonymousCart;
    private boolean voucherDescriptionVisible;
    private boolean showInvoiceDownloadOnOrderDetailPage;
    private boolean showingMissingCartValueForNextGiftLevel;
    private boolean textRecognitionActive;
    private boolean showEnvironmentalInfo;

    /**
     * The key scans are stored under for a company: its uid in lower case, "unknown" without a
     * company.
     */
    public static String getCompanyValue(SalesCompany company) {
        // Locale.ROOT keeps the key the same on every device, so locale-specific case rules (such
        // as Turkish dotted and dotless i) cannot change it. For example, uid "DE01" gives "de01",
        // and a null company gives "unknown". A non-null company must have a uid, because getUid()
        // is lower-cased directly.
        return company != null ? company.getUid().toLowerCase(Locale.ROOT) : "unknown";
    }

    public String getUid() {
        return uid;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDisplayEmail() {
        return displayEmail;
    }

    public String getDisplayPhone() {
        return displayPhone;
    }

    /**
     * The date pattern (SimpleDateFormat) dates are shown in.
     */
    public String getDateFormat() {
        return dateFormat;
    }

    public int getMaxCustomerOrderNumberLength() {
        return maxCustomerOrderNumberLength;
    }

    /**
     * Unboxing this into a double throws NullPointerException when no amount was given.
     */
    public Double getAboMinimumOrderAmount() {
        return aboMinimumOrderAmount;
    }

    public String getSubscriptionBagHint() {
        return subscriptionBagHint;
    }

    /**
     * Null when the server leaves it open.
     */
    public Boolean getShowPlannedOrders() {
        return showPlannedOrders;
    }

    public AfterSalesSettings getAfterSalesSettings() {
        return afterSalesSettings;
    }

    public boolean forceHideStock() {
        return forceHideStock;
    }

    public boolean hasAlreadyCustomerOption() {
        return alreadyCustomerOption;
    }

    public boolean hasShowNetGrossToggle() {
        return showNetGrossToggle;
    }

    public boolean hasSupportForAccountless() {
        return supportForAccountless;
    }

    public boolean hasSupportForB2C() {
        return supportForB2C;
    }

    public boolean isAvoidVoucherAndGiftCombination() {
        return avoidVoucherAndGiftCombination;
    }

    public boolean isDqsActive() {
        return dqsActive;
    }

    public boolean isHideCustNoInLostPassword() {
        return hideCustNoInLostPassword;
    }

    public boolean isShowFullNameInHeader() {
        return showFullNameInHeader;
    }

    /** Whether products show the environmental-label information (title and info text). */
    public boolean isShowEnvironmentalInfo() {
        return showEnvironmentalInfo;
    }

    public boolean isShowOrderCommentField() {
        return showOrderCommentField;
    }

    public boolean isShowOtherPrices() {
        return showOtherPrices;
    }

    public boolean isShowPrivacyStatementInCart() {
        return showPrivacyStatementInCart;
    }

    public boolean isUseAnonymousCart() {
        return useAnonymousCart;
    }

    public boolean isVoucherDescriptionVisible() {
        return voucherDescriptionVisible;
    }

    public boolean isShowInvoiceDownloadOnOrderDetailPage() {
        return showInvoiceDownloadOnOrderDetailPage;
    }

    public boolean isShowingMissingCartValueForNextGiftLevel() {
        return showingMissingCartValueForNextGiftLevel;
    }

    public boolean isTextRecognitionActive() {
        return textRecognitionActive;
    }
}
