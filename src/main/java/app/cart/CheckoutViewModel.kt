/*
 * Holds the checkout screen's state: the user, the department, the selected product, variant and
 * point of service, and the loading and empty flags. The derived flags are lazies backed by
 * FlagCondition, and the repositories are created on first use. loadDeliveryOptions asks the
 * address repository for points of service, using postal codes taken from the user.
 * buildStockLabel turns a stock status into localized text.
 */
package app.cart

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.gift.ProductStockHolder
import app.gift.StockStatus
import app.login.mfa.BaseViewModel
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.CartCustomerRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CCAndDpdPostalCode

open class CheckoutViewModel(
    application: Application,
) : BaseViewModel(application) {
    lateinit var lifecycleOwner: LifecycleOwner
    var isReady: Boolean = false

    /**
     * True when no user is set or the user reports itself anonymous; the value is computed on
     * first read and then kept.
     */
    val isAnonymous: Lazy<Any?> = lazy(FlagCondition(this, 1))

    /**
     * Computed once on first read and then cached, so later changes to isReady, isCartEmpty or
     * isLoading do not change it; FlagCondition holds the rule.
     */
    val canCheckout: Lazy<Any?> = lazy(FlagCondition(this, 0))

    var isCartEmpty: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    var isLoading: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    var shouldRefresh: Boolean = true

    /**
     * Each repository is fetched on first use: the address repository for delivery options and
     * the cart customer repository for the cart.
     */
    val deliveryRepository: Lazy<Any?> = lazy { AddressRepository.getInstance(application) }

    @JvmField val cartRepository: Lazy<Any?> = lazy { CartCustomerRepository.FACTORY.getInstance(application) }

    var pageIndex: Long? = 1L
        get() = field
        set(value) {
            field = value
        }

    var pendingMessage: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * The default value is evaluated at call time, so user and department should be set before
     * calling without an argument; with no user, both postal codes are null.
     */
    fun loadDeliveryOptions(
        ccAndDpd: CCAndDpdPostalCode? = CCAndDpdPostalCode(
            user?.getDefaultBillingAddress(
                department,
            )?.postalCode,
            null,
        ),
    ): MutableLiveData<*> {
        var postalLive: MutableLiveData<*>? = null
        val itemsValue = deliveryRepository.value as AddressRepository
        val boolValue = false
        postalLive = itemsValue.loadPointOfServices(ccAndDpd?.ccPostalCode, ccAndDpd?.dpdPostalCode, boolValue)
        // The !! turns a null result from the repository into a NullPointerException.
        return postalLive!!
    }

    var user: User? = null

    var department: Department? = null

    /**
     * Backed by AlwaysTrueProvider, so it resolves to true.
     */
    val isFeatureEnabled: Lazy<Any?> = lazy(AlwaysTrueProvider.Companion.instance)

    var selectedProduct: ProductStockHolder? = null

    @JvmField var selectedVariantOption: MaterialVariantOption? = null

    var selectedPointOfService: PointOfService? = null

    /**
     * A null status localizes an empty key. With the flag off, the central-warehouse text is
     * appended after a space.
     */
    fun buildStockLabel(stockStatus: StockStatus?): String {
        val isEnabled = isFeatureEnabled.value
        if (isEnabled as Boolean) {
            return LocalizationManager.localize(stockStatus?.labelKey.orEmpty()).toString()
        } else {
            val localize = LocalizationManager.localize(stockStatus?.labelKey.orEmpty()).toString()
            val localizeWarehouse =
                LocalizationManager.localize("stock_available_at_central_warehouse").toString()
            val result = "$localize $localizeWarehouse"
            return result
        }
    }
}
