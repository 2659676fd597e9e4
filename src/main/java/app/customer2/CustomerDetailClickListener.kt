/*
 * Handles clicks on the customer detail screen, with the action chosen by index: 0 saves the
 * customer's cart to the server, 1 opens the scanner or asks for camera permission, and any other
 * index opens an input dialog seeded with the customer name. The save path builds a request,
 * enqueues it through the repository's service, and wraps a fresh LiveData in a StatusPublisher. A
 * CustomerDetailObserver with index 2 watches that LiveData; it shows a QR code dialog or an error
 * and then hides the progress indicator.
 */
package app.customer2

import eu.galdarex.bgrouplibrary.extensions.android.visible
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.action.ListActionHandler
import app.common2.CommonUtils
import dialogs.ColorParser
import observers.ChangeListener

import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import eu.galdarex.bgrouplibrary.network.retrofit.CartItem
import eu.galdarex.bgrouplibrary.network.retrofit.SaveCartRequestBody
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.StatusPublisher
import eu.galdarex.bgrouplibrary.repository.TssRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class CustomerDetailClickListener(
    val activity: CustomerDetailListActivity,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // A missing customerProducts, a missing customer name or a blank name shows the
                // network error message, and nothing is sent.
                if (activity.customerProducts?.customer?.name.isNullOrBlank()) {
                    CommonUtils.showMessage(activity,
                        LocalizationManager.localize("common_network_error").toString(),
                        null,
                        null)
                } else {
                    activity.progressIndicator.visible()
                    val request: SaveCartRequestBody =
                        SaveCartRequestBody(activity.customerProducts!!.customer.name,
                            activity.customerProducts?.products
                                ?.filter{it.product != null}
                                ?.map{
                                    // The filter above drops entries whose product is null, so
                                    // only entries with a product reach this !!. Each item pairs
                                    // the product code with the scanned amount, and a null product
                                    // list becomes an empty list.
                                    CartItem(it.product!!.code, it.scanEntry.amount)
                                } ?: emptyList()
                        )
                    val repository = TssRepository.getInstance(activity)
                    // Each click creates its own LiveData and observer, so every request is
                    // answered only by the observer registered for it.
                    val liveData = MutableLiveData<ResultWrapper<*>>()

                    repository.apiClient.value.service.saveCart(request)
                        .enqueue(SaveCartCallback(StatusPublisher(liveData, 1)))

                    // The observer is bound to the activity's lifecycle, and index 2 selects the
                    // observer's save-result branch.
                    liveData.observe(activity, ChangeListener(29, CustomerDetailObserver(activity, 2)))
                }
            }
            1 -> {
                // 0 is Android's permission-granted value, so any other result asks for the camera
                // permission instead of opening the scanner.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                    activity.requestCameraPermission()
                } else {
                    activity.scanRequested = true
                    activity.showScanFragment()
                }
            }
            else -> {
                // The value is read once into a local so the null check and the dialog arguments
                // see the same object; when it is null the click does nothing.
                val customerProducts = activity.customerProducts
                if (customerProducts != null) {
                    ColorParser.showInputDialog(activity, "tss_mode_create_article_list_alert_title",
                        customerProducts.customer.name,
                        ListActionHandler(2, activity, customerProducts))
                }
            }
        }
    }
}
