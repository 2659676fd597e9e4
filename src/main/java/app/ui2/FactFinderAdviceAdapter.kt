/*
 * Renders the advice step as a mixed list in which each item class maps to a private view type.
 * That type picks a layout and view holder, and binding fills the holder from the item at the same
 * position. Answer rows get the answer click listener and product rows the product listener. Both
 * are read when the holder is created, so they must be set before rows of those types first
 * appear. Item classes and view types not matched here fall through to the base adapter.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.related.ProductWithQuantity
import app.ui.items.MultiTypeAdapter
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class FactFinderAdviceAdapter(
    private val glide: RequestManager,
    private val company: SalesCompany,
    private val user: User?
) : MultiTypeAdapter() {

    var answerClickListener: AnswerSelectedHandler? = null
    var productClickListener: StepCallbacks? = null

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ContentItem -> VT_SUMMARY
            is AnswerItem -> VT_PRODUCT
            is ProductItem -> VT_ITEM_ROW
            is SimpleItem -> VT_PLACEHOLDER
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                // The cast holds because a ProductViewHolder is only created for VT_PRODUCT, which
                // getItemViewType gives only to AnswerItem.
                val item = items[position] as AnswerItem
                holder.item = item
                with(item.answer) {
                    holder.thumbnailView.loadUrl(glide, textData.img)
                    holder.titleView.text = textData.headline
                }
            }
            is ItemRowViewHolder -> {
                val item = items[position] as ProductItem
                holder.product = item
                // The row helper gets the product with a fixed quantity of 11, plus the company
                // and the user, which may be null.
                val pwq = ProductWithQuantity(item.product, 11)
                holder.helper.bindProduct(glide, pwq, company, user)
            }
            is SummaryViewHolder -> {
                val item = items[position] as ContentItem
                with(holder) {
                    // Both header lines are localized with one argument each: the title takes the
                    // item's query and the step line takes its sortIndex.
                    labelView.text = LocalizationManager.localizeWithArgs("search_factfinder_advice_question_title", item.query).toString()
                    valueView.text = LocalizationManager.localizeWithArgs("search_factfinder_advice_question_step", item.sortIndex).toString()
                    detailView.text = item.label
                }
            }
            is PlaceholderViewHolder -> {
                // no binding required
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VT_PLACEHOLDER -> PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_placeholder, parent, false))
            VT_ITEM_ROW -> ItemRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.product_row_cart, parent, false), productClickListener)
            VT_PRODUCT -> ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_answer, parent, false), answerClickListener)
            VT_SUMMARY -> SummaryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_summary, parent, false))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Errors reported to this adapter are dropped, so this list shows nothing for them.
     */
    override fun showError(message: String) {
        // ignore
    }

    companion object {

        /**
         * These ids must stay distinct from each other and from the base adapter's types, or
         * creation and binding would pick the wrong holder.
         */
        private const val VT_SUMMARY = 201
        private const val VT_PRODUCT = 202
        private const val VT_ITEM_ROW = 203
        private const val VT_PLACEHOLDER = 204

    }

}
