/*
 * Sends checked changes of the summary switches to SummaryFragment: code 0 goes to the terms
 * handler, any other code to the privacy handler.
 */
package app.pickup;

import android.widget.CompoundButton;

import eu.galdarex.bgrouplibrary.fragments.checkout.SummaryFragment;

public final class SummaryCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    switch (action) {
      case 0:
        SummaryFragment.onTermsSwitchChanged(fragment, compoundButton, z);
        return;
      default:
        SummaryFragment.onPrivacySwitchChanged(fragment, compoundButton, z);
        break;
    }
  }

  public final int action;
  public final SummaryFragment fragment;

  public SummaryCheckedChangeListener(SummaryFragment summaryFragment, int i) {
    action = i;
    fragment = summaryFragment;
  }
}
