/*
 * Reports the outcome of an add-to-cart request for one variant option and quantity to the
 * fragment's cart modification listener, paired with an AddToCartAction. Nothing happens once the
 * fragment is detached. Both outcomes clear the button's loading state, and only success also
 * vibrates and tracks the change.
 */
package eu.galdarex.bgrouplibrary.fragments

import androidx.fragment.app.Fragment
import app.ui.common.NetworkErrorReporter
import app.ui.common.VibrationHelper
import app.ui2.AddToCartAction
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
class AddToCartCallback(
    @JvmField val fragment: ProductAddToCartFragment,
    @JvmField val option: MaterialVariantOption,
    @JvmField val quantity: Long
) : NetworkErrorReporter() {

  override fun getFragment(): Fragment {
    return fragment
  }

  override fun onErrorResponse(details: ResponseWrapper<*>?) {
    // Reports the failed modification to the listener
    if (fragment.isAdded) {
      // The failure payload is rebuilt from the option code and requested quantity; the response
      // details are not read.
      val data = fragment.getCartModificationErrorData(option.code, quantity)

      fragment.addToCartButton.setLoading(false)

      // The action's last argument is 0 here and 1 on success.
      val cancelAction = AddToCartAction(fragment, option, quantity, 0)
      val listener = fragment.cartModificationListener
      listener!!.onCartModified(data, cancelAction, MasterFragment.USE_NET_PRICE)
    }
  }

  override fun onSuccessResponse(details: ResponseWrapper<*>?) {
    // Deliver modification data back to the parent fragment
    if (fragment.isAdded) {
      // Null details give null data; data of another type throws ClassCastException.
      val data = details?.data as CartModification?

      val cancelAction = AddToCartAction(fragment, option, quantity, 1)
      fragment.cartModificationListener!!.onCartModified(data, cancelAction, MasterFragment.USE_NET_PRICE)

      fragment.addToCartButton.setLoading(false)
      VibrationHelper.vibrate(fragment.context)
      AnalyticsTracker.trackCartModification(data)
    }
  }
}
