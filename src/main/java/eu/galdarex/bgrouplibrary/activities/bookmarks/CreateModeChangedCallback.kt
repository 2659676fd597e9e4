package eu.galdarex.bgrouplibrary.activities.bookmarks

/**
 * Boolean callback; passes param on to the fragment's create-mode listener.
 */
class CreateModeChangedCallback(private val fragment: BookmarkListActivity.ListFragment) :
    (Boolean) -> Unit {

    override fun invoke(param: Boolean) {
        fragment.onCreateModeChanged(param)
    }
}
