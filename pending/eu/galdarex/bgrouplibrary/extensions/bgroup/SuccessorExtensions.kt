/*
 * Fills and sizes the views that show a successor product replacing an item. successorBlockInit is
 * the main path: it shows the error icon, hides the stock views and binds the image, title and
 * code. It then starts a price step chosen by a SuccessorBlockInit value, and the PriceProgress
 * callback moves the resulting text into a plain TextView. The other helpers show successor texts,
 * size the add-to-cart view, build a trimmed Product for the detail page and toggle views
 * depending on whether a successor exists.
 */
@file:JvmName("SuccessorExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.RequestManager
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.android.adjustLayoutForPriceDisplayerSuccessor
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.setMargin
import eu.galdarex.bgrouplibrary.extensions.android.setWidthHeight
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrInVisible
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.kotlin.httpsUrl
import eu.galdarex.bgrouplibrary.tools.FlyoutSuccessorData
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView

fun FlyoutSuccessorData?.showSuccessorValuesIn(
        successorTitle: TextView,
        successorMessage: TextView){
    // Nothing changes unless replacements exist and textValues is non-null; this function only
    // makes the views visible and never hides them.
    if (this?.hasSuccessorReplacements() == true) {
        this.textValues()?.let { successorText ->
            successorTitle.text = successorText.headline
            successorMessage.text = successorText.subline

            successorTitle.visible()
            successorMessage.visible()
        }
    }
}

fun successorHeaderText(): String {
    return LocalizationManager.localizeWithArgs("cart_entry_hint_sales_status_81").toString()
}

fun successorBlockInit(
        errorIcon: View?,
        lowStockInfo: View?,
        stock: View?,
        sImage: ThumbnailView?,
        sTitle: TextViewFont?,
        sCode: TextViewFont?,
        successor: Product?,
        glide: RequestManager?,
        priceDisplayerLoading: View?,
        sPrice: PriceProgress?,
        priceDisplayer: TextView?,
        company: SalesCompany?,
        user: User?,
        successorHeader: TextView?,
        loadPrice: SuccessorBlockInit?,
        lifecycleOwner: LifecycleOwner?,
        option: MaterialVariantOption?
) {
    errorIcon?.visible()

    lowStockInfo?.gone()
    stock?.gone()

    val priceInfoData: PriceInfoResponseData? = null

    sImage?.load(glide, successor?.mainImage?.mediumUrl.httpsUrl())
    sTitle?.setMyText(successor?.title)
    sCode?.setMyText(successor?.plainCode)
    priceDisplayerLoading.visible()
    // When the price text arrives, the loading view and the PriceProgress view are hidden. The
    // text then goes into priceDisplayer, after its layout is adjusted for the user.
    sPrice?.priceTextCallback = { priceText ->
        sPrice.gone()
        priceDisplayerLoading.gone()

        priceDisplayer.adjustLayoutForPriceDisplayerSuccessor(user)
        priceDisplayer?.text = priceText
    }

    sPrice?.showTaxInformation(PriceProgress.defaultShouldShowTaxInformation(sImage?.context))

    // LOAD_BY_PRODUCT asks PriceProgress to load the successor's price. NO_LOADING formats the
    // price infos already on the successor. LOAD_BY_MATERIAL loads by variant option, with a
    // quantity of 1 and lifecycleOwner. A null choice starts nothing here, so this function does
    // not trigger the callback that hides the loading view.
    when (loadPrice) {
        SuccessorBlockInit.LOAD_BY_PRODUCT -> {
            sPrice?.loadPrice(
                    company,
                    user,
                    successor,
                    null,
                    SharedPreferencesUtils.useNetPrice()
            )
        }
        SuccessorBlockInit.NO_LOADING -> {
            sPrice?.setPriceText(
                    company,
                    user,
                    successor?.priceInfos ?: priceInfoData,
                    SharedPreferencesUtils.useNetPrice()
            )
        }
        SuccessorBlockInit.LOAD_BY_MATERIAL -> {
            sPrice?.loadMaterialPrice(
                    lifecycleOwner,
                    company,
                    user,
                    option,
                    SharedPreferencesUtils.useNetPrice(),
                    1,
                    null
            )
        }
        null -> {}
    }
    // The PriceProgress view is hidden as soon as the price step starts, so the price appears only
    // through priceDisplayer in the callback.
    sPrice?.setTaxTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
    sPrice.gone()
    successorHeader?.text = successorHeaderText()
}

/**
 * Changes only the right margin, using the default_margin2 dimension cut to whole pixels.
 */
fun View?.adjustRightMarginAddToCartViewSuccessor() {
    this?.setMargin(rightMargin = this.resources.getDimension(R.dimen.default_margin2).toInt())
}

/**
 * Makes the view a 24 by 24 dp square, converted to pixels with the view's context.
 */
fun View?.adjustWidthHeightAddToCartViewSuccessor() {
    this?.setWidthHeight(
            width = ViewUtils.dpToPixel(this.context, 24f).toInt(),
            height = ViewUtils.dpToPixel(this.context, 24f).toInt()
    )
}

/**
 * Builds a new Product and leaves the receiver unchanged. plainCode becomes articleId, code is set
 * to null, and images and variant options are empty lists. Only the code, sales unit, title and
 * base product carry over.
 */
fun Product.buildSuccessorProductDataForDetailPage(): Product {
    val successorProduct = Product()
    successorProduct.articleId = plainCode
    successorProduct.code = null
    successorProduct.salesUnit = salesUnit
    successorProduct.title = title
    successorProduct.baseProduct = baseProduct
    successorProduct.images = emptyList()
    successorProduct.variantOptions = emptyList()
    return successorProduct
}

fun switchViewsToGoneOnSuccessor(
        hasSuccessor: Boolean?,
        vararg views: View?
) {
    // Example: hasSuccessor true makes each view gone, while false or null makes each one visible;
    // null entries in views are skipped.
    views.forEach {
        it?.apply {
            switchToVisibleOrGone(hasSuccessor?.not() ?: true)
        }
    }
}

fun switchViewsToInvisibleOnSuccessorInsideActivity(
        activity: Activity?,
        hasSuccessor: Boolean?,
        activityToMatch: Class<*>?,
        vararg views: View?
) {
    // Views change only when the activity's class has the same canonical name as activityToMatch,
    // and a null activity or class leaves them as they are. A true hasSuccessor makes them
    // invisible, so they keep their space; false or null makes them visible.
    if (activity != null && activityToMatch != null && activity.javaClass.canonicalName == activityToMatch.canonicalName) {
        views.forEach {
            it?.apply {
                switchToVisibleOrInVisible(hasSuccessor?.not() ?: true)
            }
        }
    }
}
