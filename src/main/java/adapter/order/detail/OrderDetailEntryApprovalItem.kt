/*
 * Carries everything needed to bind one approval entry row: company, user, image loader, entry,
 * editability, cost-center data, activity, department and gift remover. Its id is the entry number
 * as a string, which becomes "null" when entry is null.
 */
package adapter.order.detail

import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import app.checkout.entry.GiftSelectionListener as GiftRemover
import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement

class OrderDetailEntryApprovalItem(val company: SalesCompany?, val user: User?, val requestManager: RequestManager?,
                                   val entry: OrderEntry?, val editable: Boolean, val ccm: androidx.lifecycle.MutableLiveData<CostCenterManagement>, val activity: OrderDetailApprovalActivity,
                                   val department: Department?, val giftRemover: GiftRemover) : ListItem(entry?.entryNumber.toString()) {

    /**
     * Identity depends only on entry equality; editable, user and the other fields are ignored.
     */
    override fun isSameItem(other: ListItem): Boolean {
        return (other is OrderDetailEntryApprovalItem
                && entry == other.entry)
    }
}
