package app.api3;

/**
 * The screen that runs the checkout; the checkout's fragments hold it while they show the cart
 * (it starts the checkout and keeps the cart synchronization observers).
 */
public interface CheckoutNavigator {
}
