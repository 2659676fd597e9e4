package app.bookmarks.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseToolbarActivity
import android.view.inputmethod.EditorInfo
import app.ui.search.MultiTypeCallbackAdapter
import eu.galdarex.bgrouplibrary.databinding.ItemBookmarkCreateBinding
import com.bumptech.glide.RequestManager
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import app.ui.items.MultiTypeAdapter
import eu.galdarex.bgrouplibrary.R
import modules.AppModules
import app.order.history.HeaderItem as EditableHeaderItem

/**
 * The bookmark detail list: title (or editable name) header, section divider and summary rows of
 * the bookmark; the entry rows (340) are created by the subclass. Progress button, empty text and
 * the other shared rows come from [MultiTypeAdapter].
 */
open class ButtonImageBinder(
    val countryId: String,
    val salesCompany: SalesCompany,
    val listener: BaseToolbarActivity,
    val user: User?
) : MultiTypeAdapter() {

    /** The screen showing the list. */
    val activity: BaseToolbarActivity get() = listener

    /** Image loads follow the screen's lifecycle. */
    val requestManager: RequestManager = lazy(AppModules.requestManagerRetriever).value.get(listener)

    /** Errors are shown by the screen, not by the list. */
    override fun showError(errorMessage: String) {}

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is BookmarkTitleItem -> 330
        is EditableHeaderItem -> 331
        is SectionItem -> 332
        is OrderSummaryItem -> 333
        is OrderEntryItem -> 340
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            330, 333 -> DetailViewHolder(inflater.inflate(R.layout.bookmark_detail_text_item, parent, false))
            331 -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_bookmark_create, parent, false)) {}
            332 -> SimpleViewHolder(inflater.inflate(R.layout.bookmark_detail_section_item, parent, false))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is DetailViewHolder && item is BookmarkTitleItem -> {
                holder.titleView.text = item.title
                holder.subtitleView.text = item.quantityText
            }
            holder is DetailViewHolder && item is OrderSummaryItem -> {
                val total = item.summaryData?.totalPrice
                holder.titleView.text = total?.name
                holder.subtitleView.text = total?.formatted
            }
            item is EditableHeaderItem -> ItemBookmarkCreateBinding.bind(holder.itemView).etName.run {
                // The list's name, editable; done hands the new name to the screen's action listener.
                setText(item.key)
                if (item.selected) requestFocus()
                imeOptions = EditorInfo.IME_ACTION_DONE
                setSingleLine()
                setOnEditorActionListener { view, action, _ ->
                    (action == EditorInfo.IME_ACTION_DONE).also { done ->
                        if (done) ((this@ButtonImageBinder as? BookmarkDetailAdapter)?.actionListener as? MultiTypeCallbackAdapter)?.changeBookmarkName(view.text.toString())
                    }
                }
            }
            holder is SimpleViewHolder -> Unit
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
