/*
 * Sends clicks on shipping screen views to static ShippingFragment forwarders, chosen by the
 * action code given at construction.
 */
package app.pickup;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment;

public final class ShippingClickListener implements View.OnClickListener {
  public final int action;
  public final ShippingFragment fragment;

  public ShippingClickListener(ShippingFragment shippingFragment,
      int i) {
    this.action = i;
    this.fragment = shippingFragment;
  }

  @Override
  public final void onClick(View view) {
    // Codes 0 to 2 are matched; every other code loads delivery modes.
    switch (action) {
      case 0:
        ShippingFragment.forwardOpenEditShippingAddress(this.fragment, view);
        return;
      case 1:
        ShippingFragment.forwardUpdateDeliveryAddress(this.fragment, view);
        return;
      case 2:
        ShippingFragment.forwardRefreshUser(this.fragment, view);
        return;
      default:
        ShippingFragment.forwardLoadDeliveryModes(this.fragment, view);
        return;
    }
  }
}
