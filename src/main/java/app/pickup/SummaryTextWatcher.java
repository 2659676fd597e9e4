/*
 * Watches a summary input field and validates the checkout again only when the field switches
 * between empty and filled. It hides the keyboard once an edit starts at or past the given length
 * threshold minus one. wasEmpty carries the field's empty state from one edit to the next.
 */
package app.pickup;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.common.FormFieldGroup;

import eu.galdarex.bgrouplibrary.fragments.checkout.SummaryFragment;

public final class SummaryTextWatcher implements TextWatcher {
  public final int lengthThreshold;
  public final SummaryFragment fragment;
  /**
   * Starts true, so the first typed character triggers a validation.
   */
  public boolean wasEmpty;

  public SummaryTextWatcher(SummaryFragment summaryFragment,
      int i) {
    this.fragment = summaryFragment;
    this.lengthThreshold = i;
    this.wasEmpty = true;
  }

  // Validates again only when the field switches between empty and filled
  @Override
  public final void afterTextChanged(Editable editable) {
    if (editable.length() == 0 && !this.wasEmpty) {
      this.fragment.checkoutMissingValueController.validate();
      this.wasEmpty = true;
    } else if (this.wasEmpty && editable.length() > 0) {
      this.fragment.checkoutMissingValueController.validate();
      this.wasEmpty = false;
    }
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    // With a threshold of 10, an edit starting at index 9, which is the tenth character, hides the
    // keyboard.
    if (i >= this.lengthThreshold - 1) {
      SummaryFragment summaryFragment = this.fragment;
      summaryFragment.hideKeyboard(summaryFragment.internalOrderNumber);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }
}
