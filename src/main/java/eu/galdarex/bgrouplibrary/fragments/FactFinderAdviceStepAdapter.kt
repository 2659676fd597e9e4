/*
 * Drives a RecyclerView for one advice step that mixes a question header, answer rows, product
 * rows and spacers in a single list. getItemViewType maps each item class to a fixed code from 201
 * to 204, and onCreateViewHolder turns that code into a layout and a matching holder.
 * onBindViewHolder then casts the item at that position to the class the holder expects. Answer
 * and product taps go out through the two listener properties, which are handed to holders as they
 * are created. Any other item or code falls through to GenericAdapter.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion
import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.adapter.product.ProductAdapter
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.ThumbnailView

class FactFinderAdviceStepAdapter(
    val glide: RequestManager,
    val company: SalesCompany,
    val user: User?,
    ) : GenericAdapter() {

    /**
     * Read only when an answer holder is created, so it must be set before rows appear; holders
     * built earlier keep the value they were given, possibly null.
     */
    var onAnswerClickListener: ((answer: AdvisorQuestion.Answer) -> Unit)? = null
    var onProductClickListener: ((product: Product) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // These codes must match the cases in onCreateViewHolder, or the item would reach a holder
        // of another type.
        return when (mData[position]) {
            is QuestionItem -> 201
            is AnswerItem -> 202
            is ProductItem -> 203
            is SpacerItem -> 204
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Button taps reported by the base adapter are ignored for this list.
     */
    override fun onButtonClicked(tag: String?) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast is safe only because the holder was built from the view type that
        // getItemViewType derived from this same item's class.
        when (holder) {
            is QuestionItemViewHolder -> holder.bind(mData[position] as QuestionItem)
            is AnswerItemViewHolder -> holder.bind(glide, mData[position] as AnswerItem)
            is ProductItemViewHolder -> holder.bind(glide, company, user, mData[position] as ProductItem)
            is SpacerItemViewHolder -> holder.bind()
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            201 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_factfinder_advice_step_question,
                    parent, false)
                QuestionItemViewHolder(view)
            }
            202 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_factfinder_advice_step_answer,
                    parent, false)
                // The listener's current value is copied into the holder, so reassigning
                // onAnswerClickListener later does not reach recycled holders.
                AnswerItemViewHolder(view, onAnswerClickListener)
            }
            203 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.product_activity_item, parent, false)
                // As with answers, the product listener is captured once per holder.
                ProductItemViewHolder(view, onProductClickListener)
            }
            204 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_factfinder_advice_step_spacer, parent, false)
                SpacerItemViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class QuestionItem(
        id: String,
        val step: Int,
        val query: String,
        val title: String,
        val message: String) : AbstractListItem(id) {

        /**
         * Always reports equal content, so a change to step, query, title or message alone is not
         * signalled through this check.
         */
        override fun isContentSame(other: ListItem): Boolean = true
    }

    class AnswerItem(
        id: String,
        val answer: AdvisorQuestion.Answer) : AbstractListItem(id) {

        override fun isContentSame(other: ListItem): Boolean = true
    }

    class ProductItem(
        id: String,
        val product: Product) : AbstractListItem(id) {

        override fun isContentSame(other: ListItem): Boolean = true
    }

    class SpacerItem(id: String) : AbstractListItem(id) {

        override fun isContentSame(other: ListItem): Boolean = true
    }

    class QuestionItemViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvStep: TextView = itemView.findViewById(R.id.tvStep)
        val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)

        fun bind(item: QuestionItem) {
            // The header text is built from query and step through localized templates; message is
            // not shown.
            tvTitle.text = LocalizationManager.localizeWithArgs("search_factfinder_advice_question_title", item.query).toString()
            tvStep.text = LocalizationManager.localizeWithArgs("search_factfinder_advice_question_step", item.step).toString()
            tvQuestion.text = item.title
        }
    }

    class AnswerItemViewHolder(
        itemView: View,
        private val onAnswerClickListener: ((answer: AdvisorQuestion.Answer) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

        private val ivThumbnail: ThumbnailView = itemView.findViewById(R.id.ivThumbnail)
        val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)

        /**
         * Holds the last bound item so the click handler set once in init reports the answer
         * currently shown; while it is null, before the first bind, taps do nothing.
         */
        private var mItem: AnswerItem? = null

        init {
            itemView.setOnClickListener {
                mItem?.let {
                    onAnswerClickListener?.invoke(it.answer)
                }
            }
        }

        fun bind(glide: RequestManager, item: AnswerItem) {
            mItem = item
            // Image and headline both come from the answer's textData.
            ivThumbnail.load(glide, item.answer.textData.img)
            tvAnswer.text = item.answer.textData.headline
        }
    }

    class ProductItemViewHolder(
        itemView: View,
        private val onProductClicked: ((product: Product) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

        /**
         * Reuses ProductAdapter's holder on the same inflated view, so product rows use that
         * adapter's binding code.
         */
        private val wrapper = ProductAdapter.ProductViewHolder(itemView)

        private var mItem: ProductItem? = null

        init {
            itemView.setOnClickListener {
                mItem?.let {
                    onProductClicked?.invoke(it.product)
                }
            }
        }

        fun bind(glide: RequestManager, company: SalesCompany, user: User?, item: ProductItem) {
            mItem = item
            // Each bind wraps the product in a new ProductAdapter.ProductItem before handing it to
            // the shared holder.
            wrapper.bind(glide, ProductAdapter.ProductItem(item.product, 11), company, user)
        }
    }

    class SpacerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The spacer layout carries no data, so there is nothing to bind.
         */
        fun bind() {

        }
    }

}
