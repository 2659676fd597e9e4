/*
 * Shares a product detail link as plain text through the system send intent. With a null context
 * nothing is sent, and any exception thrown while starting the activity is ignored.
 */
package eu.galdarex.bgrouplibrary.tools

import android.content.Context
import android.content.Intent
import eu.galdarex.bgrouplibrary.extensions.kotlin.removeTrailingSlash
import app.ui.common.ApiClient
import java.io.File

class ProductDetailLinkSharer(val articleId: String?, val baseProduct: String?) {

fun share(context: Context?){
    try {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, build())
        context?.startActivity(sendIntent)
    } catch (ex: Exception) {
        // ignored, e.g. when no activity can handle the intent
    }
}

/**
 * Base URL without its trailing slash, then "/p/", the base product with "[P]" removed when it
 * ends in it, then "-.html?article_id=" and the article id. For example, "123[P]" and "456" give
 * "/p/123-.html?article_id=456" after the base URL.
 */
private fun build() =
        "" + ApiClient.client.config.baseUrl.removeTrailingSlash() +
                seperator() +
                p() +
                seperator() +
                replace(baseProduct) +
                html() +
                queryArticleId() +
                articleId

    private fun seperator() = File.separator

    private fun replace(baseProduct: String?): String? =
            if (baseProduct?.endsWith("[P]") == true) baseProduct.replace("[P]", "")
            else baseProduct

    private fun html() = "-.html"

    private fun p() = "p"

    private fun queryArticleId() = "?article_id="
}
