package app.ui.items;

import java.util.ArrayList;
import java.util.List;

/**
 * The shown list (copied, as the adapter goes on changing its own) and the list to show.
 */
final class DiffInput {
    final List<ListItem> oldItems;
    final List<ListItem> newItems;

    DiffInput(List<ListItem> oldItems, List<ListItem> newItems) {
        this.oldItems = new ArrayList<>(oldItems);
        this.newItems = newItems;
    }
}
