/*
 * List item for the order detail footer. Items match on id, header and an equals check of the
 * footer state; the actions object is not compared.
 */
package adapter.order.detail

import app.order.approval.ApprovalFooterState
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.order.OrderActions

class DetailFooterItem(
    val header: String,
    val actions: OrderActions,
    val footerState: ApprovalFooterState,
) : ListItem("detailFooter") {

    override fun equalsItem(other: ListItem): Boolean {
        return other is DetailFooterItem && id == other.id &&
            header == other.header && footerState == other.footerState
    }
}
