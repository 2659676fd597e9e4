/*
 * Notification handler whose tap opens the bookmark list, using the same intent helper that routes
 * tapped shared-bookmark messages.
 */
package eu.galdarex.bgrouplibrary.service

import android.app.PendingIntent
import android.content.Context

class SharedBookMarkNotificationHandler : NotificationHandler() {

    override fun openTask(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            createIntentForBookmarkListActivity(context),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
