/*
 * Handles taps on the chemical detail screen, with the id given at construction picking the
 * action. Ids 0 and 1 open the shop link from the view model's current detail. Any other id builds
 * a Product from the activity's extra code and base code, records a select-item analytics event,
 * then starts the product details screen.
 */
package app.ui3

import android.view.View

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalDetailActivity
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

import links.LinkOpener

class ChemicalDetailClickListener(val activity: ChemicalDetailActivity, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.id) {
            0, 1 -> {
                // Null while the detail has not loaded; the null link is still passed to
                // LinkOpener as both arguments.
                val link = activity.viewmodel.detail.value?.linkToShopPDS
                LinkOpener.open(activity, link, link, R.color.header_primary)
            }
            else -> {
                activity.intent.getStringExtra("extra.base.code")
                val product = Product()
                product.setCode(activity.getExtraCode())
                product.setBaseProduct(activity.intent.getStringExtra("extra.base.code"))
                AnalyticsTracker.selectItem(TrackingUtils.productToTrackingProduct(product), "", "")
                activity.startActivity(ProductDetailsActivity.createSuggestIntent(activity, product, true))
            }
        }
    }
}
