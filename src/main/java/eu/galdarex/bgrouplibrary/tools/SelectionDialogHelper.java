/*
 * Static helpers that build themed AlertDialogs: a single-choice list of options, an OK/Cancel
 * confirmation and a one-line text input. Titles, messages, button texts and most option labels go
 * through LocalizationManager.localizeWithArgs before display. Every result reaches the caller as
 * an Option passed to OnSelectionListener, either one of the caller's options or a new Option
 * carrying one of the fixed ids declared here.
 */
package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.utils.ViewUtils;

public class SelectionDialogHelper {

    /**
     * These fixed ids mark which helper produced an Option: ID_OK from the confirmation,
     * ID_TEXTINPUT with the typed text and ID_DISMISS when the text dialog closes.
     */
    public static final String ID_DISMISS = "id.dismiss";
    public static final String ID_OK = "id.ok";
    public static final String ID_TEXTINPUT = "id.textinput";

    public static void show(Context context, Option[] options, OnSelectionListener listener) {
        show(context, null, options, listener);
    }

    /**
     * An empty array throws. Labels are built in the same order as options, so the tapped row
     * index maps straight back to its option. For example, with [A (translate true), B (translate
     * false)], row 0 shows the localized text of A, row 1 shows B's raw text, and tapping row 1
     * delivers options[1].
     */
    public static void show(Context context, String title, final Option[] options, final OnSelectionListener listener) {
        if (options.length == 0) {
            throw new IllegalArgumentException("Please provide at least one option");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BgroupDialogTheme);
        builder.setTitle(title != null ? LocalizationManager.localizeWithArgs(title).toString() : null);

        String[] labels = new String[options.length];

        int i = 0;

        for (Option item : options) {
            labels[i++] = item.translate ? LocalizationManager.localizeWithArgs(item.text).toString() : item.text;
        }

        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSelected(options[which]);
            }
        });
        // After showing, the list adapter is swapped for one using the spinner_item_selection row
        // layout over the same labels. Row positions are unchanged, so the item click listener
        // still indexes the options correctly.
        builder.show().getListView().setAdapter(new SelectionAdapter(context, labels));
    }

    /**
     * Only OK calls the listener, with an ID_OK option and empty text. Cancel and back close the
     * dialog without any callback.
     */
    public static void showOkCancelDialog(Context context, String title, String message, String okButton, final OnSelectionListener okSelectionListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BgroupDialogTheme);
        builder.setTitle(title != null ? LocalizationManager.localizeWithArgs(title).toString() : null);
        builder.setMessage(LocalizationManager.localizeWithArgs(message).toString());
        builder.setPositiveButton(LocalizationManager.localizeWithArgs(okButton).toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okSelectionListener.onSelected(new Option(ID_OK, ""));
            }
        });

        builder.setNegativeButton(LocalizationManager.localizeWithArgs("common_cancel").toString(), null);
        builder.show();
    }

    public static void showTextInput(Context context, String title, String initText, final OnSelectionListener listener) {
        showTextInput(context, title, initText, listener, false);
    }

    /**
     * With showSoftKeyboard the initial text is fully selected and the keyboard is opened once the
     * dialog exists. Without it, neither happens.
     */
    public static void showTextInput(final Context context, String title, String initText, final OnSelectionListener listener, boolean showSoftKeyboard) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BgroupDialogTheme);
        builder.setTitle(title != null ? LocalizationManager.localizeWithArgs(title).toString() : null);

        View textInput = LayoutInflater.from(context).inflate(R.layout.dialog_text_input, null, false);

        builder.setView(textInput);

        final EditText input = (EditText) textInput.findViewById(R.id.etInput);
        input.setText(initText);
        if (showSoftKeyboard) {
            ViewExtensionsKt.markAllText(input);
        }

        builder.setPositiveButton(LocalizationManager.localizeWithArgs("common_ok").toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewUtils.hideKeyboard(input);
                listener.onSelected(new Option(ID_TEXTINPUT, input.getText().toString()));
            }
        });
        // The dismiss listener runs on every close, including after OK. OK therefore delivers
        // ID_TEXTINPUT first and ID_DISMISS second, while Cancel, back or an outside tap deliver
        // only ID_DISMISS, so listeners must branch on the id.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ViewUtils.hideKeyboard(input);
                listener.onSelected(new Option(ID_DISMISS, ""));
            }
        });
        builder.setCancelable(true);
        builder.setNegativeButton(LocalizationManager.localizeWithArgs("common_cancel").toString(), null);
        AlertDialog dialog = builder.show();
        if (showSoftKeyboard) {
            ViewExtensionsKt.showKeyboardOnDialog(dialog);
        }
    }

    public interface OnSelectionListener {
        void onSelected(Option item);
    }

    /**
     * An option is identified by its id and shows its text. The two-argument constructor sets
     * translate to true, so the text is treated as a localization key. Equality and hash use only
     * the id, so options with the same id but different text are equal, and the id must not be
     * null.
     */
    public static class Option {
        private final String id;
        private final String text;
        private final boolean translate;

        public Option(String id, String text) {
            this.id = id;
            this.text = text;
            this.translate = true;
        }


        public Option(String id, String text, boolean translate) {
            this.id = id;
            this.text = text;
            this.translate = translate;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Option option = (Option) o;

            return id.equals(option.id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    /**
     * Adds nothing to ArrayAdapter beyond the row layout it passes.
     */
    private static class SelectionAdapter extends ArrayAdapter<String> {

        private SelectionAdapter(Context context, String[] objects) {
            super(context, R.layout.spinner_item_selection, objects);
        }
    }
}
