/*
 * Shows the price rows of a cart or order summary. The constructor taking attributes inflates
 * cart_overview_view into this frame, and initViews looks up every row's title and value view.
 * bindSummary fills those rows from a SummaryData, each through the shared bindPriceRow, and adds
 * one generated row per SAP individual price. showLoading hides the totals and sync group and
 * shows the loading group instead. bindPriceRow hides any row whose item is null. It replaces a
 * row's value with a placeholder when the user hides prices, and with a fixed localized message in
 * net-price mode.
 */
package eu.galdarex.bgrouplibrary.views.cart

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.utils.StringUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.common2.CommonUtils
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.order.SummaryData
import com.calvitro.mobile.lib.commerce.data.order.SummaryItem
import eu.galdarex.bgrouplibrary.data.order.enums.SapSyncStatus
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.TextViewFont
import org.apache.commons.collections4.CollectionUtils

/**
 * Price summary of a cart or order, with a total-only mode and a sync loading state.
 */
open class CartOverviewView : FrameLayout {

    /**
     * This is the constructor layout inflation calls, and it is the only one that runs initViews.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context) : super(context)

    /**
     * Holds the summary last passed to bindSummary, which may be null.
     */
    var summaryData: SummaryData? = null
    /**
     * Copied from isCart on each bindSummary call. When true, both the articles total and the
     * final total get " *" appended.
     */
    var asteriskEnabled: Boolean = false

    lateinit var container: LinearLayout
    lateinit var totalPriceValueView: TextView
    lateinit var totalPriceTitleView: TextView
    lateinit var discountsValueView: TextView
    lateinit var discountsTitleView: TextView
    lateinit var vatValueView: TextView
    lateinit var vatTitleView: TextView
    lateinit var smallVolumesValueView: TextView
    lateinit var smallVolumesTitleView: TextView
    lateinit var packagingValueView: TextView
    lateinit var packagingTitleView: TextView
    lateinit var vatForChargesValueView: TextView
    lateinit var vatForChargesTitleView: TextView
    /**
     * These views show the final total chosen in bindSummary, while totalPriceTitleView and
     * totalPriceValueView show totalPriceOfArticles.
     */
    lateinit var totalPriceTitleFont: TextViewFont
    lateinit var totalPriceValueFont: TextViewFont
    lateinit var deliveryTitleView: TextView
    lateinit var deliveryValueView: TextView
    lateinit var expressTitleView: TextView
    lateinit var expressValueView: TextView
    lateinit var syncGroup: ViewGroup
    lateinit var syncStatusView: TextView
    lateinit var pricesGroup: ViewGroup
    lateinit var extraGroup: ViewGroup
    lateinit var sapPricesContainer: LinearLayout
    lateinit var contentGroup: ViewGroup
    lateinit var loadingGroup: ViewGroup
    lateinit var placeholderText: AppCompatTextView
    lateinit var footerTextView: TextViewFont

    private fun initViews(context: Context) {
        // With attachToRoot true, inflate returns this frame, so every lookup below searches the
        // whole inflated hierarchy.
        val view = LayoutInflater.from(context).inflate(R.layout.cart_overview_view, this, true)

        container = view.findViewById(R.id.cart_overview_container)

        totalPriceTitleView = view.findViewById(R.id.bottom_bar_total_price_title)
        totalPriceValueView = view.findViewById(R.id.bottom_bar_total_price_value)
        discountsTitleView = view.findViewById(R.id.bottom_bar_discount_title)
        discountsValueView = view.findViewById(R.id.bottom_bar_discount_value)
        vatTitleView = view.findViewById(R.id.bottom_bar_vat_title)
        vatValueView = view.findViewById(R.id.bottom_bar_vat_value)
        smallVolumesTitleView = view.findViewById(R.id.bottom_bar_small_volume_title)
        smallVolumesValueView = view.findViewById(R.id.bottom_bar_small_volume_value)
        packagingTitleView = view.findViewById(R.id.bottom_bar_packaging_title)
        packagingValueView = view.findViewById(R.id.bottom_bar_packaging_value)
        vatForChargesTitleView = view.findViewById(R.id.bottom_bar_vat_for_charges_title)
        vatForChargesValueView = view.findViewById(R.id.bottom_bar_vat_for_charges_value)
        totalPriceTitleFont = view.findViewById(R.id.bottom_bar_net_total_price_title)
        totalPriceValueFont = view.findViewById(R.id.bottom_bar_net_total_price_value)
        deliveryTitleView = view.findViewById(R.id.bottom_bar_delivery_title)
        deliveryValueView = view.findViewById(R.id.bottom_bar_delivery_value)
        expressTitleView = view.findViewById(R.id.bottom_bar_express_title)
        expressValueView = view.findViewById(R.id.bottom_bar_express_value)
        syncGroup = view.findViewById(R.id.greyGrp)
        syncStatusView = view.findViewById(R.id.bottom_bar_sync_status_error_message)
        pricesGroup = view.findViewById(R.id.grp_totals)
        extraGroup = view.findViewById(R.id.grp_extra)
        sapPricesContainer = view.findViewById(R.id.ll_sapIndividualPrices)
        contentGroup = view.findViewById(R.id.grp_content)
        loadingGroup = view.findViewById(R.id.grp_sync_loading)
        placeholderText = view.findViewById(R.id.placeholder_text)
        footerTextView = view.findViewById(R.id.text_footer)
    }

    /**
     * bgColor is a color resource id, resolved here to a color. With a null summary, only the
     * background changes. With showTotalOnly, only the articles total row is bound and pricesGroup
     * visibility is left as it was.
     */
    fun bindSummary(company: SalesCompany?, user: User?, summary: SummaryData?, @ColorRes bgColor: Int, isCart: Boolean, showTotalOnly: Boolean, shouldShowSapError: Boolean) {
        summaryData = summary
        asteriskEnabled = isCart

        container.setBackgroundColor(ContextCompat.getColor(container.context, bgColor))

        if (showTotalOnly) {
            summaryData?.let { data ->
                bindPriceRow(company, user, data.totalPriceOfArticles, totalPriceTitleView, totalPriceValueView, asteriskEnabled)
            }
        } else {
            // Undoes the hiding done by showLoading. loadingGroup, contentGroup and syncGroup are
            // not touched here.
            pricesGroup.visible()

            summaryData?.let { data ->
                bindPriceRow(company, user,data.totalPriceOfArticles, totalPriceTitleView, totalPriceValueView, asteriskEnabled)
                bindPriceRow(company, user,data.totalDiscounts, discountsTitleView, discountsValueView, false)
                bindPriceRow(company, user,data.vat, vatTitleView, vatValueView, false)
                bindPriceRow(company, user,data.smallVolumesCost, smallVolumesTitleView, smallVolumesValueView, false)
                bindPriceRow(company, user,data.packagingCosts, packagingTitleView, packagingValueView, false)
                bindPriceRow(company, user,data.vatForCharges, vatForChargesTitleView, vatForChargesValueView, false)
                bindPriceRow(company, user,data.deliveryCosts, deliveryTitleView, deliveryValueView, false)

                // Cleared before rows are added, so binding again does not stack duplicate SAP
                // rows.
                sapPricesContainer.removeAllViews()
                // CollectionUtils.isNotEmpty is false for both null and empty lists, so either
                // case hides the container.
                val haveIndividualPrices = CollectionUtils.isNotEmpty(data.sapIndividualPrices)
                sapPricesContainer.switchToVisibleOrGone(haveIndividualPrices)
                if (haveIndividualPrices) {
                    data.sapIndividualPrices.forEach { item ->
                        val container = RelativeLayout(context)
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the full
                        // width and is as tall as its text.
                        container.layoutParams = LinearLayout.LayoutParams(-1, -2)

                        val titleView = TextViewFont(context, null)
                        setSapPadding(titleView)
                        titleView.setSapTextValues()
                        // The title is pinned to the start and the value to the end, both
                        // vertically centred, so they sit on one line at opposite edges.
                        val titleParams = RelativeLayout.LayoutParams(-2, -2)
                        titleParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                        titleParams.addRule(RelativeLayout.CENTER_VERTICAL)
                        titleView.layoutParams = titleParams

                        val valueView = TextViewFont(context, null)
                        setSapPadding(valueView)
                        valueView.setSapTextValues()
                        val valueParams = RelativeLayout.LayoutParams(-2, -2)
                        valueParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                        valueParams.addRule(RelativeLayout.CENTER_VERTICAL)
                        valueView.layoutParams = valueParams

                        container.addView(titleView)
                        container.addView(valueView)

                        sapPricesContainer.addView(container)

                        // Runs after the views are attached, so bindPriceRow's visibility switch
                        // on valueView.parent acts on this row's RelativeLayout.
                        bindPriceRow(company, user, item, titleView, valueView, false)
                    }
                }
                // The net total is used only when it exists and is above zero, and
                // isShowEffectiveVAT then switches back to the gross total. For example, 120.0
                // without VAT and the flag false shows the net 120.0. A value of 0.0 or null falls
                // back to totalPrice.
                val actualTotalPrice = if (data.totalPriceWithoutVat != null && !(data.totalPriceWithoutVat!!.value <= 0.0)) {
                    if (data.isShowEffectiveVAT) data.totalPrice else data.totalPriceWithoutVat
                } else data.totalPrice

                bindPriceRow(company, user, actualTotalPrice, totalPriceTitleFont, totalPriceValueFont, asteriskEnabled)
                bindPriceRow(company, user,data.extraExpressDeliveryCost, expressTitleView, expressValueView, false)

                val syncErrorMessage = data.sapSyncStatusMessage
                // The constant goes first, so a null sapSyncStatus just fails the comparison. All
                // three conditions must hold for the message to show, and otherwise it is cleared
                // and hidden.
                if (SapSyncStatus.SYNC_LIMIT_EXCEEDED == data.sapSyncStatus && StringUtils.isNotBlank(syncErrorMessage) && shouldShowSapError) {
                    syncStatusView.text = syncErrorMessage
                    syncStatusView.visible()
                } else {
                    syncStatusView.text = ""
                    syncStatusView.gone()
                }
            }
        }
    }

    /**
     * Nothing here restores pricesGroup. A later full-mode bindSummary makes it visible again.
     */
    fun showLoading() {
        pricesGroup.gone()
        syncGroup.gone()
        contentGroup.visible()
        loadingGroup.findViewById<AppCompatTextView>(R.id.synchronization_label).text = LocalizationManager.localize("checkout_summary_sync_loading_message").toString()
        loadingGroup.visible()
    }

    private fun setSapPadding(view: View) {
        AppUtils.setPaddingDp(view, 0.0f, 2.0f, 0.0f, 0.0f)
    }

    private fun TextView.setSapTextValues() {
        // Qualified with this@CartOverviewView because, inside the TextView receiver, context
        // would refer to the TextView's own.
        setTextColor(BaseDecoder.getColorCompat(R.color.textPrimary, this@CartOverviewView.context))
    }

    companion object {

        /**
         * Modifies title and value for all changed params.
         */
        fun bindPriceRow(
            company: SalesCompany?,
            user: User?, item: SummaryItem?, titleView: TextView, valueView: TextView, asteriskEnabled: Boolean
        ) {
            // With a null item, the texts keep their old values, and the row is hidden at the end.
            if (item != null) {
                with(titleView) {
                    text = item.name
                }
                // For example, a formatted value of "12.00" becomes "12.00 *" when asteriskEnabled
                // is true.
                val textValue = if (!asteriskEnabled) item.formatted else item.formatted + " *"
                with(valueView) {
                    text = if (CommonUtils.isNetPriceMode()) LocalizationManager.localize("tss_mode_no_prices"
                        ).toString() else textValue
                }
            }

            // Runs after the item block, so the hide-prices placeholder overwrites the value text.
            // It is built with the company's currency symbol. Net-price mode still wins and shows
            // the tss_mode_no_prices text.
            if (company != null && user != null && user.isHidePrices) {
                val placeholderPrice = LocalizationManager.localizeWithArgs("hide_prices_placeholder", company.currencySymbol)
                    .toString()

                with(valueView) {
                    text = if (CommonUtils.isNetPriceMode()) LocalizationManager.localize("tss_mode_no_prices"
                        ).toString() else placeholderPrice
                }
            }

            (valueView.parent as? View)?.switchToVisibleOrGone(item != null)
            // Visibility depends only on whether item is null. The value, the title and the
            // value's parent follow together, and hiding prices changes only the text.
            valueView.switchToVisibleOrGone(item != null)
            titleView.switchToVisibleOrGone(item != null)
        }
    }
}
