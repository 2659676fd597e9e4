/*
 * Routes each LiveData value to a ScannerQueueFragment handler chosen by mode. Mode 0 fills the
 * list, 1 handles a loaded inventory list, 2 handles a cart state, and every other mode handles a
 * sync state. The value is cast to List or CartState to match the chosen handler.
 */
package app.scanner;

import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment;

import java.util.List;

import app.api3.CartState;

public final class ScannerQueueObserver implements Observer {
    public final int mode;
    public final ScannerQueueFragment fragment;

    public ScannerQueueObserver(ScannerQueueFragment scannerQueueFragment, int mode) {
        this.mode = mode;
        this.fragment = scannerQueueFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                this.fragment.fillList((List) object);
                break;
            }
            case 1: {
                ScannerQueueFragment.handleInventoryListLoaded(this.fragment, (List) object);
                break;
            }
            case 2: {
                ScannerQueueFragment.handleCartState(this.fragment, (CartState) object);
                break;
            }
            default: {
                // Any mode other than 0, 1 or 2 lands here and expects a CartState value.
                ScannerQueueFragment.handleSyncState(this.fragment, (CartState) object);
                break;
            }
        }
    }
}
