package eu.galdarex.bgrouplibrary.activities.bookmarks

/**
 * Boolean callback; the argument param is never passed to the fragment.
 */
class CreateModeChangedCallback(private val fragment: BookmarkListActivity.ListFragment) :
    (Boolean) -> Unit {

    override fun invoke(param: Boolean) {
        // The listener is only read here, it is not invoked
        fragment.onCreateModeChanged
    }
}
