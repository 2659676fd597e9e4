package app.tss

import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity

/**
 * Owner of a customer's scan entry list: row clicks reach the detail screen through [target].
 */
class ScanEntryCallback(@JvmField val target: CustomerDetailListActivity)
