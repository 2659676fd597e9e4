/*
 * Holds the money totals of an order summary as one serializable value object: each amount is a
 * SummaryItem with a name, a numeric value and display text, alongside a discount total, a flag
 * for showing effective VAT, a list of per-item SAP prices and a sync status with its message.
 * Only the SAP price list has a setter in this class, so the other fields are read-only here.
 * equals and hashCode work over the same set of fields, so two summaries can be compared to see
 * whether the totals changed.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import java.io.Serializable;
import java.util.List;

public class SummaryData implements Serializable {

    private SummaryItem totalPriceOfArticles;
    /**
     * Declared as DiscountSummaryItem but handed out by getTotalDiscounts as a plain SummaryItem,
     * so callers need a cast to reach anything the subtype adds.
     */
    private DiscountSummaryItem totalDiscounts;
    private SummaryItem vat;
    private SummaryItem vatForCharges;
    private SummaryItem totalPrice;
    private SummaryItem totalPriceWithoutVat;
    private SummaryItem deliveryCosts;
    private SummaryItem smallVolumesCost;
    private SummaryItem extraExpressDeliveryCost;
    private SummaryItem packagingCosts;
    private boolean showEffectiveVAT;
    /**
     * The only field with a setter; the setter stores the given list reference directly.
     */
    private List<SummaryItem> sapIndividualPrices;
    private eu.galdarex.bgrouplibrary.data.order.enums.SapSyncStatus sapSyncStatus;
    /**
     * Neither this message nor sapSyncStatus is compared in equals or hashed in hashCode, so two
     * summaries that differ only in sync state count as equal.
     */
    private String sapSyncStatusMessage;

    public SummaryItem getTotalPriceOfArticles() {
        return totalPriceOfArticles;
    }

    public SummaryItem getTotalDiscounts() {
        return totalDiscounts;
    }

    public SummaryItem getVat() {
        return vat;
    }

    public SummaryItem getVatForCharges() {
        return vatForCharges;
    }

    public SummaryItem getTotalPrice() {
        return totalPrice;
    }

    public SummaryItem getTotalPriceWithoutVat() {
        return totalPriceWithoutVat;
    }

    public SummaryItem getDeliveryCosts() {
        return deliveryCosts;
    }

    public SummaryItem getPackagingCosts() {
        return packagingCosts;
    }

    public SummaryItem getSmallVolumesCost(){
        return smallVolumesCost;
    }

    public SummaryItem getExtraExpressDeliveryCost(){
        return extraExpressDeliveryCost;
    }

    public boolean isShowEffectiveVAT() {
        return showEffectiveVAT;
    }

    public List<SummaryItem> getSapIndividualPrices() {
        return sapIndividualPrices;
    }

    public eu.galdarex.bgrouplibrary.data.order.enums.SapSyncStatus getSapSyncStatus() {
        return sapSyncStatus;
    }

    public String getSapSyncStatusMessage() {
        return sapSyncStatusMessage;
    }

    public void setSapIndividualPrices(List<SummaryItem> sapIndividualPrices) {
        this.sapIndividualPrices = sapIndividualPrices;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a SummaryData;
     * object fields are compared null-safely, with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SummaryData that = (SummaryData) o;

        // The primitive flag is checked first because it is the cheapest way to reject.
        if (showEffectiveVAT != that.showEffectiveVAT) return false;
        if (totalPriceOfArticles != null ? !totalPriceOfArticles.equals(that.totalPriceOfArticles) : that.totalPriceOfArticles != null)
            return false;
        if (totalDiscounts != null ? !totalDiscounts.equals(that.totalDiscounts) : that.totalDiscounts != null)
            return false;
        if (vat != null ? !vat.equals(that.vat) : that.vat != null) return false;
        if (vatForCharges != null ? !vatForCharges.equals(that.vatForCharges) : that.vatForCharges != null)
            return false;
        if (totalPrice != null ? !totalPrice.equals(that.totalPrice) : that.totalPrice != null)
            return false;
        if (totalPriceWithoutVat != null ? !totalPriceWithoutVat.equals(that.totalPriceWithoutVat) : that.totalPriceWithoutVat != null)
            return false;
        if (deliveryCosts != null ? !deliveryCosts.equals(that.deliveryCosts) : that.deliveryCosts != null)
            return false;
        if (smallVolumesCost != null ? !smallVolumesCost.equals(that.smallVolumesCost) : that.smallVolumesCost != null)
            return false;
        if (extraExpressDeliveryCost != null ? !extraExpressDeliveryCost.equals(that.extraExpressDeliveryCost) : that.extraExpressDeliveryCost != null)
            return false;
        if (sapIndividualPrices != null ? !sapIndividualPrices.equals(that.sapIndividualPrices) : that.sapIndividualPrices != null)
            return false;
        return packagingCosts != null ? packagingCosts.equals(that.packagingCosts) : that.packagingCosts == null;

    }

    /**
     * Combines the same fields equals compares with the usual 31-multiplier, a null adding 0, so
     * equal objects always hash alike even though the field order differs from equals. Example:
     * with every object field null and showEffectiveVAT true, result stays 0 until the last step,
     * which gives 31*0+1 = 1.
     */
    @Override
    public int hashCode() {
        int result = totalPriceOfArticles != null ? totalPriceOfArticles.hashCode() : 0;
        result = 31 * result + (totalDiscounts != null ? totalDiscounts.hashCode() : 0);
        result = 31 * result + (vat != null ? vat.hashCode() : 0);
        result = 31 * result + (vatForCharges != null ? vatForCharges.hashCode() : 0);
        result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
        result = 31 * result + (totalPriceWithoutVat != null ? totalPriceWithoutVat.hashCode() : 0);
        result = 31 * result + (deliveryCosts != null ? deliveryCosts.hashCode() : 0);
        result = 31 * result + (smallVolumesCost != null ? smallVolumesCost.hashCode() : 0);
        result = 31 * result + (extraExpressDeliveryCost != null ? extraExpressDeliveryCost.hashCode() : 0);
        result = 31 * result + (packagingCosts != null ? packagingCosts.hashCode() : 0);
        result = 31 * result + (sapIndividualPrices != null ? sapIndividualPrices.hashCode() : 0);
        result = 31 * result + (showEffectiveVAT ? 1 : 0);
        return result;
    }

}
