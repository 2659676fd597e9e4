/*
 * When its dialog is dismissed, hides the keyboard for the stored EditText and reports a dismiss
 * option to the listener.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.common.DensityUtils;

/**
 * Dismiss listener for edit text input.
 */
public final class EditTextDismissListener implements DialogInterface.OnDismissListener {

    public EditTextDismissListener(EditText editText, OptionListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    public final EditText editText;
    public final OptionListener listener;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DensityUtils.hideKeyboard(editText);
        // The two-argument constructor makes this option dismissable, and its label is empty.
        DialogOption option = new DialogOption("id.dismiss", "");
        listener.onOptionSelected(option);
    }
}
