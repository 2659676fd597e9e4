package app.cart2

import app.api2.CartApi
import app.ui.common.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import eu.galdarex.bgrouplibrary.fragments.VoucherFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.repository.SettingsRepository

// Requests the gifts for the current site and unit, then launches VoucherGiftCoroutine
// with the pending result on the cart fragment's scope.
class VoucherLoadCoroutine(
    private val cartFragment: CartFragment,
    private val lifecycleObject: MutableLiveData<*>,
    private val voucherFragment: VoucherFragment
) {
    fun loadVouchers() {
        // context!! throws when the fragment is not attached to a context.
        val instance = (SettingsRepository.instance.getInstance(cartFragment.context!!) as SettingsRepository)
        val user = cartFragment.user
        val cartApi = BaseRepository.getService(CartApi::class.java)
        val siteId = ApiClient.client.resolveUserId(null)
        val department = ApiClient.client.department
        // The department's unit wins over the user's own unit.
        val uid = department?.uid ?: user?.unit?.uid
        // If neither the department nor the user has a unit, uid is null and the gifts request is
        // still sent.
        val p = BaseRepository.executeCall(cartApi.getGifts(siteId, null, uid))
        val scope = cartFragment.lifecycleScope
        // The coroutine receives the call result p together with both fragments and the lifecycle
        // object.
        scope.launch(Dispatchers.Main, block = VoucherGiftCoroutine(p, lifecycleObject, voucherFragment, cartFragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
