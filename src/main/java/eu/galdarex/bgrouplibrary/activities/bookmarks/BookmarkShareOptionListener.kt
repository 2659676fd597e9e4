package eu.galdarex.bgrouplibrary.activities.bookmarks

import android.content.Intent
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry
import eu.galdarex.bgrouplibrary.tools.DialogOption
import eu.galdarex.bgrouplibrary.tools.OptionListener

/**
 * Share options of a bookmark list: "share.colleagues" toggles sharing with colleagues,
 * "share.link" hands the list's name and code to the system share sheet.
 */
class BookmarkShareOptionListener(
    val activity: BookmarkDetailActivity,
    val detail: RemoteBookmarkEntry
) : OptionListener {
    override fun onOptionSelected(option: DialogOption) {
        when (option.id) {
            "share.colleagues" -> activity.shareList(detail.shared != true)
            "share.link" -> {
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, detail.name)
                    .putExtra(Intent.EXTRA_TEXT, detail.code)
                activity.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
