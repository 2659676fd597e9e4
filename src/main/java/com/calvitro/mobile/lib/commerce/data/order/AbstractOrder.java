/*
 * Base data for carts and orders: site, code, entries, applied vouchers, delivery and payment
 * choices and a price summary, with Order adding placement details on top. Nearly every member
 * plainly stores or returns a field. The voucher list is the exception: the object owns it, the
 * setter refills it by copying, and every read marks its vouchers active.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import com.calvitro.mobile.lib.commerce.data.payment.PaymentType;
import com.calvitro.mobile.lib.commerce.data.product.Price;
import com.calvitro.mobile.lib.commerce.data.store.PointOfService;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AbstractOrder implements Serializable {

    private String site;

    private String code;

    /**
     * Final and never null: the setter refills this same list instead of swapping it, so a list
     * obtained earlier from the getter sees later replacements.
     */
    private final List<Voucher> appliedVouchers = new ArrayList<>();

    private Price totalDiscounts;

    private DeliveryMode deliveryMode;

    private Address deliveryAddress;

    /**
     * Boxed, so it stays null until set; unboxing an unset value throws.
     */
    private Integer totalItems;

    /**
     * Unlike the vouchers, the entries list is stored and returned as given, so the caller and
     * this object share it.
     */
    private List<OrderEntry> entries;

    private PaymentType paymentType;

    private SummaryData summaryData;

    private String selectedDepartmentUID;

    private String deliveryPredictAddress;

    private String requiredDeliveryDate;

    private PointOfService deliveryPointOfService;

    private String freeDeliveryInfoTeaserMsg;


    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getSelectedDepartmentUID() {
        return selectedDepartmentUID;
    }

    public void setAppliedVouchers(final List<Voucher> appliedVouchers) {
        // Clearing first makes the call a full replacement, not an append; the caller's list is
        // copied, so changing it afterwards has no effect here, and a null argument throws from
        // addAll.
        this.appliedVouchers.clear();
        this.appliedVouchers.addAll(appliedVouchers);
    }

    public List<Voucher> getAppliedVouchers() {
        // Every read sets each voucher active, so an inactive flag set on a voucher held in this
        // order is overwritten the next time the getter runs; the live internal list is returned,
        // not a copy.
        for (Voucher appliedVoucher : appliedVouchers)  {
            appliedVoucher.setActive(true);
        }
        return appliedVouchers;
    }

    public void setDeliveryMode(DeliveryMode deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public DeliveryMode getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public void setEntries(List<OrderEntry> entries) {
        this.entries = entries;
    }

    public List<OrderEntry> getEntries() {
        return entries;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSite() {
        return site;
    }

    /**
     * Getter for summaryData
     */
    public SummaryData getSummaryData() {
        return summaryData;
    }

    /**
     * Setter for summaryData
     */
    public void setSummaryData(SummaryData summaryData) {
        this.summaryData = summaryData;
    }

    /**
     * Getter for requiredDeliveryDate
     */
    public String getRequiredDeliveryDate() {
        return requiredDeliveryDate;
    }

    /**
     * Setter for requiredDeliveryDate
     */
    public void setRequiredDeliveryDate(String requiredDeliveryDate) {
        this.requiredDeliveryDate = requiredDeliveryDate;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(final PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public String getDeliveryPredictAddress() {
        return deliveryPredictAddress;
    }

    public void setDeliveryPredictAddress(String deliveryPredictAddress) {
        this.deliveryPredictAddress = deliveryPredictAddress;
    }

    public PointOfService getDeliveryPointOfService() {
        return deliveryPointOfService;
    }

    public void setDeliveryPointOfService(PointOfService deliveryPointOfService) {
        this.deliveryPointOfService = deliveryPointOfService;
    }

    public String getFreeDeliveryInfoTeaserMsg() {
        return freeDeliveryInfoTeaserMsg;
    }

    public void setFreeDeliveryInfoTeaserMsg(String freeDeliveryInfoTeaserMsg) {
        this.freeDeliveryInfoTeaserMsg = freeDeliveryInfoTeaserMsg;
    }
}
