package app.api3

import com.google.firebase.messaging.RemoteMessage

// The kinds of push message BgroupFirebaseMessagingService tells apart. Typed pushes read their
// target from the message's data; title and body come from its notification, "" without one.

private fun RemoteMessage.title(): String = notification?.title ?: ""
private fun RemoteMessage.body(): String = notification?.body ?: ""

/** A push of the app's own sender without a type; flags is unused. */
class OwnPush(val title: String, val body: String, val flags: Int)

/** A bookmark another user shared: who shared it and the bookmark's title. */
class SharedBookmarkPush(val userName: String, val bookmarkTitle: String, val flags: Int)

/** A push about the user's own bookmarks. */
class BookmarkPush(val title: String, val body: String, val flags: Int)

/** Opens the product page of data "baseProduct". */
class ProductPagePush(remoteMessage: RemoteMessage) {
    val productCode: String? = remoteMessage.data["baseProduct"]
}

/** An answer to the user's product review; opens the product of data "baseProduct". */
class ProductReviewPush(remoteMessage: RemoteMessage) {
    val productCode: String? = remoteMessage.data["baseProduct"]
}

/** A chemical product (or a new safety data sheet of it): asks whether to open its detail page. */
class ChemicalProductPush(remoteMessage: RemoteMessage) {
    val productCode: String? = remoteMessage.data["baseProduct"]
    val link: String? = remoteMessage.data["link"]
    val title: String = remoteMessage.title()
    val primaryText: String = remoteMessage.title()
    val secondaryText: String = remoteMessage.body()
}

/** Opens the search for data "searchPage". */
class SearchPagePush(remoteMessage: RemoteMessage) {
    val query: String? = remoteMessage.data["searchPage"]
}

/** Opens the category of data "categoryId". */
class CategoryPagePush(remoteMessage: RemoteMessage) {
    val categoryId: String? = remoteMessage.data["categoryId"]
}

/** Opens the CMS page of data "cmsPageId", titled with the notification's title. */
class CmsPagePush(remoteMessage: RemoteMessage) {
    val pageId: String? = remoteMessage.data["cmsPageId"]
    val pageTitle: String = remoteMessage.title()
}
