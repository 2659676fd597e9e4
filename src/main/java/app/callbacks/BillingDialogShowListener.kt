package app.callbacks

import android.content.DialogInterface
import app.ui.dialog.AppAlertDialog
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BillingAddressTileDialogActivity

class BillingDialogShowListener(val binding: AppAlertDialog, val activity: BillingAddressTileDialogActivity) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        // Colours are applied once the dialog is shown; either button may be null, and a missing
        // one is skipped.
        val controller = binding.controller
        val positiveButton = controller.positiveButton
        positiveButton?.setTextColor(BaseDecoder.getColorCompat(R.color.colorTextWebPrimary, activity))
        val negativeButton = controller.negativeButton
        negativeButton?.setTextColor(BaseDecoder.getColorCompat(R.color.colorTextWebPrimary, activity))
    }
}
