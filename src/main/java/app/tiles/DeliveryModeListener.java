package app.tiles;

/**
 * The screen side of the delivery mode list: DeliveryModeAdapter holds it and reaches the shipping
 * screen through it (the MultiTypeCallbackAdapter of kind 16 built by ShippingFragment).
 */
public interface DeliveryModeListener {
}
