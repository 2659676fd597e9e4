/*
 * Fetches an image URL through the view, then passes the bytes to one of two view methods chosen
 * by the response's content type.
 */
package app.switches

import app.async.CoroutineLauncher
import app.response.RawResponse
import com.usercentrics.sdk.ui.components.UCImageView

suspend fun UCImageView.loadSvgImage(imageUrl: String) {
    val responseTemp = this.b(imageUrl) as RawResponse?
    val response: RawResponse = responseTemp ?: return

    CoroutineLauncher.yieldExecution()

    val contentTypeList = response.headers["content-type"]


    val contentType = contentTypeList?.firstOrNull()
    // Only the first content-type value is compared, and exactly, so a value with parameters such
    // as a charset takes the non-SVG path.
    val isSvg = contentType == "image/svg+xml"

    when {
        isSvg -> this.f(imageUrl, response.bytes)
        else -> this.e(imageUrl, response.bytes)
    }

}
