/*
 * RecyclerView adapter that adds two row kinds to PromotionBaseAdapter's list: same-day delivery
 * addresses and article stock rows. getItemViewType picks a type from the item's class,
 * onCreateViewHolder inflates the matching layout and picks a standard or alternate holder from
 * alternateLayout, and onBindViewHolder casts the item back and fills the holder. Any other item
 * or view type falls through to the base adapter. Click callbacks reach holders only when they are
 * created.
 */
package app.cart.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.promotion.detail.PromotionBaseAdapter
import app.ui.items.ItemHost
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.address.BaseAddressActivity
import eu.galdarex.bgrouplibrary.activities.address.DepotAllItemsViewHolder
import eu.galdarex.bgrouplibrary.activities.address.DepotItemViewHolder

open class SameDayDeliveryAdapter(
    itemHost: ItemHost,
) : PromotionBaseAdapter(itemHost) {

    /**
     * Read when holders are created and when address rows bind; changing it later does not swap
     * holders that already exist.
     */
    var alternateLayout: Boolean = false

    var addressCallback: BaseAddressActivity? = null
    var articleCallback: BaseAddressActivity? = null

    /**
     * Filtering does nothing here, and the final modifier stops subclasses from overriding it.
     */
    final override fun onFilterChanged(filterText: String?) {}

    override fun getItemViewType(position: Int): Int {
        return when (items.get(position)) {
            is AddressDataItem -> VIEW_TYPE_SAME_DELIVERY_ADDRESS
            is ArticleItem -> VIEW_TYPE_DELIVERY_ARTICLE
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SameDayDeliveryViewHolder -> {
                // The cast holds because this holder type is created only for AddressDataItem
                // rows; an item of another class at this position would throw ClassCastException.
                val item: AddressDataItem = items.get(position) as AddressDataItem
                holder.bind(item = item.item, reloadOnBack = alternateLayout)
            }
            is SameDayDeliveryItemHolder -> {
                val item: ArticleItem = items.get(position) as ArticleItem
                holder.bind(data = item.item?.sameDayDeliveryStockData, cart = item.item?.cart)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SAME_DELIVERY_ADDRESS -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_holder_same_day_delivery,
                    parent,
                    false
                )
                val holder: SameDayDeliveryViewHolder = when {
                    alternateLayout -> DepotAllItemsViewHolder(
                        view,
                        host
                    )
                    else -> SameDayDeliveryViewHolder(view = view, host = host)
                }
                // Callbacks are copied into each holder when it is created, so addressCallback and
                // articleCallback must be set before the list first lays out; later changes reach
                // only holders created afterwards.
                holder.listener = addressCallback

                holder
            }
            VIEW_TYPE_DELIVERY_ARTICLE -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_holder_same_day_delivery_item,
                    parent,
                    false
                )
                val holder: SameDayDeliveryItemHolder = when {
                    alternateLayout -> DepotItemViewHolder(
                        view,
                        host
                    )
                    else -> SameDayDeliveryItemHolder(
                        view = view,
                        itemHost = host
                    )
                }
                holder.addressListener = articleCallback

                holder
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        /**
         * These values are checked before the base adapter's types in each when, so a base view
         * type with the same number would be routed to these rows instead.
         */
        const val VIEW_TYPE_SAME_DELIVERY_ADDRESS = 405
        const val VIEW_TYPE_DELIVERY_ARTICLE = 406
    }
}
