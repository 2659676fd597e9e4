package eu.galdarex.bgrouplibrary.tools

import android.app.DatePickerDialog
import android.content.Context
import eu.galdarex.bgrouplibrary.activities.subscription.Day
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import java.util.Calendar

/**
 * Pausing a subscription: asks for the day the pause ends (from tomorrow on) and hands it, in the
 * backend's format, to the listener's onSubscriptionChanged.
 */
class DialogReceiverHelper(private val context: Context, private val listener: SubscriptionListener) {

    fun handleAction(subscription: Subscription) {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        DatePickerDialog(context, { _, year, month, day ->
            val pauseTo = Calendar.getInstance().apply { set(year, month, day) }
            listener.onSubscriptionChanged(Day.apiFormatter.format(pauseTo.time), subscription)
        }, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH)).apply {
            datePicker.minDate = tomorrow.timeInMillis
        }.show()
    }
}
