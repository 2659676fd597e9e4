package app.lambdas

import android.app.Activity
import android.content.DialogInterface

/**
 * Dismiss listener of the dialog a dialog-only screen shows (kind 1: billing address tile, kind 2:
 * the plain message screen): once its dialog is gone the screen has nothing left to show and
 * finishes.
 */
class DialogCancelListener(val activity: Activity, val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
