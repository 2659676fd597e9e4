/*
 * Shows one article row of same-day delivery stock: bind fills code, name and thumbnail, then
 * compares the stock status with IN_STOCK to choose icons, text colors and label. Views are looked
 * up lazily on first use. The open label color and text members let subclasses restyle the row
 * without changing bind. The action icon's click forwards the bound stock data and cart to
 * addressListener.
 */
package app.cart.ui

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import app.ui.items.HostViewHolder
import app.ui.items.ItemHost
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import com.bumptech.glide.manager.RequestManagerRetriever
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.address.BaseAddressActivity
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import com.calvitro.mobile.lib.commerce.data.product.ProductBase
import eu.galdarex.bgrouplibrary.views.ThumbnailView

/**
 * ViewHolder for the article items within Same-Day Delivery stock info
 */
open class SameDayDeliveryItemHolder(
    view: View,
    itemHost: ItemHost
) : HostViewHolder<ItemHost>(view, itemHost) {

    /**
     * Each lookup runs once, on first access, and the cast throws if the layout lacks the id or
     * holds another view type.
     */
    val codeView: TextView by lazy { view.findViewById(R.id.item_available_code) as TextView }
    val nameView: TextView by lazy { view.findViewById(R.id.item_available_name) as TextView }

    val thumbnailView: ThumbnailView by lazy { view.findViewById(R.id.item_available_thumbnail) as ThumbnailView }
    val statusText: TextView by lazy { view.findViewById(R.id.item_available_status) as TextView }

    val inStockIcon: AppCompatImageView by lazy { view.findViewById(R.id.item_available_icon_in_stock) as AppCompatImageView }
    val outOfStockIcon: AppCompatImageView by lazy { view.findViewById(R.id.item_available_icon_out_of_stock) as AppCompatImageView }

    val detailsView: AppCompatImageView by lazy { view.findViewById(R.id.item_available_details_access) as AppCompatImageView }
    val actionIcon: AppCompatImageView by lazy { view.findViewById(R.id.item_available_action) as AppCompatImageView }

    protected val requestManagerRetriever: RequestManagerRetriever by lazy { RequestManagerRetriever(null) }
    var addressListener: BaseAddressActivity? = null

    /**
     * Color resource ids, turned into colors against the thumbnail's context during bind.
     */
    @ColorRes val unavailableTextColor: Int = R.color.grey50
    @ColorRes val availableTextColor: Int = R.color.white
    @ColorRes val unavailableLabelColor: Int = R.color.red60
    @ColorRes open val availableLabelColor: Int = R.color.white
    /**
     * Getters, so the localized text is looked up again on every bind.
     */
    open val availableText: String get() = LocalizationManager.localize("same_day_delivery_item_all_items_available").toString()
    open val unavailableText: String get() = LocalizationManager.localize("same_day_delivery_item_all_items_not_available").toString()

    open fun bind(data: SameDayDeliveryStockData?, cart: Cart?) {
        // Null data returns at once and leaves the row showing whatever it held before.
        data ?: return

        codeView.text = data.productData?.code
        nameView.text = data.productData?.name

        val context = thumbnailView.context
        // A fresh retriever is built on each bind to get a Glide request manager for the
        // thumbnail's context.
        val retriever: RequestManagerRetriever by lazy { RequestManagerRetriever(null) }
        thumbnailView.loadUrl(
            retriever.get(context),
            data.productData?.images?.firstOrNull()?.url
        )

        // Only an exact match with the IN_STOCK status counts as available; any other status, or
        // null, takes the unavailable branch.
        val isAvailable = data.stockLevelStatus == ProductBase.StockLevelEnum.IN_STOCK.status

        AppUtils.setVisibleOrInvisible(inStockIcon, isAvailable)
        AppUtils.setVisibleOrInvisible(outOfStockIcon, isAvailable.not())

        when (isAvailable) {
            true -> {
                codeView.setTextColor(ContextCompat.getColor(context, availableTextColor))
                nameView.setTextColor(ContextCompat.getColor(context, availableTextColor))

                with(statusText) {
                    text = availableText
                    setTextColor(ContextCompat.getColor(context, availableLabelColor))
                }
            }
            else -> {
                codeView.setTextColor(ContextCompat.getColor(context, unavailableTextColor))
                nameView.setTextColor(ContextCompat.getColor(context, unavailableTextColor))

                with(statusText) {
                    text = unavailableText
                    setTextColor(ContextCompat.getColor(context, unavailableLabelColor))
                }
            }
        }

        // The listener is replaced on each bind, so a recycled row reports the data and cart of
        // its latest bind; with no addressListener the click does nothing.
        actionIcon.setOnClickListener {
            addressListener?.onArticleClick(data, cart)
        }
    }

    companion object {
        const val UNSET_INDEX = 0
    }
}
