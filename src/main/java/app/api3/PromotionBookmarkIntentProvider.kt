package app.api3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity
import eu.galdarex.bgrouplibrary.service.NotificationHandler

/**
 * A provider that determines the corresponding [PendingIntent] for opening a targeted [PromotionListActivity]
 * or [BookmarkListActivity] from push notifications.
 */
class PromotionBookmarkIntentProvider(val kind: Int) : NotificationHandler() {
    override fun openTask(context: Context): PendingIntent {
        // Kinds other than 0 and 1 fall back to the default notification intent.
        return when (kind) {
            0 -> {
                PendingIntent.getActivity(
                    context, 0,
                    Intent(context, PromotionListActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            1 -> {
                // Only kind 1 sends an extra; kind 0 opens the promotion list with none, and both
                // share request code 0 with FLAG_UPDATE_CURRENT.
                PendingIntent.getActivity(
                    context, 0,
                    Intent(context, BookmarkListActivity::class.java).putExtra("JUMP_TO_SHARED_BOOKMARKS_ON_START", true),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            else -> super.openTask(context)
        }
    }
}
