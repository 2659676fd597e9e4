package eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard

import android.app.Activity
import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible

/**
 * Receiver that receives the callbacks from the {@link CmDocumentDownloader} to show/hide the
 * progress bar
 *
 * @param activity The current activity in which the callback is triggered
 */
class CmDocumentDownloaderReceiver(val activity: Activity?) {
    /**
     * Shows the view with id progress; with a null activity or no such view, nothing happens.
     */
    val start: () -> Unit = {
        activity?.let {
            it.findViewById<View>(R.id.progress)?.let {
                it.visible()
            }
        }
    }

    /**
     * The Boolean is ignored: success and failure both hide the progress view. Touches views, so
     * it must run on the main thread.
     */
    val finished: (Boolean) -> Unit =  {
        activity?.let {
            it.findViewById<View>(R.id.progress)?.let {
                it.gone()
            }
        }
    }
}
