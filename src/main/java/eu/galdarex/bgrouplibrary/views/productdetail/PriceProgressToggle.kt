/*
 * Restyles a PriceProgress view for anonymous versus signed-in users. toggle only registers a
 * price-text callback on the view. Each time that callback runs, the three private helpers apply a
 * text appearance, a text colour and a click listener, each chosen by isAnonymousUser.
 */
package eu.galdarex.bgrouplibrary.views.productdetail

import android.content.Context
import androidx.core.content.ContextCompat
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.PriceProgress

internal class PriceProgressToggle {
    fun toggle(
        context: Context?,
        price: PriceProgress?,
        priceProgressListener: PriceProgressListener?,
        isAnonymousUser: Boolean? = true,
        isActivated: Boolean? = false
    ) {
        // A null or false isActivated leaves the view untouched. Because the default is false,
        // callers must pass true explicitly.
        if (isActivated == true) {
            // The styling happens inside the callback, not right away, so it depends on
            // PriceProgress invoking it.
            price?.setPriceTextCallback {
                adjustTextSize(context, price, isAnonymousUser)
                adjustTextColor(context, price, isAnonymousUser)
                adjustClickListener(price, isAnonymousUser, priceProgressListener)
            }
        }
    }

    private fun adjustTextSize(context: Context?, price: PriceProgress?, isAnonymousUser: Boolean?){
        // A null context skips the styling entirely.
        context?.let {
            // A null isAnonymousUser counts as signed-in here and in the other helpers, so it
            // selects the Title style.
            if (isAnonymousUser == true) {
                price?.setTextAppearance(
                    it,
                    R.style.Font_TradeGothic_Medium
                )
            } else price?.setTextAppearance(
                it,
                R.style.Font_TradeGothic_Title
            )
        }
    }

    private fun adjustTextColor(context: Context?, price: PriceProgress?, isAnonymousUser: Boolean?)
    {
        context?.let {
        if (isAnonymousUser == true) {
            price?.setTextColor(ContextCompat.getColor(it, R.color.order_list_approval_red))
        } else price?.setTextColor(ContextCompat.getColor(it, R.color.main_stone_text))
        }
    }

    private fun adjustClickListener(price: PriceProgress?, isAnonymousUser: Boolean?, priceProgressListener: PriceProgressListener?){
        // For signed-in users the listener is cleared, so a view that was anonymous earlier does
        // not keep forwarding taps.
        if (isAnonymousUser == true) price?.setOnClickListener {
            priceProgressListener?.anonymousUserHasClickedPriceProgress()
        } else price?.setOnClickListener(null)
    }
}
