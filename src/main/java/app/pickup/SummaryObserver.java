/*
 * Passes each LiveData value, cast to Void, to SummaryFragment.onDefaultValuesApplied; any value
 * that is not null throws ClassCastException.
 */
package app.pickup;

import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.fragments.checkout.SummaryFragment;

public final class SummaryObserver implements Observer {
  @Override public final void onChanged(Object obj) {
    SummaryFragment.onDefaultValuesApplied((Void) obj);
  }
}
