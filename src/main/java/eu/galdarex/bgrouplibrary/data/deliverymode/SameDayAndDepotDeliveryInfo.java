package eu.galdarex.bgrouplibrary.data.deliverymode;

import java.io.Serializable;

/**
 * Whether same-day delivery and depot delivery are offered for the chosen delivery address, and
 * whether depot delivery would come late (the checkout then offers a stock check).
 */
public class SameDayAndDepotDeliveryInfo implements Serializable {

    private final boolean sameDayDeliveryActive;
    private final boolean depotDeliveryActive;
    private final boolean depotDeliveryDelayed;

    public SameDayAndDepotDeliveryInfo(boolean sameDayDeliveryActive, boolean depotDeliveryActive, boolean depotDeliveryDelayed) {
        this.sameDayDeliveryActive = sameDayDeliveryActive;
        this.depotDeliveryActive = depotDeliveryActive;
        this.depotDeliveryDelayed = depotDeliveryDelayed;
    }

    public boolean getSameDayDeliveryActive() {
        return sameDayDeliveryActive;
    }

    public boolean getDepotDeliveryActive() {
        return depotDeliveryActive;
    }

    public boolean getDepotDeliveryDelayed() {
        return depotDeliveryDelayed;
    }
}
