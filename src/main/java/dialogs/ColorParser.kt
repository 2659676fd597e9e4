package dialogs

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.callbacks.DialogClickListener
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
            .setTitle(LocalizationManager.localize(titleKey))
            .setView(editText)
            .setPositiveButton(LocalizationManager.localize("common_ok"), DialogClickListener(5, editText, listener))
            .setNegativeButton(LocalizationManager.localize("common_cancel"), null)
            .setOnDismissListener(EditTextDismissListener(editText, listener))
            .show()
    }
}
