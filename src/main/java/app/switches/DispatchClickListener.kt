package app.switches

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.usercentrics.sdk.ui.components.UCImageView
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.Option
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.fragments.CategoryResponseCallback
import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectSendOptionsFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.behaviors.SearchResultScrollFABBehavior
import eu.galdarex.bgrouplibrary.views.cart.CartOverviewView
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker
import app.common2.CommonUtils
import app.util2.AppUtils
import app.ui.cart.ProductViewHolder
import app.ui.cart.RetryActionHandler
import app.order.approval.OrderHistoryLoader
import app.product.related.ProductListAdapter
import app.product.related.ProductItemViewHolder
import app.api3.CheckoutNavigator
import app.cms.ContentTeaserViewHolder
import filters.InvoiceFilterAdapter
import filters.FilterHeaderHolder
import orderfilter.OrderFilterAdapter
import eu.galdarex.bgrouplibrary.activities.order.GroupViewHolder
import app.callbacks4.ResultCallback
import app.account.FunctionObserver
import app.cart.ui.SameDayDeliveryItemHolder
import app.checkout.cart.CartProductEntriesLoader
import app.checkout.entry.CartEntryViewHolder
import settings.ProductFilter
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import dialogs.Dialog2
import fab.FabScrollCallback

/**
 * One listener serves many screens: useCompose picks the branch, and owner, argument and extra
 * must hold the types that branch casts them to, or onClick throws ClassCastException. Any value
 * above 11 falls through to the cost-center branch.
 */
class DispatchClickListener(
    private val owner: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val useCompose: Int

) : View.OnClickListener {
    override fun onClick(v: View) {
        when(useCompose) {
            0 -> { ScreenController.onIconClick(owner as ProductFilter, argument as ScreenController, extra as UCImageView) }
            1 -> {
            val holder = owner as ProductViewHolder
            // A null loader makes this click a no-op and leaves the views unchanged.
            val loader = argument as OrderHistoryLoader?
            if (loader != null) {
                // The views switch to the loading state before the request starts.
                holder.actionView.visibility = View.INVISIBLE
                holder.loadingView.visibility = View.VISIBLE
                val handler = RetryActionHandler(holder)
                loader.load(extra as OrderHistoryDetail.Entry?, handler)
            } }
            2 -> { (owner as ProductListAdapter).onProductClick((argument as Product).code, extra as ProductItemViewHolder) }
            3 -> {
            val cartOverviewView = owner as CartOverviewView
            val checkoutNavigator = argument as CheckoutNavigator?
            if (checkoutNavigator != null) {
                (checkoutNavigator as CheckoutActivity).startCheckout(extra as Long?)
                AppUtils.setGone(cartOverviewView.contentGroup)
                AppUtils.setGone(cartOverviewView.extraGroup)
                cartOverviewView.showLoading()
            } }
            4 -> { ProductHeaderFragment.onFavoriteIconClick(owner as ProductHeaderFragment, argument as Context, extra as String, v) }
            5 -> {
            val fragment = (owner as CategoryResponseCallback).fragment
            val context = fragment.requireContext()
            fragment.startActivityWithAnimation(android.support.v4.media.session.b_2.f(argument as CategoryHierarchy?, context, extra as String)) }
            6 -> { AfterSalesSelectSendOptionsFragment.onRetoureDatePickerClick(owner as AfterSalesSelectSendOptionsFragment, argument as BgroupDatePicker, extra as Dialog2, v) }
            7 -> { (owner as ContentTeaserViewHolder).openComponent(argument as CmsComponent, extra as Context) }
            8 -> {
            val adapter = owner as InvoiceFilterAdapter
            val holder = argument as FilterHeaderHolder
            InvoiceFilterAdapter.setItemSelected(holder, false)
            // Clear the header text and remove the option together, so the header and
            // selectedOptions stay in step; notifyDataSetChanged then redraws every row.
            holder.valueText?.text = ""
            (adapter.selectedOptions as MutableCollection<Option?>).remove(extra as Option?)
            adapter.notifyDataSetChanged() }
            9 -> {
            val adapter = owner as OrderFilterAdapter
            val holder = argument as GroupViewHolder
            OrderFilterAdapter.setItemSelected(holder, false)
            holder.valueText?.text = ""
            (adapter.selectedOptions as MutableCollection<Option?>).remove(extra as Option?)
            adapter.notifyDataSetChanged() }
            10 -> {
            val target = owner as View
            val behavior = argument as SearchResultScrollFABBehavior
            val button = extra as FloatingActionButton
            // Jump back to the first result and reset the scroll tracking
            if (target is RecyclerView) {
                target.scrollToPosition(0)
                // Reset together with the scroll, so the stored offset matches a list back at
                // position 0. Targets that are not a RecyclerView are ignored.
                behavior.scrollOffset = 0
                button.hide(FabScrollCallback())
            } }
            11 -> {
            val holder = owner as SameDayDeliveryItemHolder
            val data = argument as SameDayDeliveryStockData
            AppUtils.setVisible(holder.progressBar)
            AppUtils.setInvisible(holder.getActionView())
            val host = holder.host
            // With no host, no load is started, so the progress bar stays visible and the action
            // stays hidden.
            if (host != null) {
                val lifecycleOwner = host.lifecycleOwner
                val viewModel = holder.viewModel
                val productData = data.productData
                // materialId is null whenever productData is null, and it is passed to the loader
                // as is.
                val materialId = productData?.materialId
                val liveData = MutableLiveData<Any?>()
                val scope = viewModel.viewModelScope
                val loader = CartProductEntriesLoader(extra as Cart?, materialId, viewModel, liveData, null)
                scope.launch(viewModel.dispatcher, block = loader as suspend CoroutineScope.() -> Unit)
                val callback = ResultCallback(holder, 7)
                // The result reaches the holder only through liveData, observed for the host's
                // lifecycleOwner.
                liveData.observe(lifecycleOwner, FunctionObserver(1, callback))
            } }
            else -> {
            val holder = owner as CartEntryViewHolder
            val management = argument as CostCenterManagement?
            if (management != null) {
                // A null management skips this check and opens the editor; an invalid one shows
                // the localized message and returns without opening it.
                if (management.isInvalid) {
                    CommonUtils.showMessage(holder.itemView.context,
                        LocalizationManager.getText("cart_invalid_cost_center_management").toString(), null, null)
                    return
                }
            }
            holder.entryListener.onCostCenterEditClicked(extra as OrderEntry?) }
        }
    }
}
