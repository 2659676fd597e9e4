/*
 * Binds a same-day delivery summary from AddressItemData: address lines, a stock icon, an
 * availability text and an available-of-total article count. Each of these is styled by whether
 * stockData reports inStock. View lookups are lazy and run on the first bind. Subclasses may
 * override bind and the two availability texts. Rows in stock get a ClickHandler with code 9; the
 * others get a NavigationClickListener that carries reloadOnBack.
 */
package app.cart.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.checkout.cart.SelectedAddressViewModel
import app.click.ClickHandler
import app.cms.NavigationClickListener
import app.ui.common.ApiClient
import app.ui.items.HostViewHolder
import app.ui.items.ItemHost
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.address.BaseAddressActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData

open class SameDayDeliveryViewHolder(
    view: View,
    host: ItemHost
) : HostViewHolder<ItemHost>(view, host) {

    /**
     * Each view is looked up on first access to value and then reused across later binds.
     */
    val companyNameLabel = lazy { itemView.findViewById<TextView>(R.id.tvSameDayName) }

    val streetLabel = lazy { itemView.findViewById<TextView>(R.id.tvStreet) }

    val postalCodeTownLabel = lazy { itemView.findViewById<TextView>(R.id.tvSameDayPostalAndCity) }

    val availabilityLabel = lazy { itemView.findViewById<TextView>(R.id.tvSameDayAvailability) }

    val articlesLabel = lazy { itemView.findViewById<TextView>(R.id.tvSameDayAvailabilityCount) }

    val stockIcon = lazy { itemView.findViewById<AppCompatImageView>(R.id.ivSameDay) }

    private val inStockIconRes = R.drawable.ic_same_day_in_stock
    private val outOfStockIconRes = R.drawable.icon_sidemenu_newsletter

    /**
     * In stock, text and count share colorAccent; out of stock, they use two separate colors.
     */
    private val inStockTextColor = R.color.colorAccent
    private val inStockCountColor = R.color.colorAccent
    private val outOfStockTextColor = R.color.same_day_out_of_stock_text
    private val outOfStockCountColor = R.color.same_day_out_of_stock_count

    /**
     * The getter localizes again on every read, so each bind picks up the current translation.
     */
    open val availableText: String
        get() = LocalizationManager.localize("same_day_delivery_item_all_items_available").toString()

    open val unavailableText: String
        get() = LocalizationManager.localize("same_day_delivery_item_all_items_not_available").toString()

    /**
     * Created on first access, with ApiClient.instance.
     */
    val presenter: Lazy<SelectedAddressViewModel> = lazy { SelectedAddressViewModel(ApiClient.instance) }

    var listener: BaseAddressActivity? = null

    open fun bind(item: AddressItemData?, reloadOnBack: Boolean) {
        // A null item leaves whatever the holder showed before in place.
        if (item == null)
            return

        companyNameLabel.value.text = item.address?.companyName
        streetLabel.value.text = item.address?.street
        // Postal code and town are joined by one space; a null address or field prints as null
        // through the string template.
        postalCodeTownLabel.value.text = "${item.address?.postalCode} ${item.address?.town}"

        val context = itemView.context
        // Missing stockData or a null inStock both count as out of stock.
        val inStock = item.stockData?.inStock == true

        AppUtils.setBackgroundDrawableRes(stockIcon.value, if (inStock) inStockIconRes else outOfStockIconRes)

        availabilityLabel.value.text = if (inStock) availableText else unavailableText
        availabilityLabel.value.setTextColor(BaseDecoder.getColorCompat(if (inStock) inStockTextColor else outOfStockTextColor, context))

        // Missing counts fall back to 0. For example, 3 of 5 available passes 3 then 5 as the
        // format arguments, in that order.
        articlesLabel.value.text =
                LocalizationManager.localizeWithArgs(
                    "same_day_delivery_item_all_items_availability",
                    item.stockData?.availableArticles ?: 0,
                    item.stockData?.sumArticles ?: 0
                ).toString()

        articlesLabel.value.setTextColor(BaseDecoder.getColorCompat(if (inStock) inStockCountColor else outOfStockCountColor, context))

        // Both listeners receive the same item; reloadOnBack matters only on the out-of-stock
        // path.
        if (inStock)
            itemView.setOnClickListener(
                ClickHandler(
                    9,
                    this,
                    item
                )
            )
        else
            itemView.setOnClickListener(NavigationClickListener(this, context, reloadOnBack, item))
    }

}
