/*
 * Names one bookmark-list entry by entryId and carries the material and quantity that entry is to
 * change to.
 */
package com.calvitro.mobile.lib.commerce.query;

import java.io.Serializable;

/**
 * The new material and quantity of one entry of a bookmark list.
 */
public class QueryChangeBookmarkEntry implements Serializable {

    private String entryId;

    private String materialId;

    /**
     * A long with no range check here; an unset quantity reads as 0.
     */
    private long quantity;

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}
