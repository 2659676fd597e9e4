package eu.galdarex.bgrouplibrary.tools;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.NumberPicker;

import app.gift.DialogClickAction;
import app.ui.common.DialogResult;
import app.ui.common.ResultCallback;
import quantity.QuantityEntry;
import app.common.ButtonBinder;

/**
 * Dialog Click Listener implementation.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * kind 0 has an OptionListener and a DialogOption[]. kind 1 has a DialogClickAction and an
     * optional ResultCallback. kind 2 has a ButtonBinder and an EditText.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogClickListener(int kind, Object listener, Object options) {
        this.kind = kind;
        this.target = listener;
        this.extra = options;
    }

    /**
     * This Constructor is used, when the listener is the {@link ButtonBinder} object.
     * The user action provides a quantity, which is set on the binder's target.
     *
     * @param listener   Listening {@link ButtonBinder} object.
     * @param itemEntry  Number picker, not used.
     * @param qtyPicker  Quantity input.
     */
    public DialogClickListener(ButtonBinder listener, NumberPicker itemEntry, EditText qtyPicker) {
        // itemEntry is not stored, and kind 2 is handled by the default branch.
        kind = 2;
        this.target = listener;
        this.extra = qtyPicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // which indexes the options array, so its order must match the dialog's items.
            case 0: {
                // Forward the selected option to the listener.
                DialogOption option = ((DialogOption[]) extra)[which];
                ((OptionListener) target).onOptionSelected(option);
                break;
            }

            case 1: {
                // Cancel the dialog, run the action and report a retry.
                dialog.cancel();
                ((DialogClickAction) target).onClick(dialog, which);

                // RETRY is reported only after the dialog is cancelled and the action has run. The
                // callback may be null.
                DialogResult result = DialogResult.RETRY;
                ResultCallback callback = (ResultCallback) extra;
                if (callback != null) {
                    callback.onResult(result);
                }
                break;
            }

            default: {
                // Apply the entered quantity, 1 when the input is empty.
                EditText quantityInput = (EditText) extra;
                // Non-numeric or out-of-range text throws NumberFormatException. For example "3"
                // gives 3, and empty text gives 1.
                int newQty = !TextUtils.isEmpty(quantityInput.getText().toString())
                        ? Integer.valueOf(quantityInput.getText().toString()).intValue() : 1;

                // The binder's target must be a QuantityEntry.
                QuantityEntry quantity = (QuantityEntry) ((ButtonBinder) target).target;
                quantity.setQuantity(newQty);
                break;
            }
        }
    }
}
