/*
 * Two no-argument callbacks that EntryListener.replaceSuccessor accepts along with the product and
 * the entry.
 */
package app.checkout.entry;

public interface StartStopCallback {
    void onStop();

    void onStart();
}
