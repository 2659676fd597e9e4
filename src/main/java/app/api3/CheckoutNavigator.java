package app.api3;

/**
 * The screen that leads through the checkout steps and keeps the cart synchronized while they
 * run (CheckoutActivity). Checkout fragments hold their host under this type; what they call on
 * it they reach through the activity itself.
 */
public interface CheckoutNavigator {
}
