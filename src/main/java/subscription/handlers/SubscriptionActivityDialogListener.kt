package subscription.handlers

import android.content.DialogInterface
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity

/**
 * Button listener of the subscription list's error dialogs: kind 0 reloads the list, so it shows
 * the stored state again after a failed change (as the list's own cancel buttons do).
 */
class SubscriptionActivityDialogListener(private val activity: SubscriptionActivity, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) {
            activity.loadSubscriptionData()
        }
    }
}
