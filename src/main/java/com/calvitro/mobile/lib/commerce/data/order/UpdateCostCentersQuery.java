/*
 * Builds the Gson request body that assigns a cost center to order entries. create maps each
 * OrderEntry to an UpdateCostCenterQuery holding its entry number, quantity, product code and,
 * when a cost center is given, a reduced copy of it, and the list is serialized under the key
 * orderEntries. The private nested classes only mirror the JSON shape, each carrying an id or
 * code. The level argument decides how deep into the cost center's selections the copy goes.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpdateCostCentersQuery {

    @SerializedName("orderEntries")
    private List<UpdateCostCenterQuery> entries;

    /**
     * Private, so instances come only from create.
     */
    private UpdateCostCentersQuery(List<UpdateCostCenterQuery> entries) {
        this.entries = entries;
    }

    private static class PurchaseReason {

        @SerializedName("id")
        private final String id;

        public PurchaseReason(String id){
            this.id = id;
        }

    }

    private static class CostObject {

        @SerializedName("id")
        private final String id;

        public CostObject(String id){
            this.id = id;
        }

    }

    private static class CostCenter {

        @SerializedName("code")
        private String code;

        @SerializedName("costObjectSelected")
        private CostObject costObjectSelected;

        @SerializedName("purchaseReasonSelected")
        private PurchaseReason purchaseReasonSelected;

    }

    private static class Product {

        @SerializedName("code")
        private final String code;

        private Product(String code) {
            this.code = code;
        }

    }

    /**
     * Each entry's id stays null unless setId is called; Gson leaves null fields out of its output
     * by default, so unset id, quantity or costCenter do not appear in the JSON.
     */
    public static class UpdateCostCenterQuery {

        @SerializedName("id")
        private String id;

        @SerializedName("entryNumber")
        private int entryNumber;

        @SerializedName("quantity")
        private Long quantity;

        @SerializedName("costCenter")
        private CostCenter costCenter;

        @SerializedName("product")
        private Product product;

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * Produces one query entry per cart entry, in the same order as cartEntries; the cost center,
     * when present, is copied into each entry separately.
     */
    public static UpdateCostCentersQuery create(List<OrderEntry> cartEntries, int level,
            com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter costCenter){
        List<UpdateCostCenterQuery> entries = new ArrayList<>();
        for(OrderEntry cartEntry: cartEntries){
            UpdateCostCenterQuery entry = new UpdateCostCenterQuery();
            entries.add(entry);

            entry.entryNumber = cartEntry.getEntryNumber();
            entry.quantity = cartEntry.getQuantity();
            entry.product = new Product(cartEntry.getProduct().getCode());

            // With a null costCenter no entry gets a costCenter field, so only entry number,
            // quantity and product are sent.
            if(costCenter != null) {
                CostCenter entryCostCenter = new CostCenter();
                entryCostCenter.code = costCenter.getCode();

                // Example: level 0 sends only the code; level 1 adds the selected cost object;
                // level 2 or higher also adds the purchase reason. A selection that is null is
                // skipped even when the level would allow it.
                if(level >= 1 && costCenter.getCostObjectSelected() != null)
                    entryCostCenter.costObjectSelected = new CostObject(costCenter.getCostObjectSelected().getId());

                if(level >= 2 && costCenter.getPurchaseReasonSelected() != null)
                    entryCostCenter.purchaseReasonSelected = new PurchaseReason(costCenter.getPurchaseReasonSelected().getId());

                entry.costCenter = entryCostCenter;
            }
        }
        return new UpdateCostCentersQuery(entries);
    }

    /**
     * Returns the internal list itself, so changes through it alter the query that gets
     * serialized.
     */
    public List<UpdateCostCenterQuery> getOrderEntries(){
        return entries;
    }

}
