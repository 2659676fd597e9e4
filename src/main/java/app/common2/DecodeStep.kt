package app.common2

import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList

/**
 * Where the product detail screen's start-up loading stands. The screen holds one; the loaders of
 * the cart, the article flyout and the reference data hand it on and, when their part is done,
 * continue the loading through it: the product is then loaded from the screen's intent. Whether
 * the article is a service is kept on it for the screen's fragments.
 */
class DecodeStep(@JvmField var step: Int) {

    @JvmField
    var isService: Boolean = false

    /** Whether the reference data of a service article was found, and that data. */
    @JvmField
    var found: Boolean = false

    @JvmField
    var referenceData: ReferenceDataList? = null

    companion object {

        /** Continues the loading with what the step knows of the article so far. */
        @JvmStatic
        fun continueLoading(step: DecodeStep, activity: ProductDetailsActivity) {
            continueLoadingWithService(step, activity, step.isService)
        }

        /** Continues the loading once it is known whether the article is a service. */
        @JvmStatic
        fun continueLoadingWithService(step: DecodeStep, activity: ProductDetailsActivity, isService: Boolean) {
            step.isService = isService
            step.step++
            if (!activity.isFinishing) {
                activity.loadProductFromIntent()
            }
        }
    }
}
