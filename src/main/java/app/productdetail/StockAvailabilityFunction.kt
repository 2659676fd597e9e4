/*
 * Builds a stock availability label for one view and product, with the kind chosen at
 * construction, and ignores the argument passed to invoke. Both branches read the view's view
 * model: kind 0 formats the label here, and any other kind passes the product to buildStockLabel.
 */
package app.productdetail

import app.gift.StockStatus
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect

class ActivityExtensions(private val view: AvailabilityIncludingClickCollect, private val product: StockStatus?, private val kind:Int):Function1<Any?, Any> {

    override fun invoke(arg: Any?) = when(kind) {

        0 -> AvailabilityIncludingClickCollect.getViewModelOf(view).run {
            // The cast throws if the value is null or not a Boolean. When it is true, the label is
            // just the localized key. Otherwise the label goes into a template together with the
            // selected point of service's displayName, which is empty when none is selected. A
            // null product gives an empty key.
            if (isFeatureEnabled.value as Boolean) {
                LocalizationManager.localize(product?.labelKey.orEmpty()).toString()
            } else {
                StringBuilder().append(LocalizationManager.localizeWithArgs(
                             "stock_available_at_profi_point",
                        LocalizationManager.localize(product?.labelKey.orEmpty()).toString(),
                        selectedPointOfService?.displayName ?: ""))
                    .toString()
            }
        }
        else  -> AvailabilityIncludingClickCollect.getViewModelOf(view).buildStockLabel(product)
    }
}
