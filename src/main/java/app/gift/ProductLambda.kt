/*
 * Turns a callback that takes one value and returns Unit into five behaviours chosen by kind, each
 * casting the captured first to fourth values to the types it needs. Kind 0 handles a cart result
 * while a product detail screen loads, then either starts an article flyout request through
 * ProductResponseHandler or resumes the DecodeStep. Kind 1 reports a cart removal and passes the
 * shortened removal list on. Kind 2 turns CMS components into spaced list items and submits them.
 * Kind 3 and every other kind apply a stock result to the click-and-collect availability, the
 * latter after redrawing an order entry row. The captured values must match the casts of the
 * chosen branch, or invoke throws ClassCastException.
 */
package app.gift

import android.view.View
import app.cms.CarouselTeaserItem
import app.cms.CategoryTeaserItem
import app.cms.ContentTeaserItem
import app.cms.ImageTeaserItem
import app.cms.ProductTeaserItem
import app.cms.SearchPhraseTeaserItem
import app.cms.TableTeaserItem
import app.cms.TextTeaserItem
import app.cms.VideoTeaserItem
import app.checkout.entry.EntryViewArgs
import app.common2.DecodeStep
import app.ui.common.ApiClient
import app.ui.items.ListItem
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.data.cms.Type
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProceedData
import eu.galdarex.bgrouplibrary.fragments.CmsContentPageFragment
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.utils.TrackingUtils
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect

// kind selects which callback variant this instance performs
class ProductLambda(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Builds the kind 0 variant, placing each argument in the slot the kind 0 branch reads back:
     * the first activity in first, the second activity in second, the product in third and the
     * step in fourth. Other kinds have no typed constructor and are built with the primary one.
     */
    constructor(step: DecodeStep, activity: ProductDetailsActivity, activity2: ProductDetailsActivity, product: Product?) : this(first = activity
            , second = activity2
            , third = product
            , fourth = step
            , kind = 0)

    override fun invoke(it: Any?): Any? {
        val unit = Unit

        return when (kind) {
            0 -> {
                val it1 = it as ResultWrapper<*>?

                val ctx1 = first as ProductDetailsActivity
                // A null wrapper or null data sets the delivery point of service to null rather
                // than keeping the previous value.
                val a: Cart? = it1?.data as Cart?
                ctx1.deliveryPointOfService = a?.deliveryPointOfService

                val step = fourth as DecodeStep
                // There are three outcomes. A product with both a non-empty base product and a
                // non-empty article id triggers the flyout request. One with a base product but a
                // null or empty article id resumes loading with the service flag false. A null
                // product or a missing base product resumes plain loading.
                val product = third as Product?
                if (product != null) {
                    val baseProduct = product.baseProduct
                    if (baseProduct != null && baseProduct.length != 0) {
                        val articleId = product.articleId
                        if (articleId != null && articleId.length != 0) {
                            // The handler's typed constructor reorders its arguments, so ctx1
                            // lands in its third slot and the second activity in its fourth, which
                            // also supplies its context. Returning here stops loading from also
                            // resuming below, because the handler's success and error paths resume
                            // or stop it instead.
                            ApiClient.client.fetchArticleFlyout(ProductResponseHandler(step, ctx1, second as ProductDetailsActivity, product), product.articleId, false)
                            return unit
                        }
                        DecodeStep.continueLoadingWithService(step, ctx1, false)
                        return unit
                    }
                }
                DecodeStep.continueLoading(step, ctx1)
                unit
            }

            1 -> {
                // Analytics hears of the removal only when the callback is non-null and
                // successful. The remaining items are passed on in every case.
                val it1 = it as AbstractCartEntryController.Callback?

                if (it1 != null && it1.isSuccess) {
                    val entry = first as OrderEntry
                    AnalyticsTracker.removeFromCart(TrackingUtils.orderEntryToTrackingProduct(entry), entry.totalPrice)
                }

                val proceedCheckData = second as ProceedData
                val updatedProceedCheckData = ProceedData(proceedCheckData.defaultCartEntryController)
                // Copies itemsToRemove before dropping its first element, so the original
                // ProceedData list is left as it was. The list must hold at least one item,
                // because removeAt(0) on an empty list throws IndexOutOfBoundsException.
                val remainingItems = ArrayList(proceedCheckData.itemsToRemove)
                remainingItems.removeAt(0)
                updatedProceedCheckData.saveItems(remainingItems)
                // The shortened list goes to CartViewUtils.ensureItemsRemoved, together with the
                // lifecycle owner in third and the completion function in fourth.
                app.viewutils.CartViewUtils.ensureItemsRemoved(third as androidx.lifecycle.LifecycleOwner, updatedProceedCheckData, fourth as () -> Unit)

                unit
            }

            2 -> {
                // Kind 2 expects the component list in first, the adapter in second, the mutable
                // item list in third and the fragment in fourth. Only the video teaser uses the
                // refreshable flag.
                val isRefreshable = it as Boolean?
                val componentList = first as List<CmsComponent?>?
                val last = componentList?.lastIndex
                // Null components are skipped and get no spacing, and every other component adds
                // at most one item. For the three components carousel, table and text: index 0
                // adds a carousel item, then a space and divider keyed 0 unless
                // integrateSpaceOrDividerForTables(list, 1, items) returns true. Index 1 calls it
                // with (list, 1, items, false). Index 2 is last and only gets a space keyed 2.
                componentList?.forEachIndexed { index, cmsComponent ->
                    if (cmsComponent != null) {
                        @Suppress("UNCHECKED_CAST")
                        val items = third as MutableList<ListItem>
                        // A type outside these nine strings adds no item but still reaches the
                        // spacing logic below.
                        when {
                            "CAROUSEL_TEASER" == cmsComponent.type -> items.add(CarouselTeaserItem(cmsComponent))
                            "SEARCH_PHRASE_TEASER" == cmsComponent.type -> items.add(SearchPhraseTeaserItem(cmsComponent))
                            "CATEGORY_TEASER" == cmsComponent.type -> items.add(CategoryTeaserItem(cmsComponent))
                            "PRODUCT_TEASER" == cmsComponent.type -> items.add(ProductTeaserItem(cmsComponent))
                            "VIDEO_TEASER" == cmsComponent.type -> items.add(VideoTeaserItem(cmsComponent, isRefreshable))
                            "IMAGE_TEASER" == cmsComponent.type -> items.add(ImageTeaserItem(cmsComponent))
                            "TEXT_TEASER" == cmsComponent.type -> items.add(TextTeaserItem(cmsComponent))
                            "TABLE_TEASER" == cmsComponent.type -> items.add(TableTeaserItem(cmsComponent))
                            "CONTENT_TEASER" == cmsComponent.type -> items.add(ContentTeaserItem(cmsComponent))
                        }
                        val cmsContentPageFragment = fourth as CmsContentPageFragment
                        // Table teasers are detected through the type() enum rather than the type
                        // string and pass their own index with false. The last component in either
                        // case gets only a space keyed by its index.
                        if (cmsComponent.type() == Type.TABLE_TEASER) {
                            if (last == null || index != last) {
                                if (!cmsContentPageFragment.integrateSpaceOrDividerForTables(componentList as List<CmsComponent>, index, items, false)) {
                                    cmsContentPageFragment.spaceAndDivider(items, "$index", "$index")
                                }
                            } else {
                                cmsContentPageFragment.space(items, "$index")
                            }
                        } else {
                            if (last == null || index != last) {
                                // the look-ahead to the next component uses the default for the last argument
                                if (!cmsContentPageFragment.integrateSpaceOrDividerForTables(componentList as List<CmsComponent>, index + 1, items)) {
                                    cmsContentPageFragment.spaceAndDivider(items, "$index", "$index")
                                }
                            } else {
                                cmsContentPageFragment.space(items, "$index")
                            }
                        }
                    }
                }
                // The same mutated list is submitted and the progress indicator hidden even when
                // the component list is null. In that case items keeps only what it held before.
                @Suppress("UNCHECKED_CAST")
                (second as MultiTypeAdapter).submitList(third as List<ListItem>)
                (fourth as CmsContentPageFragment).hideProgressIndicator()
                unit
            }

            3 -> {
                // Kind 3 expects the availability view in first, the variant option in second, an
                // optional ProductStockHolder in third and a click-and-collect key in fourth. The
                // result itself must be non-null for this cast.
                val it1 = it as ResultWrapper<MaterialStock>

                val materialVariantOption = second as MaterialVariantOption
                val clickCollect = first as AvailabilityIncludingClickCollect
                AvailabilityIncludingClickCollect.updateAvailability(clickCollect, it1, materialVariantOption, third as ProductStockHolder?, fourth as String?)

                // LiveData.postValue may be called from any thread. The description is null when
                // the result has no data or no stock.
                clickCollect.stockDescriptionChanger.postValue((it1.data as MaterialStock?)?.stock?.stockDescription)
                unit
            }

            else -> {
                // The remaining kinds redraw an order entry row from the EntryViewArgs in first,
                // then apply the same stock update as kind 3. Here the availability view is in
                // second, the variant in third and the key in fourth.
                val it1 = it as ResultWrapper<MaterialStock>

                val s = first as EntryViewArgs
                val b = s.holder

                ViewUtils.setAllVisible(arrayListOf<View>(b.thumbnail, b.productName, b.subtitle, b.detailContainer), true)

                // This compares references: it is true only when the holder still carries the very
                // same OrderEntry instance. Otherwise bindEntry runs first to rebind the row.
                val imageLoadingFinished = b.orderEntry === s.orderEntry
                val salesCompany = s.salesCompany
                val user = s.user
                val orderEntry = s.orderEntry
                val editable = s.editable
                val requestManager = s.requestManager

                if (!imageLoadingFinished)
                    b.bindEntry(requestManager, salesCompany, orderEntry, user, editable)

                // onSale holds for giveaway entries that are not gifts. Such entries hide the
                // quantity button and, below, every price view.
                val onSale = orderEntry.isGiveAway && !orderEntry.isGift

                // Anonymous users never get the quantity button.
                ViewUtils.setVisible(b.quantityButton, !user.isAnonymous && !onSale)
                b.bindItemState(orderEntry, editable, user, s.position, requestManager, s.lifecycleOwner, salesCompany, s.listener, true)

                // Regular entries only toggle the gross price views. Gifts and giveaways are
                // handled in the else branch.
                if (!orderEntry.isGift && !orderEntry.isGiveAway) {
                    val grossBaseView = b.grossPriceView
                    val grossTotalView = b.grossTotalView
                    ViewUtils.applyToViews(b.shouldShowGrossPrice(orderEntry.priceInfos), arrayListOf(grossBaseView, grossTotalView))
                } else {
                    val totalPrice = orderEntry.totalPrice
                    // Prices show for a gift with a null or non-zero total. A gift totalling 5.0
                    // shows base, total and gross prices, while a gift totalling 0.0 or any onSale
                    // entry hides the detail container and all price views.
                    if (!onSale && (totalPrice == null || totalPrice.value.toDouble() != 0.0)) {
                        b.priceInfoView.setPrice(salesCompany, user, null, orderEntry.basePrice, null)
                        ViewUtils.show(b.priceInfoView)
                        b.totalPriceView.setPrice(salesCompany, user, null, orderEntry.totalPrice, null)
                        ViewUtils.show(b.totalPriceView)
                        val grossBaseView = b.grossPriceView
                        val grossTotalView = b.grossTotalView
                        val priceInfos = orderEntry.priceInfos
                        val basePriceGross = orderEntry.basePriceGross
                        val totalPriceGross = orderEntry.totalPriceGross
                        grossBaseView?.setPrice(salesCompany, user, "cart_grossvalue", basePriceGross, null)
                        grossTotalView?.setPrice(salesCompany, user, "cart_grossvalue", totalPriceGross, null)
                        ViewUtils.applyToViews(b.shouldShowGrossPrice(priceInfos), arrayListOf(grossBaseView, grossTotalView))
                    } else {
                        ViewUtils.hide(b.detailContainer)
                        ViewUtils.hide(b.priceInfoView)
                        ViewUtils.hide(b.totalPriceView)
                        ViewUtils.hide(b.grossPriceView)
                        ViewUtils.hide(b.grossTotalView)
                    }
                }

                val materialVariantOption = third as MaterialVariantOption
                val clickCollectKey = fourth as String?
                val clickCollect = second as AvailabilityIncludingClickCollect
                // Unlike kind 3, no ProductStockHolder is passed.
                AvailabilityIncludingClickCollect.updateAvailability(clickCollect, it1, materialVariantOption, null, clickCollectKey)
                clickCollect.stockDescriptionChanger.postValue((it1.data as MaterialStock?)?.stock?.stockDescription)
                unit
            }
        }
    }
}
