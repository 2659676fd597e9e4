/*
 * Adds nothing to CheckoutViewModel beyond passing the application on.
 */
package app.checkout.cart

import android.app.Application
import app.cart.CheckoutViewModel

class SameDayDeliveryInitViewModel(application: Application) : CheckoutViewModel(application)
