package com.calvitro.mobile.lib.commerce.data.order;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.Price;
import com.calvitro.mobile.lib.commerce.data.product.Product;

import java.io.Serializable;
import java.util.List;

/**
 * Cart or order line. equals and hashCode cover almost every field, including the selection and
 * gift flags.
 */
public class OrderEntry implements Serializable, CartEntryInterface {

    private String id;

    private Product product;

    private Long quantity;

    private Price totalPrice;

    private Integer entryNumber;

    private Price basePrice;

    private PriceInfoResponseData priceInfos;

    private String comment;

    private CostCenter costCenter;

    private List<Product> successorReplacements;

    private Price totalPriceGross;

    private Price basePriceGross;

    private boolean excludedFromGift;

    private boolean isGift;

    private boolean isAppScannerEntryOrigin;

    /** Whether the entry is a give-away (free of charge, like a gift). */
    private boolean giveAway;

    public boolean isGiveAway() {
        return giveAway;
    }

    public void setGiveAway(boolean giveAway) {
        this.giveAway = giveAway;
    }

    /** The backend's id of this entry (null for entries not yet sent). */
    private String entryId;

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    /** Where the entry was added from (e.g. "URL" for shared entries, "QEN" for quick entry). */
    private String origin;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    private boolean isSelected;

    public OrderEntry() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setTotalPrice(Price totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public void setEntryNumber(Integer entryNumber) {
        this.entryNumber = entryNumber;
    }

    public Integer getEntryNumber() {
        return entryNumber;
    }

    public void setBasePrice(Price basePrice) {
        this.basePrice = basePrice;
    }

    public Price getBasePrice() {
        return basePrice;
    }

    public PriceInfoResponseData getPriceInfos() {
        return priceInfos;
    }

    public void setPriceInfos(PriceInfoResponseData priceInfos) {
        this.priceInfos = priceInfos;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public CostCenter getCostCenter() { return costCenter; }

    public void setCostCenter(CostCenter costCenter) { this.costCenter = costCenter; }

    public List<Product> getSuccessorReplacements() {
        return successorReplacements;
    }

    public void setSuccessorReplacements(List<Product> successorReplacements) {
        this.successorReplacements = successorReplacements;
    }

    public Price getTotalPriceGross() {
        return totalPriceGross;
    }

    public void setTotalPriceGross(Price totalPriceGross) {
        this.totalPriceGross = totalPriceGross;
    }

    public Price getBasePriceGross() {
        return basePriceGross;
    }

    public void setBasePriceGross(Price basePriceGross) {
        this.basePriceGross = basePriceGross;
    }

    /**
     * Builds a reduced copy carrying only entry number, quantity, gift flag and a product holding
     * just its code. Every other field stays at its default. The product must be non-null, or this
     * throws NullPointerException.
     */
    public OrderEntry getQueryObject() {
        // Uses a fresh Product, so the copy carries none of the original product's other data and
        // shares no object with it.
        Product product = new Product();
        product.setCode(this.product.getCode());

        OrderEntry orderEntry = new OrderEntry();
        orderEntry.setEntryNumber(this.entryNumber);
        orderEntry.setQuantity(this.quantity);
        orderEntry.setProduct(product);
        orderEntry.setIsGift(this.isGift);

        return orderEntry;
    }

    /**
     * Compares id, product, quantity, all four prices, price infos, comment, cost center,
     * replacements and all four flags. Toggling isSelected or a gift flag changes equality and the
     * hash. An entry mutated while in a HashSet or used as a map key can no longer be found.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderEntry that = (OrderEntry) o;

        if (isSelected != that.isSelected) return false;
        if (excludedFromGift != that.excludedFromGift) return false;
        if (isGift != that.isGift) return false;
        if (isAppScannerEntryOrigin != that.isAppScannerEntryOrigin) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (product != null ? !product.equals(that.product) : that.product != null) return false;
        if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null) return false;
        if (totalPrice != null ? !totalPrice.equals(that.totalPrice) : that.totalPrice != null)
            return false;
        if (totalPriceGross != null ? !totalPriceGross.equals(that.totalPriceGross) : that.totalPriceGross != null)
            return false;
        if (entryNumber != null ? !entryNumber.equals(that.entryNumber) : that.entryNumber != null)
            return false;
        if (basePrice != null ? !basePrice.equals(that.basePrice) : that.basePrice != null)
            return false;
        if (basePriceGross != null ? !basePriceGross.equals(that.basePriceGross) : that.basePriceGross != null)
            return false;
        if (priceInfos != null ? !priceInfos.equals(that.priceInfos) : that.priceInfos != null)
            return false;
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
        if (costCenter != null ? !costCenter.equals(that.costCenter) : that.costCenter != null)
            return false;
        // Uses List.equals, so replacements must match in order as well as content.
        return successorReplacements != null ? successorReplacements.equals(that.successorReplacements) : that.successorReplacements == null;

    }

    /**
     * Must use exactly the fields equals compares. Any field added to one has to be added to the
     * other, or equal entries may hash differently.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
        result = 31 * result + (totalPriceGross != null ? totalPriceGross.hashCode() : 0);
        result = 31 * result + (entryNumber != null ? entryNumber.hashCode() : 0);
        result = 31 * result + (basePrice != null ? basePrice.hashCode() : 0);
        result = 31 * result + (basePriceGross != null ? basePriceGross.hashCode() : 0);
        result = 31 * result + (priceInfos != null ? priceInfos.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (costCenter != null ? costCenter.hashCode() : 0);
        result = 31 * result + (successorReplacements != null ? successorReplacements.hashCode() : 0);
        // Each boolean adds 1 or 0 before the next multiply by 31.
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (excludedFromGift ? 1 : 0);
        result = 31 * result + (isGift ? 1 : 0);
        result = 31 * result + (isAppScannerEntryOrigin ? 1 : 0);
        return result;
    }

    public boolean isExcludedFromGift() {
        return excludedFromGift;
    }

    public void setExcludedFromGift(boolean excludedFromGift) {
        this.excludedFromGift = excludedFromGift;
    }

    public boolean isGift() {
        return isGift;
    }

    /**
     * Also copied by getQueryObject, so the gift flag survives into the reduced entry.
     */
    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }

    public boolean isAppScannerEntryOrigin() {
        return isAppScannerEntryOrigin;
    }

    public void setAppScannerEntryOrigin(boolean appScannerEntryOrigin) {
        isAppScannerEntryOrigin = appScannerEntryOrigin;
    }

    /**
     * Getter for isSelected
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Setter for isSelected
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
