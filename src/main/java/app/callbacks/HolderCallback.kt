package app.callbacks

import android.content.DialogInterface
import app.cart.ui.SameDayDeliveryItemHolder

/**
 * Dialog button of a same-day delivery row. Kind 6: "retry" after a failed address validation
 * loads the address data of the row's screen again.
 */
class HolderCallback(val holder: SameDayDeliveryItemHolder, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 6) {
            holder.addressListener?.loadData(false)
        }
    }
}
