/*
 * A ListItem that matches every item, null included; its id goes to the ListItem constructor.
 */
package app.bookmarks.detail;

import app.ui.items.ListItem;

public final class AcceptAllFilter extends ListItem {

    public AcceptAllFilter(String id) {
        super(id);
    }

    @Override
    public boolean matches(ListItem item) {
        return true;
    }
}
