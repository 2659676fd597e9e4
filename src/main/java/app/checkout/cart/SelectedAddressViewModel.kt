/*
 * Keeps the address chosen for same-day delivery and its stock entries, which ArticleItemsLoader
 * reads and stores.
 */
package app.checkout.cart

import android.app.Application
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import com.calvitro.mobile.lib.commerce.data.user.Address

class SelectedAddressViewModel(application: Application) :
    SameDayDeliveryViewModel(application) {
    @JvmField var selectedAddress: Address? = null
    var stocks: List<SameDayDeliveryStockData> = listOf()
}
