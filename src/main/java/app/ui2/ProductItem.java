/*
 * List item that pairs a label with a Product; its matches method returns true for any other item.
 */
package app.ui2;

import app.ui.items.ListItem;
import com.calvitro.mobile.lib.commerce.data.product.Product;

public final class ProductItem extends ListItem {

  public final Product product;

  public ProductItem(String label, Product p) {

    super(label);

    this.product = p;
  }

  @Override
  public boolean matches(ListItem other) {
    return true;
  }
}
