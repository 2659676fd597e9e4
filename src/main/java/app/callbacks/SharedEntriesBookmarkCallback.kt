package app.callbacks

import app.common2.CommonUtils
import eu.galdarex.bgrouplibrary.activities.SharedEntriesActivity
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.DialogOption
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.OptionListener

/**
 * Name dialog of "save as bookmark" on the shared entries screen: the entered text becomes the
 * name of a new bookmark list of the user holding the shared entries. A failed save shows the
 * common error; other dialog options do nothing.
 */
class SharedEntriesBookmarkCallback(
    val repository: BookmarkRepository,
    val activity: SharedEntriesActivity,
    val entries: ArrayList<BookmarkRepository.MoreAddAllEntry>,
    val kind: Int
) : OptionListener {

    override fun onOptionSelected(option: DialogOption) {
        if (option.id == "id.textinput") {
            repository.addAllEntries(activity.currentUser?.uid ?: "", null, option.label, entries)
                .observe(activity) { saved ->
                    if ((saved as ResultWrapper<*>?)?.state?.success != true) {
                        CommonUtils.showMessage(activity, LocalizationManager.localize("common_error").toString(), null, null)
                    }
                }
        }
    }
}
