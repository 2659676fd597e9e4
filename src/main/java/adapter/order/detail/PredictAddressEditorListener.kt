package adapter.order.detail

import android.view.KeyEvent
import android.widget.TextView
import app.callbacks.ResponseDispatcher
import app.ui.common.ApiClient
import app.util2.AppUtils

/**
 * Editor action on the delivery-notification ("predict") input of an order in approval: the
 * entered address is sent for the order, with whether it is an e-mail address; the approval
 * screen shows its loading view and reloads the order once the request is answered.
 */
class PredictAddressEditorListener(
    val kind: Int,
    val item: ApprovalDeliveryPredictItem,
    val holder: FrameHolder,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val activity = item.deliveryPredictor?.activity ?: return false
        val entered = holder.callback?.getEnteredAddress()
        activity.showLoading()
        ApiClient.client.fetchCartAddressPrediction(
            ResponseDispatcher(activity, 5), item.order.orderNumber, entered, AppUtils.isValidEmail(entered))
        return true
    }
}
