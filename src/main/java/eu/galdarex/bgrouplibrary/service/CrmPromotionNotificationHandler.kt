/*
 * Notification handler variant whose tap opens the promotion list screen instead of the base
 * handler's MainActivity.
 */
package eu.galdarex.bgrouplibrary.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity

class CrmPromotionNotificationHandler : NotificationHandler() {


    override fun openTask(context: Context): PendingIntent {
        val intent = Intent(context, PromotionListActivity::class.java)
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused
        // with updated extras.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

}
