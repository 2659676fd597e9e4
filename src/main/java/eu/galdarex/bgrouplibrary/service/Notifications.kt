/*
 * Shared notification helpers. They hold the France country code used by FireBaseManager and the
 * bookmark-list intent used by SharedBookMarkNotificationHandler. They also route the intent of a
 * tapped notification to the matching screen.
 */
package eu.galdarex.bgrouplibrary.service

import android.content.Context
import android.content.Intent

import eu.galdarex.bgrouplibrary.activities.MasterActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalDetailActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity

internal const val COUNTRY_CODE_FRANCE = "FR"

internal fun createIntentForBookmarkListActivity(context: Context) =
    BookmarkListActivity.newInstance(context, true)

fun startActivityByNotificationIntentData(context: Context?, intent: Intent?) {
    // The message is parsed before the null-context check. Any message type not matched below
    // leads to no activity start.
    val message = BgroupFirebaseMessagingService.parseMessageFromIntent(intent)
    if (context == null) return
    when (message) {
        is BgroupFirebaseMessagingService.ChemicalProductRemoteMessage -> {
            ChemicalDetailActivity.newInstance(
                context,
                message.baseProduct,
                message.articleId,
                message.articleTitle,
                message.articleId
            )
        }
        is BgroupFirebaseMessagingService.SharedBookmarkRemoteMessage -> {
            createIntentForBookmarkListActivity(context)
        }
        is BgroupFirebaseMessagingService.CrmPromotionRemoteMessage -> {
            Intent(context, PromotionListActivity::class.java)
        }
        else -> {
            null
        }
    }?.let { activityIntent ->
        when (context) {
            is MasterActivity -> {
                context.startActivityWithAnimation(activityIntent)
            }
            else -> context.startActivity(activityIntent)
        }
    }

}
