/*
 * Adapts a list fragment to a Boolean function: each call passes its argument to createMode.
 */
package eu.galdarex.bgrouplibrary.activities.bookmarks

class CreateModeCallback(private val fragment: BookmarkListActivity.ListFragment) : (Boolean) -> Unit {

    override fun invoke(param: Boolean) {
        fragment.createMode(param)
    }
}
