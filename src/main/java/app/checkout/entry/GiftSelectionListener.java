/*
 * One no-argument callback, which EntryViewArgs passes on to bindItemState.
 */
package app.checkout.entry;

public interface GiftSelectionListener {

   void onReady();
}
