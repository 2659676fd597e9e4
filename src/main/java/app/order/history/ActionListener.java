/*
 * Single-method callback signalling a confirmation, taking and returning nothing.
 */
package app.order.history;

public interface ActionListener {
    void onConfirm();
}
