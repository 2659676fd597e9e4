/*
 * Header list item keyed by a string, with a selection flag. The constructor used sets its base
 * id.
 */
package app.order.history;

import android.text.TextUtils;

import app.ui.items.ListItem;

public final class HeaderItem extends ListItem {
    public final String key;

    public boolean selected;

    public HeaderItem(String str) {
        // This constructor uses one fixed id and starts unselected; the two-argument one uses
        // another id and takes the flag.
        super("ID_SUBSCRIPTION_DETAIL_HEADER");
        this.key = str;
        this.selected = false;
    }

    @Override
    public final boolean isSameItem(ListItem listItem) {
        if (listItem instanceof HeaderItem) {
            // Matched by key alone and null-safe, so two null keys match and selected is ignored.
            if (TextUtils.equals(this.key, ((HeaderItem) listItem).key)) {
                return true;
            }
        }
        return false;
    }

    public HeaderItem(String str, boolean selected) {
        super("edit.header");
        this.key = str;
        this.selected = selected;
    }
}
