package com.calvitro.mobile.lib.commerce.query;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.user.User;

import java.io.Serializable;

/**
 * An entry to add to the cart: the product (or article) code, the quantity, where the add came
 * from, and the cost center it is booked on when cost center management is active.
 */
public class QueryCartAddEntry implements Serializable {

    private String code;

    private String articleCode;

    private long quantity;

    private String origin;

    private boolean appScannerEntryOrigin;

    private CostCenter costCenter;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * True when the entry was added from the scanner.
     */
    public boolean isAppScannerEntryOrigin() {
        return appScannerEntryOrigin;
    }

    public void setAppScannerEntryOrigin(boolean appScannerEntryOrigin) {
        this.appScannerEntryOrigin = appScannerEntryOrigin;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    /**
     * Books the entry on the management's default cost center, with that center's default cost
     * object and the default purchase reason. Nothing is set while the management is inactive or
     * has no default cost center.
     */
    public void setDefaultCostCenter(CostCenterManagement management, User user, boolean active) {
        if (!active || management == null) {
            return;
        }
        CostCenter defaultCostCenter = management.getDefaultCostCenter();
        if (defaultCostCenter == null) {
            return;
        }
        CostCenter booking = new CostCenter(defaultCostCenter.getCode(), defaultCostCenter.getName());
        booking.setCostObjectSelected(defaultCostCenter.getDefaultCostObject());
        booking.setPurchaseReasonSelected(management.getDefaultPurchaseReason());
        this.costCenter = booking;
    }
}
