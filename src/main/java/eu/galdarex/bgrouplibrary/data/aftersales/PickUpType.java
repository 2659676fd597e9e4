package eu.galdarex.bgrouplibrary.data.aftersales;

/**
 * How returned goods get back to the sales company: collected by a carrier, collected by the
 * sales representative, or dropped off by the customer.
 */
public enum PickUpType {
    PICKUP("after_sales_return_type_pickup"),
    SALES_REP_PICKUP("after_sales_return_type_sales_rep_pickup"),
    DROPOFF("after_sales_return_type_dropoff");

    private final String localizationKey;

    PickUpType(String localizationKey) {
        this.localizationKey = localizationKey;
    }

    public String getLocalizationKey() {
        return localizationKey;
    }
}
