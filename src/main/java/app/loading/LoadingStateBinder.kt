package app.loading

import androidx.appcompat.widget.AppCompatImageView
import app.util2.AppUtils
import app.checkout.entry.StartStopCallback
import app.ui.cart.ProductViewHolder
import eu.galdarex.bgrouplibrary.views.CustomProgressBar

/**
 * Shows and hides the loading views of a product view holder, or resets a progress button.
 */
class LoadingStateBinder(val target: Any) : LoadingCallbacks, StartStopCallback {

    /**
     * onStart and onStop are inverses; each casts target to ProductViewHolder and throws for other
     * targets.
     */
    override fun onStop() {
        val holder = target as ProductViewHolder
        AppUtils.setInvisible(holder.labelView as CustomProgressBar)
        AppUtils.setVisible(holder.descriptionView as AppCompatImageView)
    }

    /**
     * Clears drawables and padding and restores the original text before calling onReset, so the
     * handler sees the button already reset.
     */
    override fun resetState() {
        val holder = target as ProgressButtonBase
        holder.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        holder.setPadding(0, 0, 0, 0)
        holder.text = holder.originalText
        holder.isLoading = false
        holder.buttonState = 2
        holder.stateHandler.onReset(holder)
    }

    override fun onStart() {
        val holder = target as ProductViewHolder
        AppUtils.setVisible(holder.labelView as CustomProgressBar)
        AppUtils.setInvisible(holder.descriptionView as AppCompatImageView)
    }
}
