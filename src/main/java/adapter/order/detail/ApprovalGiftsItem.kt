/*
 * Approval list entry for the gift campaign section. It carries the LiveData with the campaign
 * data, the user, the gift code, an enabled flag, the host activity and the DetailsView presenter.
 */
package adapter.order.detail

import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import app.gift.DetailsView
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import com.calvitro.mobile.lib.commerce.data.user.User

class ApprovalGiftsItem(
        val liveData: MutableLiveData<GiftCampaignData?>,
        val user: User?,
        val giftCode: String,
        val isEnabled: Boolean,
        val activity: OrderDetailApprovalActivity,
        val giftPresenter: DetailsView,
) : ListItem("approvalGifts") {

    override fun isSameItem(other: ListItem): Boolean {
        if (other is ApprovalGiftsItem) {
            // The LiveData object itself is compared, not its current value. The activity and the
            // giftPresenter take no part in the comparison.
            return other.id == id &&
                    other.liveData == liveData &&
                    other.user == user &&
                    other.giftCode == giftCode &&
                    other.isEnabled == isEnabled
        }
        return false
    }
}
