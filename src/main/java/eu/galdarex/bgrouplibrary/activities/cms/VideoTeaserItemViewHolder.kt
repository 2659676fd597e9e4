/*
 * Shows the standard teaser without its title or text, then plays the content's video URL in a
 * WebView. The WebView's wrapper is sized from the component's image dimension. Each created
 * WebView is handed to the adapter, and a script pauses the first video once each page has loaded.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.content.Context
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.kotlin.httpsUrl

class VideoTeaserItemViewHolder(itemView: View) : ContentTeaserItemViewHolder(itemView) {

    /**
     * This is an overload that also takes the adapter, not an override. Calling the inherited
     * bind(ContentTeaser) alone sets up no video.
     */
    fun bind(videoTeaser: VideoTeaser, adapter: CmsContentPageAdapter) {
        super.bind(videoTeaser)

        itemView.findViewById<View>(R.id.title)?.gone()
        itemView.findViewById<View>(R.id.text)?.gone()

        val cmsComponent = videoTeaser.cmsComponent
        // A null or blank URL ends the bind here, leaving only the spacer and the image, if one is
        // shown.
        if (cmsComponent.content?.videoUrl.isNullOrBlank()) return

        val imageDimen = cmsComponent.imageDimension
        imageDimen?.let { dimen ->
            if (dimen.hasValidDimen()) {
                val videoWrapper = itemView.findViewById<RelativeLayout>(R.id.videoWebViewWrapper)
                val videoWrapperLayoutParams = videoWrapper.layoutParams
                videoWrapperLayoutParams.height = dimen.height!!
                videoWrapper.layoutParams = videoWrapperLayoutParams
                videoWrapper.visible()

                val videoWebView = itemView.findViewById<WebView>(R.id.videoWebView).apply {
                    // JavaScript is needed for the pause script run in onPageFinished.
                    settings.javaScriptEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            // Runs after every page that finishes loading, so the first video
                            // element is paused each time.
                            loadUrl(pauseVideoByJavascript())
                        }

                        // Returning false lets this WebView load the navigation itself.
                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                            return false
                        }
                    }
                    // The URL is converted by httpsUrl, and an empty string is loaded if it is
                    // null.
                    val url = cmsComponent.content?.videoUrl?.httpsUrl() ?: ""
                    loadUrl(url)
                }
                adapter.addToVisibleWebViews(videoWebView)
            }
        }
    }

    /**
     * Builds a javascript: URL that pauses the first video element on the page and does nothing
     * when the page has none.
     */
    fun pauseVideoByJavascript(): String {
        return "javascript:(function() { " +
                "var video = document.getElementsByTagName('video');" +
                "if (video.length > 0) {" +
                "video[0].pause();" +
                "}" +
                "})()"
    }

    override fun clickListener(component: CmsComponent?, context: Context) {
        // no click action
    }
}
