/*
 * List adapter that adds two row kinds to its parent ButtonImageBinder. View type 1001 is for
 * AcceptAllFilter items and is inflated as a quick-add row bound to quickAddController. View type
 * 340 is a cart-entry row built from the bookmark layout. onBindViewHolder binds each
 * CartEntryViewHolder from the OrderEntryItem at its position, showing stock only when allowed,
 * and every other holder and type goes to the parent. priceFormatter and quickAddController must
 * be set before the rows that need them are created.
 */
package app.bookmarks.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData

import app.binding.ViewDelegate
import app.bookmarks2.BookmarkEditDataSource
import app.checkout.entry.CartEntryViewHolder
import app.checkout.entry.EntryViewHolder
import app.checkout.entry.GiftSelectionListener
import app.click.ClickHandler
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings as ViewLookup

import eu.galdarex.bgrouplibrary.R
import app.callbacks.BaseToolbarActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView

class BookmarkDetailAdapter(
    countryId: String,
    salesCompany: SalesCompany,
    listener: BaseToolbarActivity,
    user: User,
    val quickAddController: BookmarkEditDataSource? = null,
    val entryOrigin: String = ""
) : ButtonImageBinder(countryId, salesCompany, listener, user) {

    /**
     * Must be set before a type 340 holder is created, because it is dereferenced with !! there.
     */
    var priceFormatter: ViewDelegate? = null

    /** Receives the action id of a button row ("action.clear", "action.add.to.cart", ...). */
    var updater: ((Any?) -> Any?)? = null

    /** A button row's tap: its action id goes to [updater]. */
    override fun showError(errorMessage: String) {
        // Hands the received string to updater unchanged; without an updater it is dropped.
        updater?.invoke(errorMessage)
    }

    /** The detail screen's item action listener; the editable name row (331) hands it the new name. */
    var actionListener: Any? = null

    override fun getItemViewType(position: Int): Int {
        // 1001 must match the case in onCreateViewHolder; other items keep the parent's type.
        return when (items[position]) {
            is AcceptAllFilter -> 1001
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is CartEntryViewHolder) {
            // Assumes every CartEntryViewHolder position holds an OrderEntryItem; any other item
            // throws ClassCastException.
            val item = items[position] as OrderEntryItem
            // Elvis binds tighter than &&, so forced hiding gives false, and a null user or null
            // flag also gives false.
            val showAvailability = salesCompany.forceHideStock().not() && user?.isShowAvailability ?: false
            val showStock = showAvailability
                    && (items[position] as OrderEntryItem).entry.product.stock != null
            // Each bind gets a new empty value, so nothing carries over from a previously bound
            // entry.
            holder.costCenterManagementHolder = MutableLiveData(null)
            holder.bindEntry(
                mediaManager = requestManager,
                salesCompany = salesCompany,
                entry = item.entry,
                user = user,
                showStock = showStock
            )
            // Gift options are shown, but the listener is a no-op, so gift selections are ignored
            // here.
            holder.bindItemState(
                entry = item.entry,
                showStock = showStock,
                user = user,
                position = position,
                mediaManager = requestManager,
                lifecycleOwner = listener,
                salesCompany = salesCompany,
                accountComp = GiftSelectionListener {},
                showGiftOptions = true
            )
            holder.itemView.setOnClickListener(ClickHandler(10, holder, this))
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1001 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.entry_quick_add, parent, false)
                val holder = EntryViewHolder(view)
                val quickAdd: QuickArticleAddView = view.findViewById(R.id.add_article)
                // quickAddController!! throws if the adapter was built without one and an
                // AcceptAllFilter item is shown.
                quickAdd.bind(
                    listener,
                    user,
                    quickAddController!!
                )
                quickAdd.setEntryOrigin(entryOrigin)
                holder
            }
            340 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_cart_item_bookmark, parent, false)
                // the layout must contain both child views, otherwise it is rejected
                var missingId = R.id.fragment_cart_successor_info
                if (ViewLookup.findChildViewById<AppCompatTextView>(view, missingId) != null) {
                    missingId = R.id.order_entry_container
                    if (ViewLookup.findChildViewById<LinearLayout>(view, missingId) != null) {
                        // The root must be a FrameLayout, otherwise this cast throws.
                        val layout = view as FrameLayout
                        return CartEntryViewHolder(layout, priceFormatter!!, showComment = false, showPriceInfo = false, showSubscriptionControls = false)
                    }
                }
                // missingId holds the id checked last, so the message names the first child not
                // found, for example order_entry_container when only the successor info view
                // exists.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

}
