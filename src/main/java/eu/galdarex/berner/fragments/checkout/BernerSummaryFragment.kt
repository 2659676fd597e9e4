/*
 * Makes the shared checkout summary screen use this app's cut-corner buy button, returning the
 * progress button inside it.
 */
package eu.galdarex.berner.fragments.checkout

import android.view.View
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.fragments.checkout.SummaryFragment
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

class BernerSummaryFragment : SummaryFragment() {

    override fun getBuyNowBottom(view: View): SimpleProgressButton {
        // If the view is missing, the cast fails with an exception rather than returning null.
        return (view.findViewById<CutCornerViewProgressButton>(R.id.buyNowBottom) as CutCornerViewProgressButton).button
    }
}
