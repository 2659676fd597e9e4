package progress

import eu.galdarex.bgrouplibrary.fragments.MasterFragment

/** Shows or hides a screen's blocking progress indicator while a change (e.g. a gift pick) runs. */
object ProgressHelper {

    @JvmStatic
    fun setProgressVisible(fragment: MasterFragment, visible: Boolean) {
        if (visible) fragment.showProgressIndicator() else fragment.hideProgressIndicator()
    }
}
