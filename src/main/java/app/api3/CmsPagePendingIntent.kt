/*
 * Builds the notification's PendingIntent around the intent from CartViewUtils.createCmsPageIntent
 * for the given page id and title, using request code 0 and the update-current, immutable flags.
 */
package app.api3

import android.app.PendingIntent
import android.content.Context
import app.viewutils.CartViewUtils
import eu.galdarex.bgrouplibrary.service.NotificationHandler

class CmsPagePendingIntent(val pageId: String?, val pageTitle: String) : NotificationHandler() {

    override fun openTask(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context, 0,
            CartViewUtils.createCmsPageIntent(context, pageId, pageTitle),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

}
