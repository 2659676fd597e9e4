package app.host;

/**
 * Hosts the checkout fragments (CheckoutActivity). Callers hold the activity under this type and
 * call it as the activity itself.
 */
public interface CheckoutHost {
    // What the checkout fragments ask of their host: the pickup address editor, the tracked
    // screen name and category, and the loading state.
    void openPickupAddress(eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment fragment, String tag);

    String getScreenName();

    String getScreenCategory();

    void onLoadingStarted();

    void onLoadingFinished();
}
