/*
 * Builds the app's standard network-error dialog: each visible string is looked up by key through
 * LocalizationManager, and the retry and cancel buttons pass their clicks to the caller's
 * listeners.
 */
package eu.galdarex.bgrouplibrary.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

fun createErrorDialog(
    context: Context,
    onRetry: DialogInterface.OnClickListener,
    onCancel: DialogInterface.OnClickListener
): AlertDialog {
    return builder(context)
        .setTitle(LocalizationManager.localizeWithArgs("common_error").text)
        .setMessage(LocalizationManager.localizeWithArgs("common_network_error").text)
        .setPositiveButton(LocalizationManager.localizeWithArgs("common_retry").text, onRetry)
        .setNegativeButton(LocalizationManager.localizeWithArgs("common_cancel").text, onCancel)
        .create()
}

/**
 * Shared builder that applies the library dialog theme, so dialogs created here get the same
 * styling.
 */
private fun builder(context: Context) = AlertDialog.Builder(context, R.style.BgroupDialogTheme)
