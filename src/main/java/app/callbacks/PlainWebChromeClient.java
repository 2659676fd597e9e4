/*
 * WebChromeClient that adds nothing and keeps every default behavior.
 */
package app.callbacks;

import android.webkit.WebChromeClient;

public final class PlainWebChromeClient extends WebChromeClient {
}
