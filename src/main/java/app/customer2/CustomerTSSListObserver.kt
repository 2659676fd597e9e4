package app.customer2

import android.content.Intent
import eu.galdarex.berner.activities.tss.BernerCustomerDetailListActivity
import eu.galdarex.bgrouplibrary.activities.tss.CustomerTSSListActivity
import handlers.LongResultHandler

/**
 * Receives the row id of a customer list just written and opens that list's detail screen.
 */
class CustomerTSSListObserver(val activity: CustomerTSSListActivity, val kind: Int) : LongResultHandler {
    override fun invoke(value: Long) {
        activity.startActivity(
            Intent(activity, BernerCustomerDetailListActivity::class.java).putExtra("extra.key.customer.id", value)
        )
    }
}
