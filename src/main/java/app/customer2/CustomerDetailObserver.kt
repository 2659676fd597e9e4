/*
 * Reacts to LiveData values in one of three modes chosen by particleIndex. Mode 0 is the starting
 * step: a null value finishes the activity, and a non-null value starts a background load of the
 * current customer's products, then attaches a mode-1 observer to the LiveData that receives them.
 * Mode 1 stores the loaded CustomerProducts on the activity and fills the header, buttons and
 * list, locking editing once the customer is transferred. Any other mode handles the save-cart
 * result from CustomerDetailClickListener: it shows a QR code dialog on success or an error
 * otherwise, then hides the progress indicator.
 */
package app.customer2

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.gone
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.common2.CommonUtils
import app.observer.ObserverWrapper
import app.qrcode.QrCodeCallback
import app.tss.ScanEntryAdapter
import app.tss.ScanEntryItem
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGoneOf
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerProducts
import eu.galdarex.bgrouplibrary.data.db.tss.ScanEntryProduct
import eu.galdarex.bgrouplibrary.fragments.tss.QRCodeFragment
import eu.galdarex.bgrouplibrary.repository.CustomerProductsLoader
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat

class CustomerDetailObserver(
    val activity: CustomerDetailListActivity,
    val particleIndex: Int
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (particleIndex) {
            0 -> {
                // finish() returns Unit, so returning it ends the method and nothing below runs.
                if (p == null) return activity.finish()
                val tssRepository = TssRepository.getInstance(activity)
                val customerId = activity.customerId
                val liveData = MutableLiveData<CustomerProducts>()
                // This list is handed to the loader together with liveData, and this method does
                // not read it afterwards.
                val loadedProducts = ArrayList<ScanEntryProduct>()
                // Loads the customer's products in the background and posts them to liveData
                CoroutineScope(Dispatchers.IO).launch(
                    block = CustomerProductsLoader(liveData, loadedProducts, tssRepository, customerId)
                )
                val observer = ObserverWrapper(CustomerDetailObserver(activity, 1), liveData)
                // observeForever has no lifecycle owner, so this observer receives values even
                // while the activity is stopped and stays registered until it is removed.
                liveData.observeForever(observer)
            }
            1 -> {
                // The cast accepts null, so a null result clears customerProducts and leaves every
                // view as it was.
                activity.customerProducts = p as CustomerProducts?
                if (p != null) {
                    // The pattern gives a two-digit year and a 24-hour clock.
                    val formatter = DateTimeFormat.forPattern("dd.MM.yy HH:mm")
                    activity.layoutCustomerDetails.subtitle.text = p.customer.name
                    activity.layoutCustomerDetails.icon.setOnClickListener(CustomerDetailClickListener(activity, 2))
                    // The icon shows only for customers not yet transferred; tapping it runs the
                    // click listener's default branch, the input dialog.
                    activity.layoutCustomerDetails.icon.switchToVisibleOrGone(!p.customer.transferred)
                    activity.layoutCustomerDetails.footer.text = LocalizationManager.localizeWithArgs(
                        "tss_mode_article_list_status_info",
                        LocalizationManager.localize(
                            if (p.customer.transferred) "tss_mode_article_list_status_transferred_title" else
                                "tss_mode_article_list_status_not_transferred_title"
                        ).toString()
                    ).toString()
                    // The date view holds the localized product count, and the price view on the
                    // next line holds the last update time.
                    activity.layoutCustomerDetails.date.text = LocalizationManager.localizeWithArgs(
                        "tss_mode_article_list_product_count",
                        p.products.size
                    ).toString()
                    activity.layoutCustomerDetails.price.text = formatter.print(p.customer.updatedDate)
                    // A transferred customer cannot scan more, the transfer button switches to its
                    // retransfer label, and the adapter becomes read-only.
                    activity.btnScanMore.isEnabled = !p.customer.transferred
                    activity.btnTransferScannedArticle.setTextByKey(
                        if (p.customer.transferred) "tss_mode_article_list_detail_retransfer_items"
                        else "tss_mode_article_list_detail_transfer_items"
                    )
                    (activity.adapter as ScanEntryAdapter).readOnly = p.customer.transferred
                    // customerProducts was just set to p, which is non-null at this point.
                    val products = activity.customerProducts!!.products
                    val items = products.map { ScanEntryItem(it) }
                    run {
                        // The no-articles text and the list get opposite flags, so what is shown
                        // depends only on whether items is empty.
                        val empty = items.isEmpty()
                        switchToVisibleOrGoneOf(empty, listOf<View>(activity.tvNoScannedArticles))
                    }
                    run {
                        val notEmpty = items.isNotEmpty()
                        switchToVisibleOrGoneOf(notEmpty, listOf<View>(activity.listView))
                    }
                    (activity.adapter as ScanEntryAdapter).enqueueList(items)
                }
            }
            else -> {
                // Other indexes expect a ResultWrapper<*>, and any other type throws
                // ClassCastException.
                p as ResultWrapper<*>
                if (p.status.success) {
                    // On success the data must be the QR code string; any other type throws
                    // ClassCastException.
                    val qrCode: String = p.data as String
                    val callback = QrCodeCallback(activity)
                    val bundle = Bundle()
                    // QRCodeFragment receives the code under extra.uuid, and QrCodeCallback
                    // receives the fragment's callbacks.
                    bundle.putString("extra.uuid", qrCode)
                    val fragment = QRCodeFragment()
                    fragment.arguments = bundle
                    fragment.qrCodeFragmentInterface = callback
                    fragment.show(activity.supportFragmentManager, "QR_CODE_DIALOG_TAG")
                } else {
                    CommonUtils.showMessage(activity,
                        LocalizationManager.localize("common_network_error").toString(),
                        null,
                        null)
                }
                // This runs after both outcomes and undoes the visible() call made before the save
                // request.
                activity.progressIndicator.gone()
            }
        }
    }
}
