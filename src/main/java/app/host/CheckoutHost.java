package app.host;

/**
 * Hosts the checkout fragments (CheckoutActivity). Callers hold the activity under this type and
 * call it as the activity itself.
 */
public interface CheckoutHost {
}
