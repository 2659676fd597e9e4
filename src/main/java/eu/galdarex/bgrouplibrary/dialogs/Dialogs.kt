package eu.galdarex.bgrouplibrary.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * The network error dialog: a retry button and a cancel button.
 */
fun createErrorDialog(
    context: Context,
    onRetry: DialogInterface.OnClickListener?,
    onCancel: DialogInterface.OnClickListener?,
): AlertDialog =
    AlertDialog.Builder(context, 2132082984)
        .setMessage(LocalizationManager.localize("common_network_error").toString())
        .setPositiveButton(LocalizationManager.localize("common_retry").toString(), onRetry)
        .setNegativeButton(LocalizationManager.localize("common_cancel").toString(), onCancel)
        .create()
