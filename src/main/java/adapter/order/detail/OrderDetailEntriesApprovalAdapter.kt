/*
 * Extends the mode 0 order-detail adapter for the approval screen with two extra row types: a
 * quick-article-add row and an editable order-entry row. getItemViewType checks these item classes
 * before falling back to the parent's mapping. onCreateViewHolder binds the quick-add view to the
 * activity once, when it is created, and wraps entry rows in CartEntryViewHolder with the approval
 * callbacks. onBindViewHolder then only refreshes the user or rebinds the entry. The parent
 * receives a null loader, so its click dispatchers get no source.
 */
package adapter.order.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView
import app.order.approval.OrderApprovalCallbacks
import app.checkout.entry.CartEntryViewHolder as ListItemOrderBinding
import app.ui.items.ListItem

/**
 * callbacks may be null, but creating any entry row (type 110/111 path for entries) unwraps it
 * with !!, so it must be set whenever OrderDetailEntryApprovalItem rows are present.
 */
class OrderDetailEntriesApprovalAdapter(val activity2: OrderDetailApprovalActivity, val callbacks: OrderApprovalCallbacks?) : OrderDetailEntriesAdapter(activity2, null) {

    override fun getItemViewType(position: Int): Int {
        // Add-to-cart items map to 110 and approval entry items to 111; the codes must match
        // onCreateViewHolder and differ from the parent's 109.
        return when (val a = items[position] as ListItem) {
            is OrderDetailEntryApprovalAddToCartItem -> 110

            is OrderDetailEntryApprovalItem -> 111
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val activity = activity2
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            110 -> {
                val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.list_item_quick_article_add_view, parent, false)
                QuickArticleAddHolder(viewItem).apply {
                    // The view is bound to the activity, its user and its address selector only at
                    // creation, and entries added through it carry origin "QEN"; binding later
                    // only updates the user.
                    quickAddView = viewItem.findViewById<QuickArticleAddView>(R.id.quick_article_add_view)
                    this.quickAddView.bind(activity, activity.mUser, activity.addressSelector)
                    this.quickAddView.setEntryOrigin("QEN")
                }
            }

            111 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_ma_product_view_list_order_approval, parent, false)
                ArticleHolder(v).apply {
                    // CartEntryViewHolder, imported under the alias ListItemOrderBinding, is built
                    // with the non-null callbacks and the activity's position-comment flag.
                    binding = ListItemOrderBinding(
                            v,
                            callbacks!!,
                            activity.showPositionComment,
                            true,
                            false
                    )
                }
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuickArticleAddHolder -> {
                // The cast relies on the view-type mapping, which pairs this holder with the
                // add-to-cart item.
                val item = items[position] as OrderDetailEntryApprovalAddToCartItem
                holder.quickAddView.setUser(item.user)
            }
            is ArticleHolder -> {
                val item = items[position] as OrderDetailEntryApprovalItem
                holder.binding.apply {

                    // The cost-center holder is set before the bind calls. requestManager, company
                    // and entry are unwrapped with !!, so an approval item missing any of them
                    // throws. The gift and loyalty visibility helpers run after the bind calls.
                    costCenterManagementHolder = item.ccm
                    bindEntry(item.requestManager!!, item.company!!, item.entry!!, item.user, item.editable)
                    bindClickCollect(item.company!!, item.user, position, item.requestManager!!, item.entry!!, item.editable, null, item.activity, item.department, null, false, null, item.giftRemover, true)
                    bindItemState(item.entry!!, item.editable, item.user, position, item.requestManager!!, item.activity, item.company!!, item.giftRemover, false)
                    ListItemOrderBinding.applyGiftVisibility(item.entry, giftContainer,
                            giftIcon, productImage, item.giftRemover,
                            grossPriceView, priceInfoView,
                            priceLabel, totalPriceView,
                            grossTotalView, quantityButton, commentToggle)
                    ListItemOrderBinding.applyLoyaltyVisibility(item.entry, loyaltyIcon)
                }
            }
            else-> super.onBindViewHolder(holder, position)
        }
    }

}
