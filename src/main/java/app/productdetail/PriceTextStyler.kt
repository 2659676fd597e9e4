/*
 * Restyles a price progress view each time a value arrives, according to the display mode fixed at
 * construction. onValueChanged ignores the value itself. It sets the text appearance and colour
 * only when a context was given, then sets or clears the click listener, and in VARIANT mode it
 * replaces the text with a localized label. A null progress turns every step into a no-op.
 */
package app.productdetail


import eu.galdarex.bgrouplibrary.R
import android.content.Context
import androidx.core.content.ContextCompat
import app.ui2.ProductHeaderClickListener
import app.gift.ValueListener
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity as ProductScreen
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.PriceProgress

class PriceTextStyler(private val owner: ProductScreen, context1: Context?,
                               progress: PriceProgress?,
                               private val priceMode: PriceDisplayMode,
                               private val fragment1: ProductHeaderFragment):ValueListener {
    private val progress1:PriceProgress?
    private val context:Context?
    init {
        this.context=context1
        this.progress1=progress
    }
    override fun onValueChanged(value:String) {
        if(context!=null) {
            // ANONYMOUS and FILTER get the Regular2 appearance; every other mode gets Medium.
            progress1?.priceTextView?.textView?.setTextAppearance(this.context, if (priceMode != PriceDisplayMode.ANONYMOUS && priceMode != PriceDisplayMode.FILTER) R.style.TextAppearance_App_Medium else R.style.TextAppearance_App_Regular2)
        }

        if(context!=null)
            // The same two modes get the light grey colour and the rest get dark grey. The !!
            // cannot fail, because context is a val checked just above.
            progress1?.setTextColor(ContextCompat.getColor(this.context!!,if (priceMode == PriceDisplayMode.ANONYMOUS || priceMode == PriceDisplayMode.FILTER) R.color.colorGreyLight else R.color.colorGreyDark))

        when (priceMode) {
            PriceDisplayMode.FREE_QUANTITY -> {
                // Only FREE_QUANTITY makes the price clickable. Other modes clear the listener,
                // which removes one left over from an earlier call.
                progress1?.setOnClickListener(ProductHeaderClickListener(fragment1, 5))
            }
            else -> {
                progress1?.setOnClickListener(null)
            }
        }

        when (priceMode) {
            // Other modes keep the text that is already there.
            PriceDisplayMode.VARIANT -> progress1?.setText(LocalizationManager.localize("product_details_variant_price").toString())
            else -> {
            }
        }
    }
    }
