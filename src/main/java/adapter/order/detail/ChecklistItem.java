/*
 * List item for a checklist row that holds a checked flag and an item list, and compares against
 * other list items by those two values.
 */
package adapter.order.detail;

import app.ui.items.ListItem;

import java.util.ArrayList;

public final class ChecklistItem extends ListItem {
  public boolean checked;

  public ArrayList items;

  /**
   * Returns false for null or any non-ChecklistItem; otherwise it compares the list by reference,
   * so two distinct ArrayLists with equal contents count as different.
   */
  @Override
  public final boolean isSameAs(ListItem item) {
    if (item instanceof ChecklistItem) {
      ChecklistItem it = (ChecklistItem) item;
      if (items == it.items && checked == it.checked) {
        return true;
      }
    }

    return false;
  }

  public ChecklistItem(String str) {
    super(str);
  }
}
