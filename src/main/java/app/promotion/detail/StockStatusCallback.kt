/*
 * Reacts to a stock lookup for one promotion entry by hiding the row's progress bar, deriving a
 * stock status and writing a colored stock line. When the entry has successor replacements and is
 * not in stock, it also fills and wires the replacement box. The status from the raw stock level
 * is overridden by BaseDecoder.resolveAvailability whenever that returns a value for a Product
 * built from the stock and material code. A null result changes nothing beyond hiding the progress
 * bar.
 */
package app.promotion.detail

import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import app.cart2.LoadMode
import app.click.ClickHandler
import modules.AppModules
import app.gift.StockStatus
import app.ui.common.DensityUtils
import app.util2.AppUtils
import app.ui.util.BaseDecoder
import org.apache.commons.collections4.CollectionUtils
import app.viewutils.CartViewUtils
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.Stock
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.extensions.bgroup.AvailabilityDTO
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.CustomProgressBar

class StockStatusCallback(val holder: PromotionViewHolder, val entry: CrmPromotionData.CrmPromotionWsDTO.Entry, val activity: PromotionDetailActivity, val company: SalesCompany, val user: User?) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        val result = p1 as ResultWrapper<MaterialStock>?
        holder.progressBar.gone()
        if (result != null) {
            val status: StockStatus
            status =
                if (result.state.success) {
                    // Only the exact level "inStock" counts as in stock. Any other level, a null
                    // stock or a failed state yields OUT_OF_STOCK; a successful "lowStock" result,
                    // for example, gives OUT_OF_STOCK.
                    if (result.data?.stock?.stockLevelStatus == "inStock") StockStatus.IN_STOCK else StockStatus.OUT_OF_STOCK
                } else StockStatus.OUT_OF_STOCK
            val stock: Stock? = result.data?.stock

            // simulate at least a Product just for stock availability handling
            val prod = Product()
            prod.stock = stock
            prod.plainCode = entry.materialCode
            prod.salesStatus = null
            val avail = AvailabilityDTO(shouldProced = true, product = prod)
            // The raw status is only a fallback, used when resolveAvailability returns null.
            val displayStatus = BaseDecoder.resolveAvailability(avail) ?: status

            val label = displayStatus.getMessage(holder.stockStatus.context)
            val pattern = LocalizationManager.localizeWithArgs("stock_delivery_info", label).toString()
            val spannable = SpannableStringBuilder(pattern)

            val view = holder.stockStatus
            val color = ContextCompat.getColor(view.context, displayStatus.colorRes)
            // Colors the last label.length characters, so the label must end the localized
            // pattern. With a 30-character pattern and an 8-character label, characters 22 to 30
            // take the status color.
            spannable.setSpan(
                ForegroundColorSpan(color),
                pattern.length - label.length,
                pattern.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            val view1 = holder.stockStatus
            view1.text = spannable
            view1.visible()

            // Handle Promotion Replacement Initial UI
            val hasReplacement = CollectionUtils.isNotEmpty(entry.successorReplacements) && displayStatus != StockStatus.IN_STOCK
            val view2 = holder.container
            view2.visibility = if (hasReplacement) View.VISIBLE else View.GONE

            if (hasReplacement) {

                // Ak existuje viac nahrad, beriem len prvu nahradu
                val progressView = holder.itemView.findViewById<CustomProgressBar>(R.id.progress_bar)
                val replacementProduct = entry.successorReplacements?.get(0)
                // The retriever is wrapped in lazy and read at once, so its initializer runs on
                // each call. The replacement's info is bound into the box's views, with the
                // company and user passed along.
                CartViewUtils.bindProductInfo(
                    null,
                    null,
                    holder.productCover,
                    holder.productName,
                    holder.productCode,
                    replacementProduct,
                    lazy(AppModules.requestManagerRetriever).value.get(activity as Context),
                    holder.customAlert,
                    holder.priceProgress,
                    holder.customStatusIcon,
                    company,
                    user,
                    holder.productPrice,
                    LoadMode.ALL,
                    null
                )

                AppUtils.setBackgroundDrawableRes(holder.icon, R.drawable.btn_bg_equal)
                AppUtils.setBackgroundTintColor(holder.icon, R.color.bg_icon_button)
                AppUtils.setMarginsWithDefaults(holder.icon, null, holder.icon.resources.getDimension(R.dimen.margin_large).toInt(), null, 10)

                // resize the icon to 24dp x 24dp
                val iconView = holder.icon
                // Both sides are 24 dp converted to pixels and truncated by toInt().
                val height = DensityUtils.dpToPx(iconView.context, 24f).toInt()
                val width = DensityUtils.dpToPx(iconView.context, 24f).toInt()
                // The cast requires the icon's parent to supply margin params; reassigning
                // layoutParams makes the view lay out again at the new size.
                val params = iconView.layoutParams as ViewGroup.MarginLayoutParams
                params.width = width
                params.height = height
                iconView.layoutParams = params

                holder.icon.setOnClickListener(SuccessorReplaceClickListener(activity, replacementProduct, progressView, holder))

                // total box
                holder.container.setOnClickListener(
                    ClickHandler(
                        3,
                        activity,
                        replacementProduct
                    )
                )
            }
        }
    }
}
