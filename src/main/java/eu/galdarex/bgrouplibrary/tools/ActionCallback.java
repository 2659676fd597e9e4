package eu.galdarex.bgrouplibrary.tools;

/**
 * Told when the user has triggered an action (e.g. a voucher was redeemed).
 */
public interface ActionCallback {
    void onAction();
}
