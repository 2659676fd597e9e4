/*
 * Sends clicks on payment screen views to static PaymentFragment handlers, chosen by the action
 * code given at construction.
 */
package app.pickup;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.checkout.PaymentFragment;

public final class PaymentClickListener implements View.OnClickListener {
  public final int action;
  public final PaymentFragment fragment;

  public PaymentClickListener(PaymentFragment paymentFragment,
      int i) {
    this.action = i;
    this.fragment = paymentFragment;
  }

  @Override
  public final void onClick(View view) {
    // Only 0 and 1 are matched; every other code opens the shop.
    switch (action) {
      case 0:
        PaymentFragment.onPaymentModeErrorClicked(this.fragment, view);
        return;
      case 1:
        PaymentFragment.onNextButtonClicked(this.fragment, view);
        return;
      default:
        PaymentFragment.onOpenShopButtonClicked(this.fragment, view);
        return;
    }
  }
}
