package eu.galdarex.bgrouplibrary.data.aftersales;

/**
 * How returned goods are packed for the carrier: as parcels or on a pallet. The after-sales
 * process stores it by name; the send-options spinner lists the entries in this order.
 */
public enum PackageType {
    PARCEL("after_sales_package_type_parcel"),
    PALLET("after_sales_package_type_pallet");

    private final String localizationKey;

    PackageType(String localizationKey) {
        this.localizationKey = localizationKey;
    }

    public String getLocalizationKey() {
        return localizationKey;
    }
}
