/*
 * Turns bookmark list items into rows for a RecyclerView. BookmarkItem entries become bookmark
 * rows and a CreateBookmarkItem becomes a name-entry row, while any other ListItem falls through
 * to MultiTypeAdapter. getItemViewType tags each item with a view type code, onCreateViewHolder
 * inflates the layout for that code, and onBindViewHolder fills the holder from the item at that
 * position. The listeners and the salesCompany and user fields are set from outside, and
 * salesCompany and user decide whether prices are masked when rows are bound.
 */
package app.bookmarks2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.common.StringViewUtils
import app.ui.items.MultiTypeAdapter
import app.ui.items.ListItem
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class BookmarkAdapter: MultiTypeAdapter() {

    var itemClickListener: ((Bookmark?) -> Unit)? = null
    /**
     * EditorActionListener invokes this with the create row's current text when the keyboard
     * action fires.
     */
    var nameSubmitListener: ((String?) -> Unit)? = null
    var selectionListener: (() -> Unit)? = null
    /**
     * Price masking needs both salesCompany and user; if either is null, rows show the bookmark's
     * own price.
     */
    var salesCompany: SalesCompany? = null
    var user: User? = null

    /**
     * The body is empty, so errors passed to this adapter are not shown.
     */
    override fun showError(message: String?) {}

    /**
     * The codes 405 and 406 must match the ones checked in onCreateViewHolder; if only one side
     * changes, items get the wrong holder or go to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position] as ListItem

        val ret: Int
        if (item is BookmarkItem) {
            ret = 405
        } else if (item is CreateBookmarkItem) {
            ret = 406
        } else ret = super.getItemViewType(position)

        return ret
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // salesCompany and user are read into locals once, so every field of the row is bound
        // against the same pair of values.
        val salesCompany: SalesCompany? = this.salesCompany
        val currentUser: User? = this.user
        if (holder is BookmarkViewHolder) {
            val mBookmarkItem = (items[position]) as BookmarkItem
            holder.item = mBookmarkItem
            val b = mBookmarkItem.bookmark
            holder.nameView.text = b.name
            holder.countView.text = LocalizationManager.localizeWithArgs(
                "bookmarks_item_product_count",
                b.count
            ).toString()
            val statusView = holder.statusView

            val type = b.type
            // The status text depends on the ordinal of the bookmark type: ordinal 1 shows the
            // creator, and ordinal 0 shows the shared label when shared is true and clears the
            // field otherwise.
            when (type.ordinal) {
                1 -> statusView.text = LocalizationManager.localizeWithArgs("bookmarks_item_creator", b.creator).toString()
                0 -> if (b.shared) {
                    statusView.text =
                        LocalizationManager.localize("bookmarks_item_shared")
                            .toString()
                } else {
                    statusView.setText("")
                }
            }
            holder.priceView.visibility = View.VISIBLE
            // Prices are masked only when both objects are set and the user has isHidePrices; the
            // placeholder carries the company's currency symbol.
            if (salesCompany != null && currentUser != null && currentUser.isHidePrices) {
                holder.priceView.text = LocalizationManager.localizeWithArgs("hide_prices_placeholder", salesCompany.currencySymbol).toString()
            } else {
                holder.priceView.text = b.price
            }
            // Sets topRight only at the first position and bottomLeft only at the last, counted
            // over all adapter items. With 3 items, position 0 gets topRight and position 2 gets
            // bottomLeft; a single item gets both.
            holder.cornerView.also {
                it.topRight = holder.bindingAdapterPosition == 0
                it.bottomLeft = holder.bindingAdapterPosition == holder.adapter.items.size - 1
            }
        } else if (holder is BookmarkCreateViewHolder) {
            val item = items[position] as CreateBookmarkItem
            val text = item.name
            val field = holder.editText
            field.setText(text)
            // The clear button is hidden while the name
            // is empty.
            val clearVisibility = if ((text.length <= 0)) View.GONE else View.VISIBLE
            holder.clearButton.setVisibility(clearVisibility)
            // Every bind selects the whole name on focus, toggles the keyboard and moves focus
            // into the field, so rebinding this row pulls focus back to it.
            field.setSelectAllOnFocus(true)
            BaseDecoder.toggleKeyboard(field.context, null)
            field.requestFocus()
        } else {
            super.onBindViewHolder(holder, position)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val holder: ViewHolder
        // The branches mirror getItemViewType: 405 inflates a bookmark row, 406 the create row,
        // and any other code goes to the base adapter. Both custom holders receive this adapter so
        // their listeners can reach its callbacks.
        if (viewType != 405) {
            if (viewType != 406) {
                holder = super.onCreateViewHolder(parent, viewType)
            } else {
                holder = BookmarkCreateViewHolder(
                    this,
                    StringViewUtils.inflateChecked(
                        parent,
                        R.layout.item_bookmark_create,
                        parent,
                        false,
                        "inflate(...)"
                    )
                )
            }
        } else {
            holder = BookmarkViewHolder(
                this,
                StringViewUtils.inflateChecked(
                    parent,
                    R.layout.item_bookmark,
                    parent,
                    false,
                    "inflate(...)"
                )
            )
        }
        return holder
    }

}
