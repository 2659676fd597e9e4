/*
 * Steps the amount in a cart amount field on each tap. It reports focus index 0 to the view's
 * listener, clears the field's focus, then writes CartAmountButtonView.adjustAmount of the current
 * text back into the field. Mode 0 passes false as the direction and any other mode passes true,
 * the same split AmountLongClickListener uses for its repeat.
 */
package app.gift;

import android.view.View;

import eu.galdarex.bgrouplibrary.views.CartAmountButtonView;
import eu.galdarex.bgrouplibrary.views.EditTextSingleTextWatcher;

public final class AmountStepClickListener implements View.OnClickListener {
    public final int mode;
    public final CartAmountButtonView view;

    public AmountStepClickListener(CartAmountButtonView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                final CartAmountButtonView view = this.view;
                view.listener.setLastFocused(0);
                view.amountInput.clearFocus();
                final EditTextSingleTextWatcher amountInput = view.amountInput;
                final String adjustAmount = CartAmountButtonView.adjustAmount(amountInput.getText().toString(), false);
                // The text is set only when the adjusted value differs, so an unchanged amount
                // causes no text-change callbacks on the field.
                if (!amountInput.getEditableText().toString().equals(adjustAmount)) {
                    amountInput.setText(adjustAmount);
                    break;
                }
                break;
            }
            default: {
                final CartAmountButtonView view2 = this.view;
                view2.listener.setLastFocused(0);
                view2.amountInput.clearFocus();
                final EditTextSingleTextWatcher amountInput2 = view2.amountInput;
                final String adjustAmount2 = CartAmountButtonView.adjustAmount(amountInput2.getText().toString(), true);
                if (!amountInput2.getEditableText().toString().equals(adjustAmount2)) {
                    amountInput2.setText(adjustAmount2);
                    break;
                }
                break;
            }
        }
    }
}
