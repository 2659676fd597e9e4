/*
 * Binds a RecyclerView list of customer-service rows and flag header rows, choosing the layout and
 * holder from the item's class and handing every other item type to MultiTypeAdapter.
 * getItemViewType maps CustomerServiceListItem to VIEW_TYPE_ITEM and FlagListItem to
 * VIEW_TYPE_FLAG. onCreateViewHolder inflates the matching layout into a LazyItemViewHolder or
 * LazyLabelViewHolder, and onBindViewHolder casts the item back to the class that chose that
 * holder. Service rows get a title, a tinted badge background, a click handler and an enabled
 * state, while header rows get a localized text.
 */
package app.customer


import eu.galdarex.bgrouplibrary.R
import adapters.ClickDispatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class CustomerServiceAdapter : MultiTypeAdapter() {
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CustomerServiceListItem -> VIEW_TYPE_ITEM
        is FlagListItem -> VIEW_TYPE_FLAG
        else -> super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is LazyItemViewHolder -> {
                // The cast holds because onCreateViewHolder creates LazyItemViewHolder only for
                // VIEW_TYPE_ITEM, and getItemViewType returns that type only for
                // CustomerServiceListItem. The title shown below falls back from the name to the
                // number, then to an empty string.
                val item = items[position] as CustomerServiceListItem
                // Without a customerService, the row is cleared and disabled before returning, so a
                // recycled row keeps no previous text or click listener.
                val customerService = item.customerService ?: run {
                    (holder.titleView.value as TextView).text = ""
                    holder.itemView.setOnClickListener(null)
                    AppUtils.setEnabledSafe(holder.itemView, false)
                    return
                }
                (holder.titleView.value as TextView).text = customerService.customerServiceName
                    ?: customerService.customerServiceNumber ?: ""

                // The badge is tinted first, then given its drawable: a true flag picks the mobile
                // background, while false or null picks the plain one.
                AppUtils.setBackgroundTintColor((holder.subtitleView.value as View), R.color.base_light_green)

                (holder.subtitleView.value as View).setBackgroundResource(
                    if (item.flag == true) R.drawable.bg_location_mobile else R.drawable.bg_location
                )
                // Every bind replaces the previous listener, so a recycled row dispatches for its
                // current customerService.
                holder.itemView.setOnClickListener(
                    ClickDispatcher(
                        10, customerService, holder.itemView.context
                    )
                )

                // The row is enabled only when a cmsId or a URL is present and not blank. A row
                // with only a name or number stays disabled but keeps its title and listener.
                val hasSubtitle = !customerService.cmsId.isNullOrBlank()
                    || !customerService.customerServiceUrl.isNullOrBlank()
                AppUtils.setEnabledSafe(holder.itemView, hasSubtitle)
            }

            holder is LazyLabelViewHolder -> {
                val labelItem = items[position] as FlagListItem
                // A null enabled value shows the available-services text, the same as false.
                val labelText = if (labelItem.enabled == true) {
                    LocalizationManager.localize("customer_services_empty_active_services")
                } else {
                    LocalizationManager.localize("customer_services_empty_available_services")
                }
                (holder.labelView.value as TextView).text = labelText.toString()
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_ITEM -> LazyItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_customer_service, parent, false)
            )

            VIEW_TYPE_FLAG -> LazyLabelViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_header_customer_service, parent, false)
            )

            else -> super.onCreateViewHolder(parent, viewType)
        }

    /**
     * Error messages passed to this adapter are ignored.
     */
    override fun showError(message: String) {}

    companion object {
        val VIEW_TYPE_ITEM = 100
        val VIEW_TYPE_FLAG = 101
    }
}
