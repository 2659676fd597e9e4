/*
 * Handles one of the three buttons on a scan entry row, chosen by kind. Kind 0 runs a
 * CustomerLookupTask with the entry id. Kind 1 adds one to the amount and stores it with
 * TssScanEntryWriteTask. Any other kind subtracts one the same way. Every branch acts only when
 * the adapter has a callback, and takes the database from TssRepository for the callback's target.
 */
package app.tss

import android.view.View
import app.chemical.CustomerLookupTask
import app.chemical.TssScanEntryWriteTask
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.repository.TssRepository

class ItemClickListener(
    private val holder: ScanEntryViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                holder.adapter.callback?.let { callback ->
                    val product = holder.item.scanEntryProduct
                    val id = product.scanEntry.id
                    // The cast requires callback.target to be a CustomerDetailListActivity, or the
                    // click throws.
                    val database = TssRepository.getInstance(callback.target as CustomerDetailListActivity).database
                    Database.execute(CustomerLookupTask(database, id, 1), null)
                }
            }
            1 -> {
                holder.adapter.callback?.let { callback ->
                    val scanEntry = holder.item.scanEntryProduct.scanEntry
                    // The amount is changed on the bound entry object itself before the write task
                    // is queued.
                    scanEntry.amount = scanEntry.amount + 1
                    val database = TssRepository.getInstance(callback.target as CustomerDetailListActivity).database
                    Database.execute(database, TssScanEntryWriteTask(database, scanEntry, 1))
                }
            }
            else -> if (holder.item.scanEntryProduct.scanEntry.amount > 0) {
                holder.adapter.callback?.let { callback ->
                    val scanEntry = holder.item.scanEntryProduct.scanEntry
                    scanEntry.amount = scanEntry.amount - 1
                    val database = TssRepository.getInstance(callback.target as CustomerDetailListActivity).database
                    Database.execute(database, TssScanEntryWriteTask(database, scanEntry, 1))
                }
            }
        }
    }
}
