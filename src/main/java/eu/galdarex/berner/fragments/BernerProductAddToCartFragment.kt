/*
 * Tells the base add-to-cart screen which button to drive by taking the inner progress button out
 * of the cut-corner wrapper.
 */
package eu.galdarex.berner.fragments

import android.view.View
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.fragments.ProductAddToCartFragment
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

class BernerProductAddToCartFragment : ProductAddToCartFragment() {

    /**
     * A layout without cart_btn fails with a null dereference when .button is read.
     */
    override fun getAddToCartButton(layout: View): SimpleProgressButton =
        layout.findViewById<CutCornerViewProgressButton>(R.id.cart_btn).button
}
