/*
 * Sends clicks on summary screen views to static SummaryFragment actions, chosen by the action
 * code given at construction.
 */
package app.pickup;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.checkout.SummaryFragment;

public final class SummaryClickListener implements View.OnClickListener {
  public final int action;
  public final SummaryFragment fragment;

  public SummaryClickListener(SummaryFragment summaryFragment,
      int i) {
    this.action = i;
    this.fragment = summaryFragment;
  }

  @Override
  public final void onClick(View view) {
    // Codes 0 to 3 are matched; every other code opens the shipping screen.
    switch (this.action) {
      case 0:
        SummaryFragment.openTermsAndConditions(this.fragment, view);
        return;
      case 1:
        SummaryFragment.openPrivacyStatement(this.fragment, view);
        return;
      case 2:
        SummaryFragment.onBuyNowClicked(this.fragment, view);
        return;
      case 3:
        SummaryFragment.openPaymentFragment(this.fragment, view);
        return;
      default:
        SummaryFragment.openShippingFragment(this.fragment, view);
        return;
    }
  }
}
