package eu.galdarex.bgrouplibrary.activities.subscription

import eu.galdarex.bgrouplibrary.extensions.bgroup.DATE_FORMAT_TRANSMIT_APP_BACKEND
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Day dates of the subscriptions: as the backend sends and takes them, and as they are shown. */
object Day {
    val apiFormatter: SimpleDateFormat = SimpleDateFormat(DATE_FORMAT_TRANSMIT_APP_BACKEND, Locale.ROOT)

    val displayFormatter: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
}
