package app.qrcode

import app.callbacks4.QRCodeFragmentListener
import app.chemical.CustomerWriteTask
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.repository.TssRepository
import org.joda.time.DateTime

/**
 * The customer detail screen's answer to a taken-over cart: the shown customer list is marked
 * transferred now and stored (the screen's observed query then shows it read-only).
 */
class QrCodeCallback(private val activity: CustomerDetailListActivity) : QRCodeFragmentListener {

    override fun onCartTransferred() {
        val customer = activity.customerProducts?.customer ?: return
        customer.transferred = true
        customer.transferredDate = DateTime()
        val database = TssRepository.getInstance(activity).database
        Database.execute(database, CustomerWriteTask(database, customer, 1))
    }
}
