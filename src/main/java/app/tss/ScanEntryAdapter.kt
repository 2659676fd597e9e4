/*
 * Shows ScanEntryItem rows through ScanEntryViewHolder under view type 101 and leaves other items
 * to MultiTypeAdapter. The entry's resolvedState decides the labels, text color and thumbnail.
 * Resolved entries show the product name, code and an image loaded through a request manager.
 * Unresolved and unknown entries show the EAN code and a placeholder, with unknown ones in the
 * error color. The amount label and the three buttons are set for every state. The holders' button
 * listeners reach callback through holder.adapter, so with no callback set the buttons do nothing.
 */
package app.tss

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import modules.AppModules
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.db.tss.ResolvedState
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class ScanEntryAdapter() : MultiTypeAdapter() {

    var callback: ScanEntryCallback? = null
    /**
     * readOnly is read only at bind time, so changing it affects rows once they are bound again.
     */
    var readOnly: Boolean = false

    /** The entry list of a customer's detail screen, whose row clicks go to that screen. */
    constructor(activity: eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity) : this() {
        // The no-argument constructor leaves callback null.
        callback = ScanEntryCallback(activity)
    }

    override fun showError(s: String?) = Unit

    /**
     * 101 must match the value checked in onCreateViewHolder.
     */
    override fun getItemViewType(i: Int): Int = if (items[i] is ScanEntryItem) {
        101
    } else {
        super.getItemViewType(i)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int){
        if (holder is ScanEntryViewHolder) {
            val item = items[i] as ScanEntryItem
            holder.item = item
            val product = item.scanEntryProduct

            // Any other state leaves label3, label2 and the thumbnail as the recycled holder last
            // had them.
            when (product.scanEntry.resolvedState) {
                ResolvedState.RESOLVED -> {
                    holder.getBinding().label3.apply {
                        // product is nullable, so a missing product gives null name and code text
                        // and a null image to loadUrl.
                        text = product.product?.name
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_main))
                    }
                    holder.getBinding().label2.text = product.product?.code
                    // The retriever is resolved again on each bind, and get with the item view's
                    // context returns the manager that loadUrl uses.
                    val retriever = lazy(AppModules.requestManagerRetriever)
                    val manager = retriever.value.get(holder.itemView.context)
                    holder.getBinding().thumbnail.loadUrl(manager, product.product?.image)
                }
                ResolvedState.UNRESOLVED -> {
                    holder.getBinding().label3.apply {
                        text = LocalizationManager.getText("tss_mode_article_list_detail_unresolved_subtitle").toString()
                        setTextColor(ContextCompat.getColor(context, R.color.color_text_main))
                    }
                    holder.getBinding().label2.text = LocalizationManager.localizeWithArgs("tss_mode_article_list_detail_unresolved_title",product.scanEntry.eanCode).toString()
                    // Loading the placeholder replaces any image left behind by a resolved row
                    // that this holder showed earlier.
                    holder.getBinding().thumbnail.showDrawable(holder.getBinding().thumbnail.loadPlaceholder(holder.getBinding().thumbnail.context))
                }
                ResolvedState.UNKNOWN_PRODUCT -> {
                    holder.getBinding().label3.apply {
                        text = LocalizationManager.getText("scanner_code_not_found").toString()
                        // The error color is what tells an unknown product apart from an
                        // unresolved one, since both give label2 the same text.
                        setTextColor(ContextCompat.getColor(context, R.color.color_error))
                    }
                    holder.getBinding().label2.text = LocalizationManager.localizeWithArgs("tss_mode_article_list_detail_unresolved_title",product.scanEntry.eanCode).toString()
                    holder.getBinding().thumbnail.showDrawable(holder.getBinding().thumbnail.loadPlaceholder(holder.getBinding().thumbnail.context))
                }
                else -> {}
            }

            holder.getBinding().label1.text = product.scanEntry.amount.toString()
            // All three buttons are shown together when not readOnly, and set invisible otherwise.
            AppUtils.setVisibleOrInvisible(holder.getBinding().image1, !holder.adapter.readOnly)
            AppUtils.setVisibleOrInvisible(holder.getBinding().image2, !holder.adapter.readOnly)
            AppUtils.setVisibleOrInvisible(holder.getBinding().image3, !holder.adapter.readOnly)

        } else super.onBindViewHolder(holder, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == 101) {
            ScanEntryViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.card_detail_customer_scan, parent, false))
        } else {
            super.onCreateViewHolder(parent, i)
        }
    }
}
