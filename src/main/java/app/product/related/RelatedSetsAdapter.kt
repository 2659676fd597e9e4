/*
 * Shows related sets, plus plain text label rows, in a multi-type list, and adds a set's article
 * to the cart. getItemViewType and onCreateViewHolder agree on two codes, 101 and 210, and all
 * other items go to MultiTypeAdapter. Binding dispatches on the holder class, not on the code.
 * addArticleToCart builds a single-quantity cart query, switches the row to its loading state and
 * sends the request through ApiClient with a retrying callback tied to the same holder.
 */
package app.product.related

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.databinding.RelatedsetListItemBinding
import app.gift.CartModificationListener
import modules.AppModules
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.UserUtils
import app.ui.items.ListItem
import app.ui.items.MultiTypeAdapter
import app.ui.util.BaseDecoder
import app.ui2.ProductHeaderCallbackAdapter
import app.util2.AppUtils
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.data.product.data.RelatedSet
import com.calvitro.mobile.lib.commerce.query.QueryCartAddEntry
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.views.TextViewFont

class RelatedSetsAdapter(
    val activity: BaseActivity,
    val user: User?,
    val cartModificationListener: CartModificationListener
) : MultiTypeAdapter() {
    // The activity is passed as a plain Context to pick RequestManagerRetriever.get(Context)
    val glideManager: RequestManager = lazy(AppModules.requestManagerRetriever).value.get(activity as Context)
    var headerCallback: ProductHeaderCallbackAdapter? = null

    override fun showError(message: String) {

    }

    override fun getItemViewType(position: Int): Int {
        return when (val listItem = items[position]) {
            is RelatedSetItem -> 101
            is TextItem -> 210
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list: MutableList<ListItem> = items
        when (holder) {
            is ItemViewHolder -> {
                val item = list[position] as RelatedSetItem
                // The binding is rebuilt on every bind and stored on the holder, where
                // addArticleToCart later reaches the action button and progress bar.
                holder.viewBinding = RelatedsetListItemBinding.bind(holder.itemView)
                val relatedSet: RelatedSet = item.relatedSet
                holder.viewBinding.previewImage.loadUrl(holder.adapter.glideManager, relatedSet.previewImage)
                val target = relatedSet.target
                // Only the digits of the target are shown
                holder.viewBinding.targetView.text = target?.let { Regex("[^0-9]").replace(it, "") }
                holder.viewBinding.setNameView.text = relatedSet.setName
                // The content area and the action button get separate handlers for the same holder
                // and item, told apart by the third argument, 0 or 1.
                holder.viewBinding.contentLayout.setOnClickListener(ItemClickHandler(holder, item, 0))
                // Holders are recycled, so note, progress, message and button are reset on every bind;
                // otherwise a row reused mid-add would keep its spinner.
                AppUtils.setInvisible(holder.viewBinding.noteView)
                AppUtils.setGone(holder.viewBinding.progressBar)
                AppUtils.setGone(holder.viewBinding.messageView)
                AppUtils.setVisible(holder.viewBinding.actionButton)
                holder.viewBinding.actionButton.setOnClickListener(ItemClickHandler(holder, item, 1))
            }
            is FooterViewHolder -> {
                val item = list[position] as TextItem
                val itemView = holder.itemView
                // Header layout: a ConstraintLayout root holding the label
                val labelView = BaseDecoder.findDescendantView(itemView, R.id.labelView) as TextViewFont?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.labelView)
                    )
                // If the root is not a ConstraintLayout, this cast throws ClassCastException.
                itemView as ConstraintLayout
                labelView.text = item.label
            }
            else -> {

                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each code inflates the layout its bind branch expects. Codes from super go back to
        // MultiTypeAdapter.
        when (viewType) {
            101 -> {

                return ItemViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(R.layout.relatedset_list_item, parent, false)
                )
            }
            210 -> {

                return FooterViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.label_list_item, parent, false)
                )
            }
            else -> {

                return super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    fun addArticleToCart(articleCode: String, holder: ItemViewHolder) {
        val queryCartAddEntry = QueryCartAddEntry()
        queryCartAddEntry.articleCode = articleCode
        queryCartAddEntry.quantity = 1L

        // A cost center is set only when a management setting exists, the user has cost center
        // management, and the value checked is valid. For anonymous users that value is null.
        var defaultCostCenter = UserUtils.getCostCenterManagement()
        if (defaultCostCenter != null && UserUtils.hasCostCenterManagement(user)) {

            val costCenter = if (UserUtils.isAnonymous(user)) null else UserUtils.getCostCenterManagement()
            if (UserUtils.isCostCenterManagementValid(costCenter)) {
                queryCartAddEntry.setDefaultCostCenter(
                    defaultCostCenter,
                    user,
                    UserUtils.isCostCenterManagmentActive()
                )
            }
        }


        // The row shows a spinner in place of the button before the request starts. The next bind
        // of this holder restores the button.
        AppUtils.setInvisible(holder.viewBinding.actionButton)
        AppUtils.setVisible(holder.viewBinding.progressBar)


        val callback = CartRetryAction(this, articleCode, holder, 3)
        val cartAddCallback2 = MultiResponseReceiver(this, callback, holder)
        ApiClient.client.addCartEntry(cartAddCallback2, queryCartAddEntry, null)
    }
}
