package eu.galdarex.bgrouplibrary.activities.address

import c1.K_2
import m1.j_2
import app.ui.common.DialogResult
import app.ui.common.ResultCallback

/**
 * The pull-to-refresh callback forces a reload. A dialog result is acted on only when the adapter
 * also implements K_2.
 */
class DeliveryAddressesListener(val activity: DeliveryAddressesActivity) :
    j_2, ResultCallback {
    override fun j() {
        activity.loadData(true)
    }

    override fun onResult(result: DialogResult) {
        (activity.adapter as? K_2)?.d()
    }
}
