/*
 * Dialog click listener with two behaviours chosen by kind. Kind 0 maps the tapped subscription
 * option to a week change or a subscribe call; kind 1 signs in with the stored credentials.
 */
package eu.galdarex.bgrouplibrary.tools

import android.content.DialogInterface
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import eu.galdarex.bgrouplibrary.fragments.login.LoginResponseCallback
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SubscriptionClickListener
    /**
     * Fields are reused per kind: kind 0 stores options, weeks, responseType and subscription, and
     * kind 1 stores callback, username, password and accountId, in that order.
     */
    private constructor(
    private val kind: Int,
    private val source: Any?,
    private val value: Any?,
    private val extra: Any?,
    private val subscription: Any?,
    ) : DialogInterface.OnClickListener {

    constructor(
        options: ArrayList<*>,
        responseType: ResponseType,
        weeks: ArrayList<*>,
        subscription: Subscription,
    ) : this(0, options, weeks, responseType, subscription)

    constructor(
        callback: LoginResponseCallback,
        username: String,
        password: String,
        accountId: String,
    ) : this(1, callback, username, password, accountId)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val options = source as ArrayList<*>
                val responseType = extra as ResponseType
                val weeks = value as ArrayList<Number>
                val currentSubscription = subscription as Subscription
                // Every option but the last picks a week. With 3 options, i of 0 or 1 changes the
                // subscription and i of 2 subscribes, so weeks needs an entry for each index below
                // the last.
                if (i < options.size - 1) {
                    val week: Int = weeks.get(i).toInt()
                    val date = Date()
                    // The date becomes Monday 00:00 of that week in the current year; seconds and
                    // milliseconds keep their current values.
                    val calendar = Calendar.getInstance()
                    calendar.setTime(date)
                    calendar.set(Calendar.WEEK_OF_YEAR, week)
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    // onSubscriptionChanged receives the epoch milliseconds as a decimal string.
                    date.setTime(calendar.getTime().getTime())
                    (responseType.secondary as SubscriptionListener).onSubscriptionChanged(
                        date.getTime().toString(),
                        currentSubscription,
                    )
                } else {
                    (responseType.secondary as SubscriptionListener).onSubscribed(currentSubscription)
                }
            }

            else -> {
                (source as LoginResponseCallback).loginFragment
                    .signIn(
                        value as String,
                        extra as String,
                        subscription as String,
                        null,
                    )
            }
        }
    }
}
