/*
 * Callback contract with two outcomes, completion or dismissal, one method each.
 */
package app.callbacks;

public interface ActionCallback {
    void onComplete();

    void onDismiss();
}
