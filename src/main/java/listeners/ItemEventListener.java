/*
 * Callbacks for item changes by position and uid, for selection checks and for scan results.
 */
package listeners;

import scanner.ScanResult;

public interface ItemEventListener {

    void onItemChanged(int position, String uid);

    boolean canSelectItem(int position, String uid);

    void handleAction(ScanResult result);
}
