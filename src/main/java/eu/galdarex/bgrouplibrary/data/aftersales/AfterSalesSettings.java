package eu.galdarex.bgrouplibrary.data.aftersales;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sales company's after-sales options: which ways of returning goods it offers.
 */
public class AfterSalesSettings implements Serializable {

    private boolean pickupEnabled;

    private boolean salesRepPickupEnabled;

    private boolean dropoffEnabled;

    /**
     * The offered return types in PickUpType order. Without settings every type is offered.
     */
    public static List<PickUpType> getListOfReturnTypes(AfterSalesSettings settings) {
        if (settings == null) {
            return Arrays.asList(PickUpType.values());
        }
        List<PickUpType> types = new ArrayList<>();
        if (settings.pickupEnabled) {
            types.add(PickUpType.PICKUP);
        }
        if (settings.salesRepPickupEnabled) {
            types.add(PickUpType.SALES_REP_PICKUP);
        }
        if (settings.dropoffEnabled) {
            types.add(PickUpType.DROPOFF);
        }
        return types;
    }
}
