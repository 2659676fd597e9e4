/*
 * Builds a new CheckoutViewModel around the shared ApiClient instance on every call.
 */
package app.productdetail

import app.cart.CheckoutViewModel
import app.ui.common.ApiClient

object ProductDetailActivity6 : Function0<Any> {
   override fun invoke() = CheckoutViewModel(ApiClient.instance)
   }
