/*
 * List item holding a nullable Boolean under a string id, with a null id replaced by "0".
 */
package app.customer;

import app.ui.items.ListItem;

public final class FlagListItem extends ListItem {

    public final Boolean enabled;

    public FlagListItem(String str, Boolean bool) {
        super(str == null ? "0" : str);
        this.enabled = bool;
    }

    @Override
    public final boolean isSameItem(ListItem listItem) {
        // Returns false for every listItem, including this same item.
        return false;
    }
}
