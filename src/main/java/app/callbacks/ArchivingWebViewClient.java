/*
 * Drives a WebViewActivity's web view. It shows the progress bar when a page starts and hides it
 * when loading finishes. It saves each finished page as a web archive under archiveName and counts
 * finished loads in the activity's loadCount. When an error arrives before any load has finished,
 * it loads the URL the activity's resolveUrl returns and marks errorShown; while that flag is set,
 * finished pages are not archived. Requests for http URLs are answered by opening the same URL
 * over https, falling back to default handling if that throws.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eu.galdarex.bgrouplibrary.activities.WebViewActivity;


import java.net.URL;
import java.net.URLConnection;

public final class ArchivingWebViewClient extends WebViewClient {

    public final WebViewActivity activity;
    public final String archiveName;
    // Set by the reload of an empty render, so that a page that renders empty again finishes.
    private boolean reloaded;

    public ArchivingWebViewClient(final WebViewActivity activity, final String archiveName) {
        super();
        this.activity = activity;
        this.archiveName = archiveName;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        /*
         * page finished loading
         * close the progress bar
         */
        final WebViewActivity activity = this.activity;

        // An empty render reloads once without counting a load or hiding the progress bar.
        if ((null != activity.webView) && (0 == activity.webView.getContentHeight()) && !reloaded) {
            // nothing was rendered, load the page again
            reloaded = true;
            activity.webView.reload();
        }
        else {
            // Cleared so the next page may again retry one empty render. For example, a first
            // finish with height 0 reloads; if the reload also has height 0, this branch runs and
            // the page counts as loaded.
            reloaded = false;
            if ((null != activity.progressBar)) {
                activity.progressBar.setVisibility(View.GONE);
            }

            if ((null != activity.webView) && (null != activity.webView.getOriginalUrl())) {
                if (!activity.errorShown) {
                    activity.webView.saveWebArchive(archiveName);
                }
            }

            // onReceivedError falls back only while this is below 1, and a main-frame error sets
            // it back to 0.
            activity.loadCount++;
        }
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        if (null != activity.progressBar) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override public final void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {

        final WebViewActivity activity = this.activity;

        // For example, a failure with loadCount 0 loads the fallback page, while a failure after
        // one finished page does not.
        if (activity.loadCount < 1) {
            if (null != activity.webView) {
                activity.webView.loadUrl(activity.resolveUrl(activity.url, archiveName));
                activity.errorShown = true;
            }
        }

        // Reset after every main frame error, so the next error triggers the fallback again.
        if (request.isForMainFrame()) {
            activity.loadCount = 0;
        }
    }

    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {

        // certificate errors are handled by the platform default
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {

    	final String url = request.getUrl().toString();

        if (url.startsWith("http://")) {
            try {
                // String.replace changes every occurrence of the text in the URL, not only the
                // scheme at the start.
                final String httpsUrl = url.replace("http://", "https://");
                final URLConnection urlConnection = new URL(httpsUrl).openConnection();
                // The content type and encoding come from the connection and may be null; the
                // connection's input stream is the body.
                return new WebResourceResponse(urlConnection.getContentType(), urlConnection.getContentEncoding(), urlConnection.getInputStream());
            }
            catch (Exception exception) {
                exception.toString();
            }
        }

        // Reached for https and other URLs, and for http URLs whose https fetch threw.
        return super.shouldInterceptRequest(view, request);
    }
}
