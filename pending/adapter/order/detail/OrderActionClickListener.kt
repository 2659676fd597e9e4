/*
 * Routes every click on an order screen to one of several actions picked by the integer kind. Each
 * branch casts the four untyped captured values to the types it expects, so a listener whose
 * values don't match its kind fails with a cast error only when it is clicked, not when it is
 * built. Kinds 0 to 5 have their own branches, and any other value runs the cart-entry successor
 * replacement. The secondary constructor fixes kind 3 and puts its values in the order that branch
 * reads them back.
 */
package adapter.order.detail

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.checkout.entry.CartEntryViewHolder
import app.gift.ProductStockHolder
import app.loading.LoadingStateBinder
import app.promotion.detail.PromotionViewHolder
import app.shimmer.ShimmerBlock
import app.ui.cart.SuccessorViewHolder
import app.util2.AppUtils
import configuration.Binding
import configuration.Options
import configuration.OptionsBuilder
import controls.DialogController
import controls.Selection
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import eu.galdarex.bgrouplibrary.repository.GiftData
import eu.galdarex.bgrouplibrary.tools.ResponseType
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect
import lists.Lookups
import responses.ErrorResponse
import results.ErrorDetail
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import roots.RootViewProvider

// kind selects the click action; the four values are the arguments it captured
class OrderActionClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Builds a kind-3 listener and reorders its arguments: text becomes third and stockHolder
     * becomes fourth, which matches the casts in branch 3.
     */
    constructor(
        collect: AvailabilityIncludingClickCollect,
        option: MaterialVariantOption,
        stockHolder: ProductStockHolder,
        text: String,
    ) : this(collect, option, text, stockHolder, 3)

    /**
     * An unknown kind is not ignored: it falls through to the else branch, which then needs a
     * CartEntryViewHolder in first.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = first as LinearItemHolder
                val order = second as PlannedOrder
                // Acts only when the holder's context is the approval activity; in any other
                // context the click does nothing and the order is not saved.
                if (holder.context is OrderDetailApprovalActivity) {
                    val activity = holder.context as OrderDetailApprovalActivity
                    // The cast is non-null, so third must be a non-null String here; the order is
                    // saved before the filtering screen is launched.
                    order.save(third as String)
                    val intent = Intent(activity, PlannedOrderDateFilteringActivity::class.java)
                    // The detail may be null; then the order code extra is null and the
                    // depot-delivery flag falls back to false.
                    val detail = fourth as OrderHistoryDetail?
                    intent.putExtra("PLANNED_ORDER_CODE", detail?.order?.orderNumber)
                    intent.putExtra("PLANNED_ORDER_IS_DEPOTDELIVERY",
                        detail?.order?.deliveryModeInfo?.isDepotDelivery ?: false)
                    activity.approvalLauncher.launch(intent)
                }
            }

            1 -> {
                val layout = first as GiftCampaignLayout
                val data = second as GiftCampaignData
                val gift = third as GiftData
                val giftRow = fourth as RelativeLayout
                // Passes the layout's own user and promotion code, the campaign's selected id and
                // the tapped gift's id; the lambda creates a ShimmerBlock over the gift row and
                // invokes it whenever selectGift calls it.
                layout.selectGift(
                    layout.user,
                    layout.promotionCode,
                    data.selectedId,
                    gift.id,
                    { ShimmerBlock(giftRow, 22)() }
                )
            }

            2 -> {
                val product = fourth as Product
                ProductHeaderFragment.onSuccessorClicked(first as ProductHeaderFragment, second as View,
                    third as AppCompatImageView, product, view)
            }

            3 -> {
                val collect = first as AvailabilityIncludingClickCollect
                // Shows the availability layout and hides the tapped view, so the trigger takes no
                // further clicks while availability loads.
                collect.setLayoutVisible(true)
                AppUtils.setGone(view)
                val stockHolder = fourth as ProductStockHolder
                val text = third as String
                val option = second as MaterialVariantOption
                collect.loadAvailability(option, stockHolder, text)
            }

            4 -> {
                val activity = first as PromotionDetailActivity
                val holder = fourth as PromotionViewHolder
                val bar = third as CustomProgressBar
                // The progress bar and holder travel inside the ResponseType callback; unlike the
                // cart branch, no order entry is passed to replaceSuccessor.
                val callback = ResponseType(15, bar, holder)
                val product = second as Product
                activity.replaceSuccessor(product, null, callback)
            }

            5 -> {
                val controller = first as DialogController
                // The second value must be both a ResultWrapper and an ErrorResponse, and an
                // ErrorDetail too once code 29 matches; any other code leaves the popup open and
                // changes nothing.
                val response = second as ResultWrapper<*> as ErrorResponse
                if (response.hasCode(29)) {
                    val detail = response as ErrorDetail
                    val options = detail.options()
                    // Rebuilds the options: it copies the current ones into a builder, registers
                    // the binding's root key, maps that root to the binding, sets the source type
                    // from the selection's expression, then writes a new Options back to the
                    // detail.
                    val builder = OptionsBuilder(options)
                    val selection = fourth as Selection
                    val lookup = Lookups.lookup(selection.value)
                    val provider = third as RootViewProvider
                    val binding = Binding(provider, lookup)
                    val root = binding.root
                    builder.addRoot(root.key)
                    builder.bindings.put(root, binding)
                    val expression = selection.source.expression
                    builder.setSource(expression.type)
                    val updatedOptions = Options(builder)
                    detail.setOptions(updatedOptions)
                    val text = selection.text
                    // The label is written only in mode 0, but the popup is dismissed in every
                    // mode.
                    if (controller.mode == 0) {
                        controller.host.settings.labels[1] = text
                    }
                    controller.fragment.popup.dismiss()
                }
            }

            else -> {
                val holder = first as CartEntryViewHolder
                val listener = holder.listener
                // If the holder has no listener, the click is ignored.
                if (listener != null) {
                    val productHolder = fourth as SuccessorViewHolder
                    val updateDefaultView =
                        LoadingStateBinder(productHolder)
                    val product = second as Product
                    val entry = third as OrderEntry
                    listener.replaceSuccessor(product, entry, updateDefaultView)
                }
            }
        }
    }
}
