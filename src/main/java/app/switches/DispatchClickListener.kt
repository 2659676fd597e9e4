/*
 * Routes each click to one action chosen by the integer kind, casting owner, argument and extra to
 * the types that kind expects. A kind paired with the wrong objects fails with a
 * ClassCastException only when clicked, not when built. The actions start a load for a product
 * row, add a product to the cart, open a category screen, open a content component, clear a
 * selected filter option in one of two filter lists, or open cost-center editing for a cart entry.
 */
package app.switches

import android.content.Context
import android.view.View
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import com.calvitro.mobile.lib.commerce.data.order.Option
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.fragments.CategoryResponseCallback
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.common2.CommonUtils
import app.ui.cart.ProductViewHolder
import app.ui.cart.RetryActionHandler
import app.order.approval.OrderHistoryLoader
import app.product.related.ProductListAdapter
import app.product.related.ProductItemViewHolder
import app.cms.ContentTeaserViewHolder
import filters.InvoiceFilterAdapter
import filters.FilterHeaderHolder
import orderfilter.OrderFilterAdapter
import eu.galdarex.bgrouplibrary.activities.order.GroupViewHolder
import app.checkout.entry.CartEntryViewHolder
import eu.galdarex.bgrouplibrary.extensions.bgroup.buildIntentByCategoryHierarchyAndCategoryId

class DispatchClickListener(
    private val owner: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val useCompose: Int

) : View.OnClickListener {
    override fun onClick(v: View) {
        when(useCompose) {
            1 -> {
            val holder = owner as ProductViewHolder
            // A null loader makes the click do nothing; otherwise the icon is hidden and the
            // progress bar shown before the load starts, with the handler built on the same
            // holder.
            val loader = argument as OrderHistoryLoader?
            if (loader != null) {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift while the bar shows.
                holder.favoriteIcon.visibility = View.INVISIBLE
                holder.loadingBar.visibility = View.VISIBLE
                val handler = RetryActionHandler(holder)
                loader.load(extra as OrderHistoryDetail.Entry?, handler)
            } }
            2 -> { (owner as ProductListAdapter).addToCart((argument as Product).code, extra as ProductItemViewHolder) }
            5 -> {
            // The callback's fragment supplies both the context for building the intent and the
            // animated start; extra is the category id and argument may be null.
            val fragment = (owner as CategoryResponseCallback).fragment
            val context = fragment.requireContext()
            fragment.startActivityWithAnimation((argument as CategoryHierarchy?).buildIntentByCategoryHierarchyAndCategoryId(context, extra as String)) }
            7 -> { (owner as ContentTeaserViewHolder).openComponent(argument as CmsComponent, extra as Context) }
            8 -> {
            val adapter = owner as InvoiceFilterAdapter
            val holder = argument as FilterHeaderHolder
            // Clearing steps: hide the header indicator, blank the subtitle, drop the option from
            // the selection, then refresh the whole list.
            InvoiceFilterAdapter.setHeaderVisible(holder, false)
            holder.subtitleView?.text = ""
            (adapter.selectedOptions as MutableCollection<Option?>).remove(extra as Option?)
            adapter.notifyDataSetChanged() }
            9 -> {
            val adapter = owner as OrderFilterAdapter
            val holder = argument as GroupViewHolder
            // Same clearing steps as kind 8, applied to the order filter list and its group
            // header.
            OrderFilterAdapter.updateHeaderIndicators(holder, false)
            holder.facets?.text = ""
            (adapter.selectedOptions as MutableCollection<Option?>).remove(extra as Option?)
            adapter.notifyDataSetChanged() }
            // Kinds 0, 3, 4, 6, 10 and 11 were consent-SDK internals or lambdas their screens now hold themselves;
            // nothing of the app builds them.
            else -> {
            // Any kind not matched above reaches this branch and casts owner to
            // CartEntryViewHolder.
            val holder = owner as CartEntryViewHolder
            val management = argument as CostCenterManagement?
            if (management != null) {
                // An invalid setup shows a localized message and returns before the edit callback;
                // a null management skips the check and goes straight to editing.
                if (management.isInvalid) {
                    CommonUtils.showMessage(holder.itemView.context,
                        LocalizationManager.getText("cart_invalid_cost_center_management").toString(), null, null)
                    return
                }
            }
            holder.listener.onCostCenterEditClicked(extra as OrderEntry?) }
        }
    }
}
