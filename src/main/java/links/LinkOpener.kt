package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a web link (e.g. a product's PDF) in the app the system picks for it. A null or blank url
 * does nothing. title and toolbarColor describe the page for a browser that shows them.
 */
object LinkOpener {

    @JvmStatic
    fun open(context: Context, url: String?, title: String?, toolbarColor: Int) {
        if (url.isNullOrBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .putExtra(Intent.EXTRA_TITLE, title)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device opens this link.
        }
    }
}
