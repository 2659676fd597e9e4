/*
 * Groups a scrolling root with two nested bindings, a summary binding kept as validator and an
 * address binding kept as presenter, and returns the scroll view from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.chemical.SummaryViewBinding;
import address.AddressBinding;
import androidx.viewbinding.ViewBinding;

public final class AddressFooterBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final AddressBinding presenter;

  public final SummaryViewBinding validator;

  /**
   * Takes validator before presenter, the reverse of the field order.
   */
  public AddressFooterBinding(NestedScrollView rootView,
      SummaryViewBinding validator, AddressBinding presenter) {
    this.rootView = rootView;
    this.validator = validator;
    this.presenter = presenter;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
