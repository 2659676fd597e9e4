/*
 * Turns each incoming Firebase message into a push object and acts on it. The type comes from an
 * explicit pushType entry or, failing that, from the first known key present. Untyped messages
 * count as own pushes when their sender matches the default Firebase app's sender id. Chemical
 * product pushes go out as a local broadcast asking to show a dialog, own pushes build a
 * notification only for companies with country code FR, and every other push is mapped to a
 * NotificationHandler that builds it. The companion reads a tapped notification's intent back into
 * a message object.
 */
package eu.galdarex.bgrouplibrary.service

import com.google.firebase.FirebaseApp
import android.content.Intent
import app.api3.CategoryIntentProvider
import app.api3.CategoryPagePush
import app.api3.ChemicalProductPush
import app.api3.CmsPagePendingIntent
import app.api3.CmsPagePush
import app.api3.BookmarkPush
import app.api3.OwnPush
import app.api3.ProductIntentProvider
import app.api3.ProductPagePush
import app.api3.ProductReviewPush
import app.api3.PromotionBookmarkIntentProvider
import app.api3.SearchPagePush
import app.api3.SharedBookmarkPush
import app.intent.UnknownPush
import app.ui.common.ApiClient
import com.google.firebase.messaging.FirebaseMessagingService
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.NavigationData
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalDetailActivity
import com.google.firebase.messaging.RemoteMessage
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class BgroupFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The message's intent must carry extras, or this throws NullPointerException.
        val data = remoteMessage.toIntent().extras!!

        if (data.getString("google.message_id") == null) data.getString("message_id")
        data.getString("message_type")

        // Keys are tested in this order, so a message with both baseProduct and categoryId becomes
        // productPage. An explicit pushType entry wins over all of them.
        val pushType: String? = when {
            remoteMessage.data.containsKey("pushType") -> {
                remoteMessage.data["pushType"] as String?
            }
            remoteMessage.data.containsKey("baseProduct") -> "productPage"
            remoteMessage.data.containsKey("categoryId") -> "categoryPage"
            remoteMessage.data.containsKey("cmsPageId") -> "cmsPage"
            remoteMessage.data.containsKey("searchPage") -> "searchPage"
            else -> "unknown"
        }

        val push = if (pushType == "unknown") {
            // Untyped messages from the configured sender are treated as own pushes
            val from = data.getString("from")
            // Only the app named DEFAULT_APP_NAME counts. When none is initialised, senderId is
            // null, and the test below then matches only a message without a from value, since
            // null == null holds in Kotlin.
            val firebaseApp = FirebaseApp.getApps(applicationContext).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }
            val senderId = if (firebaseApp != null) {
                firebaseApp.options.gcmSenderId
            } else {
                null
            }
            if (senderId == from) OwnPush("", "", 7) else UnknownPush("", "", 7)
        } else when (pushType) {
            "newSharedBookmark" -> {
                // Both the user name and the bookmark title come from the notification and fall back to empty
                // strings when it is null.
                val userName = if (remoteMessage.notification != null) remoteMessage.notification!!.title ?: "" else ""
                val bookmarkTitle = if (remoteMessage.notification != null) remoteMessage.notification!!.body ?: "" else ""

                SharedBookmarkPush(userName, bookmarkTitle, 7)
            }
            "productPage" -> ProductPagePush(remoteMessage)
            "chemicalProduct", "new_safety_datasheet" -> {
                ChemicalProductPush(remoteMessage)
            }
            "searchPage" -> SearchPagePush(remoteMessage)
            "categoryPage" -> CategoryPagePush(remoteMessage)
            "cmsPage" -> CmsPagePush(remoteMessage)
            "newProductReviewAnswer" -> {
                ProductReviewPush(remoteMessage)
            }
            else -> {
                UnknownPush("", "", 7)
            }
        }
        // An OwnPush builds a notification only when the company's country code equals FR,
        // ignoring case. A missing company or country code shows nothing.
        if (push is OwnPush) {
            val company = CompanyRepository.getInstance(applicationContext).company
            if ("FR".equals(company?.countryCode, ignoreCase = true)) {
                PromotionBookmarkIntentProvider(2).build(applicationContext, remoteMessage)
            }
        } else if (push is ChemicalProductPush) {
            val baseContext = baseContext
            // Both localized button texts are read here: the first becomes tertiaryText and the
            // second becomes the message.
            val uri = LocalizationManager.getText("push_chemical_button_to_product").toString()
            val intent = ChemicalDetailActivity.newInstance(baseContext, push.productCode, push.title, push.link, push.title)
            val dstr = LocalizationManager.getText("push_chemical_button_later").toString()
            // The dialog request is sent through LocalBroadcastManager, so only receivers
            // registered in this process for BROADCAST_SHOW_DIALOG see it, and no notification is
            // built for this push.
            val intent2 = Intent("BROADCAST_SHOW_DIALOG")
            val navigationData = NavigationData()
            navigationData.primaryText = push.primaryText
            navigationData.secondaryText = push.secondaryText
            navigationData.tertiaryText = uri
            navigationData.primaryIntent = intent
            navigationData.message = dstr
            navigationData.secondaryIntent = null
            intent2.putExtra("extra.data", navigationData)
            LocalBroadcastManager.getInstance(baseContext).sendBroadcast(intent2)
        } else {
            // The first matching type picks the provider. UnknownPush and any unlisted type get
            // PromotionBookmarkIntentProvider(2), the same provider that own pushes use.
            val intentProvider: NotificationHandler = when (push) {
                is SharedBookmarkPush -> PromotionBookmarkIntentProvider(1)
                is BookmarkPush -> PromotionBookmarkIntentProvider(0)
                is ProductReviewPush -> ProductIntentProvider(Product().apply { code = push.productCode }, 1)
                is ProductPagePush -> ProductIntentProvider(Product().apply { code = push.productCode }, 0)
                is CategoryPagePush -> CategoryIntentProvider(push.categoryId, 0)
                is CmsPagePush -> CmsPagePendingIntent(push.pageId, push.pageTitle)
                is SearchPagePush -> CategoryIntentProvider(push.query, 1)
                else -> PromotionBookmarkIntentProvider(2)
            }
            // Handlers are built with the application context, not the service's base context.
            intentProvider.build(applicationContext, remoteMessage)
        }
    }

    /** A chemical product push as the tap's intent carries it. */
    class ChemicalProductRemoteMessage(val baseProduct: String?, val articleId: String?, val articleTitle: String?)

    /** A push about a bookmark another user shared. */
    class SharedBookmarkRemoteMessage

    /** A push about the customer's promotions. */
    class CrmPromotionRemoteMessage

    companion object {
        /**
         * The push a notification tap's intent carries, told by its "pushType" extra; null for
         * none or a type that opens no screen of its own.
         */
        @JvmStatic
        fun parseMessageFromIntent(intent: Intent?): Any? {
            val extras = intent?.extras ?: return null
            // Unlike onMessageReceived, no type is inferred from other keys here. Extras holding
            // only categoryId give null, as does any other pushType such as productPage.
            return when (extras.getString("pushType")) {
                "chemicalProduct", "new_safety_datasheet" -> ChemicalProductRemoteMessage(
                    extras.getString("baseProduct"),
                    extras.getString("articleId"),
                    extras.getString("articleTitle")
                )
                "newSharedBookmark" -> SharedBookmarkRemoteMessage()
                "crmPromotion" -> CrmPromotionRemoteMessage()
                else -> null
            }
        }
    }
}
