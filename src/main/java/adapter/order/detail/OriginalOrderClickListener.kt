package adapter.order.detail

import android.view.View

/**
 * The "return of order ..." line of a return's info row: a click loads the original order (the
 * item's date slot holds its code) into the same screen.
 */
class OriginalOrderClickListener(private val item: DetailInfoItem) : View.OnClickListener {

    override fun onClick(view: View) {
        item.details.activity.loadOrder(item.date, false)
    }
}
