package eu.galdarex.bgrouplibrary.data.plannedorder;

import java.io.Serializable;

/**
 * Body of the backend's answer to setting a planned delivery date on an order.
 */
public class PlannedOrderError implements Serializable {
}
