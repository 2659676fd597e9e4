/*
 * List item that carries only a label; its matches method returns true for any other item.
 */
package app.ui2;

import app.ui.items.ListItem;

public final class SimpleItem extends ListItem {

  public SimpleItem(String label) {
    super(label);
  }

  @Override
  public boolean matches(ListItem other) {
    return true;
  }
}
