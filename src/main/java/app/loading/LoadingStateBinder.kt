package app.loading

import androidx.appcompat.widget.AppCompatImageView
import app.util2.AppUtils
import app.checkout.entry.StartStopCallback
import app.ui.cart.ProductViewHolder
import eu.galdarex.bgrouplibrary.views.CustomProgressBar

/**
 * Shows and hides the loading views of a product view holder.
 */
// Its progress-button reset belonged to a progress button library; nothing of the app used it.
class LoadingStateBinder(val target: Any) : StartStopCallback {

    /**
     * onStart and onStop are inverses; each casts target to ProductViewHolder and throws for other
     * targets.
     */
    override fun onStop() {
        val holder = target as ProductViewHolder
        AppUtils.setInvisible(holder.labelView as CustomProgressBar)
        AppUtils.setVisible(holder.descriptionView as AppCompatImageView)
    }

    override fun onStart() {
        val holder = target as ProductViewHolder
        AppUtils.setVisible(holder.labelView as CustomProgressBar)
        AppUtils.setInvisible(holder.descriptionView as AppCompatImageView)
    }
}
