/*
 * Sends one add-or-remove-gift request to the cart API and then passes its result to
 * `GiftCampaignUpdate` on the main dispatcher. The request's result is obtained on whichever
 * thread calls `fetch()`. Only the UI update is launched in `scope`, which ties it to that
 * lifecycle.
 */
package app.gift

import androidx.lifecycle.LifecycleCoroutineScope
import app.api2.CartApi
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.repository.SettingsRepository
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftCampaignFetch(

    private val campaignLayout: GiftCampaignLayout,
    private val primaryId: String?,
    private val secondaryId: String?,
    private val sessionKey: String?,
    private val user: User?,
    private val scope: LifecycleCoroutineScope,
    private val callback: Function0<Unit>
) {
    fun fetch() {
        val settings = SettingsRepository.instance.getInstance(this.campaignLayout.context) as SettingsRepository
        val cartApi = BaseRepository.getService(CartApi::class.java) as CartApi
        val clientId = ApiClient.client.resolveUserId(null)
        // A null primary id is sent as an empty string.
        val subscriptionId = primaryId ?: ""
        // For example, "a" and "a" give 1, while "a" and "b" give 0. Any null or empty id also
        // gives 0, even if both are empty.
        val duplicate = if (primaryId != null && primaryId.isNotEmpty() && secondaryId != null && secondaryId.isNotEmpty() && primaryId == secondaryId) 1 else 0

        // The secondary id is only sent when it differs from the primary one
        val secondaryKey = if (duplicate != 0 || secondaryId == null) "" else secondaryId
        val department = ApiClient.client.department
        // The unit uid comes from the current department if there is one, then from the user's
        // unit, and is null if neither exists.
        val result = BaseRepository.executeCall(cartApi.addOrRemoveGift(clientId, this.sessionKey, subscriptionId, secondaryKey, department?.uid ?: this.user?.unit?.uid))
        scope.launch(Dispatchers.Main) {
            // The constructor's callback becomes the retry action of the error dialog.
            GiftCampaignUpdate(campaignLayout, result, callback).update()
        }
    }
}
