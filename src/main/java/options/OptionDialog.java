package options;

import android.app.Dialog;

import eu.galdarex.bgrouplibrary.tools.DialogOption;
import eu.galdarex.bgrouplibrary.tools.OptionListener;

/**
 * A dialog offering a list of options; the chosen one goes to the listener.
 */
public final class OptionDialog {

    public Dialog dialog;
    public OptionListener listener;

    /** Reports the chosen option; without a listener nothing happens. */
    public static void selectOption(OptionDialog optionDialog, DialogOption option) {
        if (optionDialog.listener != null) {
            optionDialog.listener.onOptionSelected(option);
        }
    }
}
