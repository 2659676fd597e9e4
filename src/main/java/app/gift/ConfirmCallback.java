/*
 * Callback with no arguments or result, run after a confirmation.
 */
package app.gift;

public interface ConfirmCallback {
    void onConfirmed();
}
