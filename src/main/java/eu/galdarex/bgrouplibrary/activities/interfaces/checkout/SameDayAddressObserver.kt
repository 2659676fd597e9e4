/*
 * Lets same-day checkout code pull its hosting fragment, delivery address and same-day delivery
 * data from one observer; every getter may return null.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces.checkout

import androidx.fragment.app.Fragment

import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import com.calvitro.mobile.lib.commerce.data.user.Address

interface SameDayAddressObserver {
    fun getFragmentContext() : Fragment?
    fun getDeliveryAddress(): Address?
    fun getSameDayData(): SameDayDeliveryData?
}
