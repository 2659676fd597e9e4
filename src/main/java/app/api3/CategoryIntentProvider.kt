/*
 * Builds the PendingIntent a push notification opens. Kind 0 opens CategoryActivity with query as
 * the category id, and any other kind opens SearchActivity with query as the search text plus a
 * flag marking the push origin.
 */
package app.api3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import eu.galdarex.bgrouplibrary.activities.CategoryActivity
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.service.NotificationHandler

/**
 * A provider that determines the corresponding [PendingIntent] for opening a targeted [CategoryActivity]
 * or [SearchActivity] from push notifications.
 */
class CategoryIntentProvider(val query: String?, val kind: Int) : NotificationHandler() {
    override fun openTask(context: Context): PendingIntent {
        return when (kind) {
            0 -> {
                // Both branches use request code 0, so with FLAG_UPDATE_CURRENT a matching earlier
                // PendingIntent for the same activity has its extras replaced by these.
                PendingIntent.getActivity(
                    context, 0,
                    Intent(context, CategoryActivity::class.java).apply {
                        putExtra("CATEGORY_ID", query)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            else -> {
                PendingIntent.getActivity(
                    context, 0,
                    Intent(context, SearchActivity::class.java).apply {
                        // query may be null; the extra is then stored as null.
                        putExtra("SEARCH_QUERY", query)
                        putExtra("SEARCH_FROM_PUSH_NOTIFICATION", true)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }
    }
}
