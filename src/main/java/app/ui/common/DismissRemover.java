/*
 * On dismissal removes the given key from the shared tag set; the set is used without a null
 * check, so it must be non-null.
 */
package app.ui.common;

import android.content.DialogInterface;

public final class DismissRemover implements DialogInterface.OnDismissListener {
    public final String key;
    public final DismissedTagSet set;

    public DismissRemover(DismissedTagSet set, String key) {
        this.set = set;
        this.key = key;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // remove the tag from the dismissed tag set
        set.remove(key);
    }
}
