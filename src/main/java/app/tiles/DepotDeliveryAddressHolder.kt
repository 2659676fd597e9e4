/*
 * Reuses the same-day delivery tile holder and only changes where a tap leads: createIntent
 * targets the depot delivery addresses screen.
 */
package app.tiles

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import eu.galdarex.bgrouplibrary.activities.address.DepotDeliveryAddressesActivity

class DepotDeliveryAddressHolder(view: View) : SameDayDeliveryHolder(view) {
    override fun createIntent(context: Context?): Intent {
        return Intent(context, DepotDeliveryAddressesActivity::class.java)
            .apply {
                // Throws if context is null, because of the !!.
                this.setComponent(
                        ComponentName(context!!.packageName,
                                DepotDeliveryAddressesActivity.appPackage + ".activities.address.DepotDeliveryAddressesActivity"))
            }
    }
}
