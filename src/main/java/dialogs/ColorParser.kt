package dialogs

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.callbacks.DialogClickListener
import eu.galdarex.bgrouplibrary.tools.DialogOption
import eu.galdarex.bgrouplibrary.tools.EditTextDismissListener
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.OptionListener

/**
 * Dialog helpers of the list screens.
 */
object ColorParser {

    /**
     * Text input dialog: the field starts with text; OK reports option "id.textinput" with the
     * entered text, and every dismissal reports "id.dismiss" (EditTextDismissListener).
     */
    @JvmStatic
    fun showInputDialog(context: Context, titleKey: String, text: String?, listener: OptionListener) {
        val editText = EditText(context)
        editText.setText(text)
        editText.setSelection(editText.text.length)
        AlertDialog.Builder(context)
            .setTitle(LocalizationManager.localize(titleKey).toString())
            .setView(editText)
            .setPositiveButton(LocalizationManager.localize("common_ok").toString(), DialogClickListener(5, editText, listener))
            .setNegativeButton(LocalizationManager.localize("common_cancel").toString(), null)
            .setOnDismissListener(EditTextDismissListener(editText, listener))
            .show()
    }

    /**
     * A list of options, each labelled with its localized label key; the chosen one is reported to
     * the listener and the dialog closes.
     */
    @JvmStatic
    fun showOptionsDialog(context: Context, options: Array<DialogOption>, listener: OptionListener) {
        AlertDialog.Builder(context)
            .setItems(options.map { LocalizationManager.localize(it.label).toString() }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                listener.onOptionSelected(options[which])
            }
            .show()
    }

    /**
     * Asks to confirm with the localized message; only the accept button reports, as option
     * "id.confirm", and cancel closes the dialog without a report.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, messageKey: String, acceptKey: String, listener: OptionListener) {
        AlertDialog.Builder(context)
            .setMessage(LocalizationManager.localize(messageKey).toString())
            .setPositiveButton(LocalizationManager.localize(acceptKey).toString()) { _, _ ->
                listener.onOptionSelected(DialogOption("id.confirm", LocalizationManager.localize(acceptKey).toString()))
            }
            .setNegativeButton(LocalizationManager.localize("common_cancel").toString(), null)
            .show()
    }
}
