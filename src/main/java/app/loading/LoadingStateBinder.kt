package app.loading

import androidx.appcompat.widget.AppCompatImageView
import app.util2.AppUtils
import app.checkout.entry.StartStopCallback
import app.ui.cart.SuccessorViewHolder
import eu.galdarex.bgrouplibrary.views.CustomProgressBar

/**
 * Shows and hides the loading views of a product view holder.
 */
// Its progress-button reset belonged to a progress button library; nothing of the app used it.
class LoadingStateBinder(val target: Any) : StartStopCallback {

    /**
     * onStart and onStop are inverses; each casts target to SuccessorViewHolder (a successor row) and throws for other
     * targets.
     */
    override fun onStop() {
        val holder = target as SuccessorViewHolder
        AppUtils.setInvisible(holder.progressView.value)
        AppUtils.setVisible(holder.replaceButton.value)
    }

    override fun onStart() {
        val holder = target as SuccessorViewHolder
        AppUtils.setVisible(holder.progressView.value)
        AppUtils.setInvisible(holder.replaceButton.value)
    }
}
