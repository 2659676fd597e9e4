package listactions

import app.promotion.detail.OfferListActivity
import app.ui.common.DialogResult
import app.ui.common.ResultCallback

/**
 * Error-dialog action of an offer list screen: a RETRY loads the list again; closing or
 * cancelling the dialog leaves the screen as it is.
 */
class ListActivityAction(val activity: OfferListActivity, val kind: Int) : ResultCallback {
    override fun onResult(result: DialogResult) {
        if (result == DialogResult.RETRY) {
            activity.refreshData()
        }
    }
}
