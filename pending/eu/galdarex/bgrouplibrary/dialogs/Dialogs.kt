package eu.galdarex.bgrouplibrary.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.Localization

/**
 * All texts come from Localization keys, so the wording follows the current localization.
 */
fun createErrorDialog(
    context: Context,
    onRetry: DialogInterface.OnClickListener,
    onCancel: DialogInterface.OnClickListener
): AlertDialog {
    return builder(context)
        .setTitle(Localization.getString("common_error").text)
        .setMessage(Localization.getString("common_network_error").text)
        .setPositiveButton(Localization.getString("common_retry").text, onRetry)
        .setNegativeButton(Localization.getString("common_cancel").text, onCancel)
        .create()
}

/**
 * Every dialog from this file uses the library's BgroupDialogTheme.
 */
private fun builder(context: Context) = AlertDialog.Builder(context, R.style.BgroupDialogTheme)
