/*
 * Plain data holder for one row of an order list: setters store each field and getters return it
 * unchanged, with no checks or derived values. Instances sort newest first through compareTo,
 * which looks only at placed. Equals and hashCode compare a wider set of ten fields, so the sort
 * order and equality are decided by different data. Being Serializable, the whole object can be
 * written with Java serialization together with its Image and Price values.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.Price;

import java.io.Serializable;

/**
 * This class represents an order in the order history list
 */
public class OrderHistory implements Serializable, Comparable<OrderHistory> {

    private String code;
    private String guid;
    private String status;
    private String statusDisplay;
    /**
     * Sole key for compareTo and also part of equals and hashCode; the larger value sorts earlier.
     */
    private long placed;
    private String purchaserName;
    private Image previewImage;
    private Price total;
    private String customerOrderId;
    private String deliveryPredictAddress;
    /**
     * Read through canApprove() rather than an is-prefixed getter; like deliveries and orderType,
     * it takes no part in equals, hashCode or the sort order.
     */
    private boolean canApprove;
    /** How many deliveries the order is split into (null when unknown). */
    private Integer deliveries;
    private String orderType;

    public Integer getDeliveries() {
        return deliveries;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setDeliveries(Integer deliveries) {
        this.deliveries = deliveries;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    // Newest orders first
    @Override
    public int compareTo(OrderHistory another) {
        // The arguments are swapped so the larger placed comes first: with this.placed 100 and
        // another.placed 200, Long.compare(200, 100) gives 1 and this sorts after. Equal values
        // give 0, so a stable sort such as Collections.sort keeps such orders in their input
        // order. Long.compare avoids the overflow that subtracting two longs and casting to int
        // could hit.
        return  Long.compare(another.placed, this.placed);
    }

    public void setTotal(Price total) {
        this.total = total;
    }

    public Price getTotal() {
        return total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setPlaced(long placed) {
        this.placed = placed;
    }

    public long getPlaced() {
        return placed;
    }

    public void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    public String getStatusDisplay() {
        return statusDisplay;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public Image getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(Image previewImage) {
        this.previewImage = previewImage;
    }


    /**
     * Two rows that differ only in canApprove, deliveries or orderType count as equal; any field
     * added to this comparison must also be added to hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // OrderHistory.
        if (o == null || getClass() != o.getClass()) return false;

        OrderHistory that = (OrderHistory) o;

        if (placed != that.placed) return false;
        // Each null-safe check works the same way: two nulls match, a null never matches a value,
        // and otherwise the value's own equals decides.
        if (total != null ? !total.equals(that.total) : that.total != null) return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (statusDisplay != null ? !statusDisplay.equals(that.statusDisplay) : that.statusDisplay != null)
            return false;
        if (guid != null ? !guid.equals(that.guid) : that.guid != null) return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (purchaserName != null ? !purchaserName.equals(that.purchaserName) : that.purchaserName != null)
            return false;
        if (customerOrderId != null ? !customerOrderId.equals(that.customerOrderId) : that.customerOrderId != null)
            return false;
        if (deliveryPredictAddress != null ? !deliveryPredictAddress.equals(that.deliveryPredictAddress) : that.deliveryPredictAddress != null)
            return false;
        return previewImage != null ? previewImage.equals(that.previewImage) : that.previewImage == null;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the ten fields that equals compares, so equal objects get equal hashes;
        // each null field contributes 0.
        int result = total != null ? total.hashCode() : 0;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        // Folds the long into an int by XORing its high 32 bits into its low 32 bits: placed =
        // 2^32 + 5 gives 5 ^ 1 = 4.
        result = 31 * result + (int) (placed ^ (placed >>> 32));
        result = 31 * result + (statusDisplay != null ? statusDisplay.hashCode() : 0);
        result = 31 * result + (guid != null ? guid.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (purchaserName != null ? purchaserName.hashCode() : 0);
        result = 31 * result + (deliveryPredictAddress != null ? deliveryPredictAddress.hashCode() : 0);
        result = 31 * result + (previewImage != null ? previewImage.hashCode() : 0);
        result = 31 * result + (customerOrderId != null ? customerOrderId.hashCode() : 0);
        return result;
    }

    public boolean canApprove(){
        return this.canApprove;
    }

    public void setCanApprove(boolean canApprove){
        this.canApprove = canApprove;
    }

    public String getDeliveryPredictAddress() {
        return deliveryPredictAddress;
    }

    public void setDeliveryPredictAddress(String deliveryPredictAddress) {
        this.deliveryPredictAddress = deliveryPredictAddress;
    }

    public String getCustomerOrderId() {
        return customerOrderId;
    }

    public void setCustomerOrderId(String customerOrderId) {
        this.customerOrderId = customerOrderId;
    }
}
