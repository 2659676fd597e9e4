/*
 * Colors the positive and negative buttons of the given AlertDialog with colorTextWebPrimary once
 * the dialog is shown.
 */
package app.callbacks

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BillingAddressTileDialogActivity

class BillingDialogShowListener(val binding: AlertDialog, val activity: BillingAddressTileDialogActivity) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        // The buttons are read on show because AlertDialog creates them then, and the safe calls
        // skip a button that is absent.
        val positiveButton = binding.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.setTextColor(BaseDecoder.getColorCompat(R.color.colorTextWebPrimary, activity))
        val negativeButton = binding.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton?.setTextColor(BaseDecoder.getColorCompat(R.color.colorTextWebPrimary, activity))
    }
}
