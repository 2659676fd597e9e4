/*
 * Receives network results for a product header fragment or an info-and-order scan fragment, and
 * the type number decides what a success does. Type 0 replaces the base product's variant options
 * with those of a returned Product, and type 1 appends one returned VariantOption. Type 2, set by
 * the scan constructor, stops the button's loading state, shows the scan outcome and reports it to
 * analytics. For types 0 and 1, a refresh is posted to the owner only after the product has
 * changed. Missing data, a missing base product, or any error leaves everything as it was.
 */
package app.ui2

import androidx.fragment.app.Fragment
import app.ui.common.NetworkErrorReporter
import scanner.ScanResult
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.VariantOption
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.common.DispatchRunnable
import listeners.Refreshable

class ProductResponseCallback : NetworkErrorReporter
{
    private val fragment: Any

    private val callbackOwner: Any
    private var type: Int

    // Only 0 and 1 have meaning here. Any other value sends responses to the order scan handlers,
    // which cast the fragment to InfoAndOrderScanFragment and the owner to ScanResult.
    constructor(fragment: ProductHeaderFragment, callbackOwner: Refreshable, type: Int)
    {
        this.fragment = fragment
        this.callbackOwner = callbackOwner
        this.type = type
    }

    constructor(fragment: InfoAndOrderScanFragment, clickCallback: ScanResult)
    {
        this.fragment = fragment
        this.callbackOwner = clickCallback
        this.type = 2
    }

    //
    // Listener callbacks
    override fun onSuccessResponse(a: ResponseWrapper<*>?)
    {
        when (type)
        {
            0 -> onSuccessResponseProductHeader(a)
            1 -> onSuccessResponseProductData(a)
            else -> onSuccessResponseOrderScanFragment(a)
        }
    }

    override fun onErrorResponse(a: ResponseWrapper<*>)
    {
        when (type)
        {
            0 -> handleEmptyError(a)
            1 -> handleEmptyError(a)
            else -> onErrorResponseOrderScanFragment(a)
        }
    }

    override fun getFragment(): Fragment
    {
        return when (type)
        {
            0 ->
                fragment as ProductHeaderFragment

            1 ->
                fragment as ProductHeaderFragment

            else ->
                fragment as InfoAndOrderScanFragment
        }
    }

    //
    // Listener section
    private fun onSuccessResponseProductHeader(a: ResponseWrapper<*>?)
    {
        if (a != null)
        {
            val data = a.data
            if (data != null)
            {
                val fragment = fragment as ProductHeaderFragment
                if (fragment.baseProduct != null)
                {
                    fragment.baseProduct.variantOptions = (data as Product).variantOptions
                    // The refresh goes through the fragment's handler with code 29 and runs after
                    // this method returns. The early return skips the empty-response path.
                    fragment.mCallbackHandler.post(DispatchRunnable(callbackOwner as Refreshable, 29))
                    return
                }
            }
        }
        handleEmptyResponse(a)
    }

    private fun onSuccessResponseProductData(a: ResponseWrapper<*>?)
    {
        if (a != null)
        {
            val data = a.data
            if (data != null)
            {
                val fragment = fragment as ProductHeaderFragment

                if (fragment.baseProduct != null)
                {
                    fragment.baseProduct.addVariantOption((data as VariantOption))
                    fragment.mCallbackHandler.post(DispatchRunnable(callbackOwner as Refreshable, 29))
                    return
                }
            }
        }
        handleEmptyResponse(a)
    }

    private fun onSuccessResponseOrderScanFragment(a: ResponseWrapper<*>?)
    {
        val fragment = fragment as InfoAndOrderScanFragment
        fragment.button?.setLoading(false)

        // A null response gives a null modification, which is still passed to showBinde and to
        // tracking.
        val modification = if (a != null) a.data as CartModification? else null
        val result: ScanResult = callbackOwner as ScanResult

        fragment.showBinde(result.product, modification, result.eanCode)

        // The tracked price is null when the modification or its entry is null.
        AnalyticsTracker.removeFromCart(eu.galdarex.bgrouplibrary.utils.TrackingUtils.cartModificationToTrackingProduct(modification), modification?.entry?.totalPrice)
    }

    private fun handleEmptyError(a: ResponseWrapper<*>?)
    {
        // Noop
    }

    private fun handleEmptyResponse(a: ResponseWrapper<*>?)
    {
        // Noop
    }

    private fun onErrorResponseOrderScanFragment(a: ResponseWrapper<*>)
    {
        val fragment = fragment as InfoAndOrderScanFragment

        // Errors only stop the loading state, and no message is shown from here.
        fragment.button?.setLoading(false)
    }
}
