/*
 * Drives a RecyclerView of after-sales articles with two row kinds: article rows whose selected
 * count the user changes, and read-only summary rows. getItemViewType maps each item class to a
 * view type number, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * from items. Article rows change their items in place through ItemClickListener, and
 * updateSelectAllState reports to the listener whether every article is fully selected. In RETOURE
 * mode, entries whose isReturnable() is false are dimmed and lose their click listeners.
 */
package aftersales

import android.view.LayoutInflater
import android.view.ViewGroup
import app.aftersales.AfterSalesType
import app.gift.CheckState
import app.ui.items.MultiTypeAdapter
import com.bumptech.glide.manager.RequestManagerRetriever
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import modules.AppModules
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import steps.SessionStore

/**
 * type is fixed for the adapter's life: RETOURE gates rows by returnability, and REPAIR sends
 * count increases to the listener instead of applying them.
 */
class SelectArticleAdapter(val type: AfterSalesType) : MultiTypeAdapter() {

    /**
     * Receives count-change requests and select-all updates; while it is null these notifications
     * are dropped.
     */
    var listener: SessionStore? = null

    override fun showError(s: String) {
    }

    /**
     * The view type i comes from getItemViewType, so 1337 and 1338 must stay in step with it; any
     * other number falls back to the parent adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ItemHolder {
        return when (i) {
            1338 -> SummaryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_thumbnail_row, parent, false)
            )
            1337 -> ArticleViewHolder(
                adapter = this,
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_thumbnail, parent, false)
            )
            else -> super.onCreateViewHolder(parent, i)
        }
    }

    /**
     * Dispatches on the holder's class; the casts of items[position] rely on getItemViewType
     * having picked that holder for the item at this position.
     */
    override fun onBindViewHolder(
        viewHolder: ItemHolder,
        position: Int
    ) {
        when (viewHolder) {
            is ArticleViewHolder -> {
                viewHolder.item = items[position] as AfterSalesArticleItem
                with(viewHolder) {
                    with(
                        item.entry,
                    ) {
                        // articles that cannot be returned are not selectable
                        if (viewHolder.adapter.type == AfterSalesType.RETOURE && !isReturnable()) {
                            // Clearing the listeners makes taps do nothing; otherwise the
                            // listeners set in the holder's constructor would still change the
                            // count.
                            with(binding) {
                                ivPayment.setOnClickListener(null)
                                ivDelivery.setOnClickListener(null)
                                imgThumbnail.setOnClickListener(null)
                                cbCatalog.onCheckedChangeListener = null
                            }
                        } else {
                            // A recycled holder may come from a non-returnable row: its listeners are set again.
                            with(binding) {
                                ivPayment.setOnClickListener(ItemClickListener(viewHolder, 0))
                                ivDelivery.setOnClickListener(ItemClickListener(viewHolder, 1))
                                imgThumbnail.setOnClickListener(ItemClickListener(viewHolder, 2))
                                cbCatalog.onCheckedChangeListener = ArticleCheckListener(viewHolder)
                            }
                        }
                        binding.cbCatalog.apply {
                            // Disabled rows show the cbCatalog at 0.3 alpha.
                            isEnabled =
                                if (viewHolder.adapter.type == AfterSalesType.RETOURE)
                                    isReturnable() else true
                            alpha =
                                if ((if (viewHolder.adapter.type == AfterSalesType.RETOURE) isReturnable() else true))
                                    1.0f else 0.3f
                        }

                        binding.apply {
                            txtProductPiece.text = articleNumber
                            // A new lazy is built and read at each bind, so the retriever
                            // initializer runs each time; get(context) gives a Glide
                            // RequestManager for this row's context.
                            val manager = lazy(AppModules.requestManagerRetriever).value
                                .get(viewHolder.itemView.context)
                            imgThumbnail.loadImage(
                                manager,
                                this@with.thumbnail
                            )
                            txtCatalog.text = articleDescription
                            txtCatalogStatus.text =
                                LocalizationManager.localizeWithArgs("after_sales_article_amount", amountOrdered).toString()
                            // txtProductPrice shows the selected count here.
                            txtProductPrice.text = item.count.toString()

                            // Example: count 0 of 4 dims the remove icon, thumbnail and both texts
                            // to 0.3, as does any non-returnable row in RETOURE mode.
                            if (item.count == 0 || (viewHolder.adapter.type == AfterSalesType.RETOURE && !isReturnable())) {
                                ivDelivery.alpha = 0.3f
                                imgThumbnail.alpha = 0.3f
                                txtProductPrice.alpha = 0.3f
                                txtProductPiece.alpha = 0.3f
                            } else {
                                ivDelivery.alpha = 1.0f
                                imgThumbnail.alpha = 1.0f
                                txtProductPrice.alpha = 1.0f
                                txtProductPiece.alpha = 1.0f
                            }

                            // The add icon is bright only while more can be added: count 2 of 4
                            // gives 1.0, count 4 of 4 gives 0.3.
                            if (item.count != amountOrdered && (viewHolder.adapter.type != AfterSalesType.RETOURE || isReturnable())) {
                                ivPayment.alpha = 1.0f
                            } else {
                                ivPayment.alpha = 0.3f
                            }

                            cbCatalog.apply {
                                // Example: 4 of 4 is CHECKED, 1 of 4 INDETERMINATE, 0 of 4
                                // UNCHECKED; an entry with amountOrdered 0 shows CHECKED because
                                // equality is tested first.
                                state = if (item.count == amountOrdered)
                                    CheckState.CHECKED
                                else if (item.count > 0)
                                    CheckState.INDETERMINATE
                                else CheckState.UNCHECKED
                                updateImage()
                            }
                        }
                    }
                }
            }

            is SummaryViewHolder -> {
                // Summary rows pass the first image's thumbnail URL, or null when the product has
                // no images.
                with(items[position] as AfterSalesSummaryItem) {
                    viewHolder.binding.value.labelThree.text = entry.product.materialId
                    val manager = lazy(AppModules.requestManagerRetriever).value
                        .get(viewHolder.itemView.context)
                    viewHolder.binding.value.thumbnail.loadUrl(
                        manager,
                        entry.product.images.firstOrNull()?.thumbNailUrl
                    )
                    viewHolder.binding.value.labelTwo.text = entry.product.name
                    viewHolder.binding.value.labelOne.text = LocalizationManager.localizeWithArgs(
                        "after_sales_article_amount",
                        entry.quantity
                    ).toString()
                }
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    companion object {

        /** Tells the listener whether every article is selected with its full ordered amount. */
        fun updateSelectAllState(adapter: SelectArticleAdapter) {
            with(adapter) {
                // Every item must be an AfterSalesArticleItem for the cast to succeed. The first
                // article below its ordered amount reports false and ends the scan; true is
                // reported only after all items pass, which includes an empty list.
                for (item in items) {
                    item as AfterSalesArticleItem
                    if (item.count < item.entry.amountOrdered) {
                        listener?.onAllSelectedChanged(false)
                        return
                    }
                }
            }
            adapter.listener?.onAllSelectedChanged(true)
        }
    }

    /**
     * These numbers must match the cases in onCreateViewHolder; other item classes get the
     * parent's view type.
     */
    override fun getItemViewType(i: Int): Int {
        return when (items[i]) {
            is AfterSalesArticleItem -> 1337
            is AfterSalesSummaryItem -> 1338
            else -> super.getItemViewType(i)
        }
    }

}
