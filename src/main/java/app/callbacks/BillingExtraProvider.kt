/*
 * Returns the EXTRA_EMAIL string (mode 0) or the EXTRA_PHONE string (any other mode) from the
 * activity's launching intent, or an empty string when the extra is absent.
 */
package app.callbacks

import eu.galdarex.bgrouplibrary.activities.BillingAddressTileDialogActivity

class BillingExtraProvider(val activity: BillingAddressTileDialogActivity, val mode: Int) : () -> String {

    override fun invoke(): String {
        when (this.mode) {
            0 -> {
                val activity = this.activity
                val extra = activity.intent.getStringExtra("EXTRA_EMAIL")
                return extra ?: ""
            }
            else -> {
                val activity = this.activity
                val extra = activity.intent.getStringExtra("EXTRA_PHONE")
                return extra ?: ""
            }
        }
    }
}
