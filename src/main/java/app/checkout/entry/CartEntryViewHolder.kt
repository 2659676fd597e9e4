/*
 * Binds one cart order entry into a recycled list row: product header, stock state, prices,
 * subscription pause control, click-and-collect, cost center, comment, successor replacements and
 * gift/loyalty markers. An adapter sets costCenterManagementHolder, then calls bindEntry, which
 * ends with bindSubscriptionControls and stores the entry in orderEntry. bindItemState comes after
 * that, since its anonymous branch and its loyalty step read orderEntry. bindClickCollect is a
 * separate bind for the pickup section. User actions are routed through EntryCallbacks,
 * EntryClickListener and ClickHandler objects that hold this holder, and these forward to the
 * EntryListener passed in.
 */
package app.checkout.entry

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import app.callbacks.MultiModeCallback
import app.cart2.LoadMode
import app.click.ClickHandler
import app.ui.common.ApiClient
import app.cart3.CartFragmentObserver
import app.ui.cart.SuccessorViewHolder
import app.gift.StockStatus
import app.tiles.ItemViewHolder
import app.ui2.CompositeResultObserver
import app.ui2.SpanSizeResolver
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGoneOf
import app.viewutils.CartViewUtils
import app.cart2.OrderUtils
import app.ui.common.DensityUtils
import app.ui.util.BaseDecoder
import app.util2.AppUtils

import android.content.res.ColorStateList
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.extensions.bgroup.AvailabilityDTO
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AvailabilityStatusView
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView
import eu.galdarex.bgrouplibrary.views.CartCommentInput
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect

/**
 * Row holder for one cart entry. The three Boolean flags are fixed at construction and gate the
 * comment toggle, the price info passed to click-and-collect, and the subscription section across
 * every bind.
 */
class CartEntryViewHolder(
    view: View,
    @JvmField val listener: EntryListener,
    val showComment: Boolean,
    val showPriceInfo: Boolean,
    val showSubscriptionControls: Boolean,
) : ItemViewHolder(view) {

    /**
     * Simple class name, exposed to Java as a plain field.
     */
    @JvmField val TAG = CartEntryViewHolder::class.java.simpleName

    val thumbnail = view.findViewById<ThumbnailView>(R.id.cart_item_thumbnail)
    val productCode = view.findViewById<TextViewFont>(R.id.cart_item_product_code)
    val productName = view.findViewById<TextView>(R.id.cart_item_product_name)
    val subtitle = view.findViewById<TextViewFont>(R.id.cart_item_subtitle)
    @JvmField val recyclerView = view.findViewById<RecyclerView>(R.id.details_recycler_view)
    // Unit selection of the holder's older form (MultiModeCallback mode 3, SpanSizeResolver); nothing sets them in this layout.
    @JvmField var lazyBinding: app.product.related.MaterialUnitSelectionAdapter? = null
    @JvmField var unitTitle: TextViewLocalizable? = null
    val quantityLabel = view.findViewById<TextViewFont>(R.id.cart_entry_quantity_label)
    @JvmField val quantityButton = view.findViewById<CartAmountButtonView>(R.id.cart_entry_quantity)
    val stockStatusView =
        view.findViewById<AvailabilityStatusView>(R.id.cart_item_stock_status_view)
    val productImage = view.findViewById<ImageView>(R.id.checkout_product_image)
    val stockMessage =
        view.findViewById<AppCompatTextView>(R.id.cart_item_stock_and_message_text_view)
    val priceLabel = view.findViewById<TextViewLocalizable>(R.id.cart_entry_price_label)
    val priceInfoView = view.findViewById<BasicPriceTextView>(R.id.cart_entry_price)
    val grossPriceView = view.findViewById<BasicPriceTextView>(R.id.cart_entry_gross_price)
    val totalPriceView = view.findViewById<BasicPriceTextView>(R.id.cart_entry_total_price)
    val grossTotalView =
        view.findViewById<BasicPriceTextView>(R.id.cart_entry_gross_total_price)
    val detailContainer = view.findViewById<ViewGroup>(R.id.cart_entry_detail_container)
    val commentHeader = view.findViewById<TextView>(R.id.cart_entry_comment_header)
    val commentToggle = view.findViewById<View>(R.id.cart_entry_comment_toggle)
    val commentText = view.findViewById<TextView>(R.id.cart_entry_comment_text)
    val commentInput = view.findViewById<CartCommentInput>(R.id.cart_entry_comment_input)
    val costCenterIcon =
        view.findViewById<AppCompatImageView>(R.id.cart_entry_costcenter_icon)
    // Cost center row (CompositeResultObserver kind 11) and the quantity field (PauseOrFocusClickListener).
    @JvmField val costCenterButton = view.findViewById<View>(R.id.cart_entry_costcenter_button)
    @JvmField val costCenterText = view.findViewById<TextView>(R.id.cart_entry_costcenter_text)
    /**
     * Null when the quantity button is missing, because of the safe call.
     */
    @JvmField val amountInput: View? = quantityButton?.amountInput
    val clickCollect =
        view.findViewById<AvailabilityIncludingClickCollect>(R.id.click_and_collect)
    val giftContainer = view.findViewById<View>(R.id.cart_entry_gift_container)
    val giftIcon = view.findViewById<AppCompatImageView>(R.id.gift_icon)
    val loyaltyIcon = view.findViewById<AppCompatImageView>(R.id.loyalty_icon)

    val pickupDivider = view.findViewById<View>(R.id.cart_item_stock_status_view_divider)

    /**
     * Declared without an initializer and assigned in init, so it has to stay a val set exactly
     * once there.
     */
    val stockDivider: View?

    val bottomDivider = view.findViewById<View>(R.id.cart_item_divider)

    val pickupSection = view.findViewById<View>(R.id.cart_click_and_collect_container)

    val subscriptionSection = view.findViewById<View>(R.id.cart_subscription_section)
    val subscriptionStatus =
        subscriptionSection.findViewById<TextView>(R.id.cart_subscription_status)
    val subscriptionButton =
        subscriptionSection.findViewById<MaterialButton>(R.id.cart_button_subscription_toggle)

    val successorList = view.findViewById<LinearLayout>(R.id.success_product_list)

    /**
     * Set by bindSubscriptionControls (reached through bindEntry). bindItemState reads it with !!
     * for anonymous users and passes it to applyLoyaltyVisibility, so bindEntry must run first.
     */
    @JvmField var orderEntry: OrderEntry? = null

    /**
     * The observer and the LiveData it was attached to are kept as a pair, so a later bind removes
     * the observer from that same LiveData even after costCenterManagementHolder has been
     * replaced.
     */
    private var costCenterObserver: CompositeResultObserver? = null
    private var costCenterObserved: LiveData<CostCenterManagement>? = null

    /**
     * Must be assigned before isCostCenterSelectionComplete or bindItemState runs; reading it
     * uninitialized throws UninitializedPropertyAccessException.
     */
    lateinit var costCenterManagementHolder: LiveData<CostCenterManagement>

    /**
     * Runs after the property initializers above, so quantityButton and commentInput are already
     * looked up; each gets its own EntryCallbacks instance wired to the same listener.
     */
    init {
        stockDivider = view.findViewById(R.id.stock_section_divider)
        quantityButton.setListener(
            EntryCallbacks(this, listener)
        )
        commentInput.setListener(
            EntryCallbacks(this, listener)
        )
    }

    /**
     * A third EntryCallbacks instance, separate from the two registered in init.
     */
    val entryCallback = EntryCallbacks(this, listener)

    /**
     * True when the gross price line is enabled and the entry has a formatted gross price.
     */
    fun shouldShowGrossPrice(prices: PriceInfoResponseData?): Boolean {
        // Gross price is shown only if the net/gross toggle is enabled for this context and the
        // current gross price has non-blank formatted text; a null prices object or a missing
        // gross gives false.
        return if (PriceProgress.showsNetGrossToggle(itemView.context)) {
            val gross = prices?.current?.gross?.formatted
            !gross.isNullOrBlank()
        } else {
            false
        }
    }

    fun bindSubscriptionControls(
        mediaManager: RequestManager,
        company: SalesCompany,
        entry: OrderEntry,
        user: User?,
        showStock: Boolean
    ) {
        // Local aliases; note that priceInfo here is the subscription status TextView, not a price
        // view.
        val priceInfo = subscriptionStatus
        val priceLabel = priceLabel
        val priceInfoView = priceInfoView
        val button = subscriptionButton

        val view = itemView
        this.orderEntry = entry
        val product = entry.product

        // Prefers the first image and falls back to the main image; a null image passes a null URL
        // to the thumbnail.
        val image = if (product.firstImage != null) product.firstImage else product.mainImage
        thumbnail.loadUrl(mediaManager, image?.mediumUrl)
        // Blank or null code and name fall back to materialId and description.
        productCode.text = if (product.code.isNullOrEmpty()) product.materialId else product.code
        productName.text =
            if (product.name.isNullOrEmpty()) product.description else product.name

        // True only when stock is shown and the stock record is missing or its status maps to
        // OUT_OF_STOCK. With showStock false, it is false whatever the stock is.
        val isOutOfStock = showStock && BaseDecoder.getStock(entry.product).let { stock ->
            stock == null ||
                    StockStatus.OUT_OF_STOCK.code == StockStatus.fromCode(stock.stockLevelStatus).code
        }

        // Stock status
        stockStatusView?.apply {
            // Status label text is start-aligned while the view's own alignment is end.
            statusLabel.gravity = Gravity.START
            textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            switchToVisibleOrGone(showStock)
            // Availability is applied only when stock data exists; a null status code becomes an
            // empty string before lookup.
            BaseDecoder.getStock(product)?.run {
                val status = StockStatus.fromCode(stockLevelStatus ?: "")
                val description = stockDescription ?: ""
                applyAvailability(status, description)
            }
        }

        val prices = entry.priceInfos
        // Resets the amount to 1 with both flags off; bindItemState later sets the real quantity.
        quantityButton.setAmount(1, false, false)
        productImage.visible()

        // Details RecyclerView.
        val columnCount = 12
        val gridLayoutManager =
            GridLayoutManager(view.context, columnCount, GridLayoutManager.HORIZONTAL, false)
        gridLayoutManager.spanSizeLookup = SpanSizeResolver(this, 2)
        recyclerView.layoutManager = gridLayoutManager

        // The price view is first filled from priceInfos. Its label shows only when a current
        // price exists.
        priceInfoView.setPriceInfo(company, user, null, prices)
        priceInfoView.visible()
        priceLabel.switchToVisibleOrGone(prices != null && prices.current != null)

        // Without priceInfos the view falls back to the entry's base price, and the label follows
        // whether that base price exists.
        if (prices == null) {
            this.priceInfoView.setPrice(company, user, null, entry.basePrice, null)
            priceLabel.switchToVisibleOrGone(entry.basePrice != null)
        }

        totalPriceView.setPrice(company, user, null, entry.totalPrice, null)
        // The line total is hidden for out-of-stock entries, so it also stays hidden when stock is
        // missing and showStock is true.
        totalPriceView.switchToVisibleOrGone(!isOutOfStock)
        // Sets the gross unit price text (an empty string when prices is null) and returns the
        // same view for the visibility toggle below.
        val grossPrice = with(grossPriceView) {
            setPriceText(
                company,
                user,
                "cart_grossvalue",
                prices,
                if (prices != null) prices.currentGrossFormatted else ""
            )
            this
        }

        grossTotalView.setPrice(company, user, "cart_grossvalue", entry.totalPriceGross, null)

        // Both gross lines share one decision, so the unit and total gross appear or disappear
        // together.
        val showGross = shouldShowGrossPrice(prices)
        grossPrice.switchToVisibleOrGone(showGross)
        grossTotalView.switchToVisibleOrGone(showGross)

        // Paused subscriptions get the warning color and the paused label; active ones get grey
        // and the active label.
        val priceInfoColor = if (entry.isPaused) {
            R.color.warningStatusColor
        } else {
            R.color.grey70
        }
        priceInfo.setTextColor(
            ResourcesCompat.getColor(priceInfo.resources, priceInfoColor, null)
        )
        priceInfo.text = LocalizationManager.localize(
            if (entry.isPaused) {
                "subscription_status_paused"
            } else {
                "subscription_status_active"
            }
        ).toString()

        // Style the pause button
        val buttonIcon = if (entry.isPaused) {
            R.drawable.ic_play_stroke
        } else {
            R.drawable.icon_pause_stroke
        }
        // Icon size is 24 converted by DensityUtils for this context, and the tint is set
        // explicitly on each bind.
        button.iconSize = DensityUtils.toPixelSize(view.context, 24)
        button.iconTint = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, R.color.basic_dark)
        )
        button.setIconResource(buttonIcon)
        button.text =
            LocalizationManager.localize(
                if (entry.isPaused) {
                    "subscription_unpause"
                } else {
                    "subscription_pause"
                }
            ).toString()
        button.setOnClickListener(EntryClickListener(this, 0))
        // The section is always bound but only shown when the holder was built with
        // showSubscriptionControls.
        subscriptionSection.switchToVisibleOrGone(showSubscriptionControls)
    }

    /**
     * Complete when the management data demands nothing (ksm missing or 0) or when a center exists
     * and satisfies that requirement. For example, ksm 2 with a null center gives false, which
     * makes bindEntry show the cost center icon.
     */
    fun isCostCenterSelectionComplete(center: CostCenter?): Boolean {
        val mgmt = costCenterManagementHolder.value
        val requirement = mgmt?.ksm ?: 0
        return requirement == 0
                || center != null && center.isSelectionComplete(requirement)
    }

    fun bindClickCollect(
        salesCompany: SalesCompany,
        user: User?,
        position: Int,
        mediaManager: RequestManager,
        entry: OrderEntry,
        showClickAndCollect: Boolean,
        pointOfService: PointOfService?,
        lifecycleOwner: LifecycleOwner,
        department: Department?,
        updateListener: CartFragmentObserver?,
        showStoreSelection: Boolean,
        activity: CheckoutActivity?,
        accountComp: GiftSelectionListener?,
        skipPriceLoading: Boolean,
    ) {
        val clickCollect = clickCollect
        // Layouts without the click-and-collect view skip this whole bind.
        if (clickCollect != null) {
            val clickSectionVisibility =
                arrayListOf(
                    pickupDivider,
                    pickupSection,
                    stockDivider,
                    bottomDivider,
                    priceLabel,
                )
            // Hides the dividers, pickup section and price label before the section is
            // reconfigured.
            AppUtils.setVisibleOrInvisibleForAll(
                clickSectionVisibility, false,
            )

            // The fourth argument is the inverse of showClickAndCollect; showPriceInfo comes from
            // the constructor.
            this.clickCollect.configure(
                pointOfService,
                user,
                department,
                !showClickAndCollect,
                lifecycleOwner,
                activity,
                false,
                showStoreSelection,
                showPriceInfo
            )
            clickCollect.outsidePosChangerListener = updateListener as androidx.lifecycle.Observer<eu.galdarex.bgrouplibrary.repository.ResultWrapper<*>>?
            clickCollect.loadingAnimationBackgroundColor =
                R.color.basic_light
            clickCollect.applyLoadingAnimationBackground()
            clickCollect.dividerColor = R.color.grey_green
            // Passed through so the section can leave out its own price loading when the caller
            // asks.
            clickCollect.skipPriceLoading = skipPriceLoading
            val product = entry.product
            val listItem = MaterialVariantOption()
            // With no product nothing is loaded, and the section keeps only the settings made
            // above.
            if (product != null) {
                // The variant option is keyed by product code, or by materialId when the code is
                // null.
                listItem.setCode(product.code ?: product.materialId)
                // EntryViewArgs bundles this holder and the bind arguments so the section's later
                // results can reach back to this row and entry.
                clickCollect.loadForOrderEntry(
                    listItem,
                    product.salesStatus,
                    EntryViewArgs(
                        this,
                        salesCompany,
                        user,
                        entry,
                        showClickAndCollect,
                        position,
                        mediaManager,
                        lifecycleOwner,
                        accountComp,
                    ),
                    entry
                )
            }
        }
    }

    fun bindEntry(
        mediaManager: RequestManager,
        salesCompany: SalesCompany,
        entry: OrderEntry,
        user: User?,
        showStock: Boolean
    ) {
        // The cost center icon flags an entry whose selection still misses what ksm demands.
        costCenterIcon.switchToVisibleOrGone(!isCostCenterSelectionComplete(entry.costCenter))
        // Successor list and gift container are reset to gone here; bindItemState decides whether
        // to show them again.
        successorList.switchToVisibleOrGone(false)
        giftContainer.switchToVisibleOrGone(false)
        // Gifts and give-aways hide the quantity label and stepper, keeping their space.
        val isFreeItem = entry.isGift || entry.isGiveAway
        AppUtils.setVisibleOrInvisible(quantityLabel, !isFreeItem)
        AppUtils.setVisibleOrInvisible(quantityButton, !isFreeItem)

        bindSubscriptionControls(mediaManager, salesCompany, entry, user, showStock)

        // For anonymous or missing users the basic price is start-aligned; signed-in users keep
        // the layout's gravity.
        if (user == null || user.isAnonymous) {
            // Left align basic price.
            priceInfoView?.gravity = Gravity.START
        }
    }

    fun bindItemState(
        entry: OrderEntry,
        showStock: Boolean,
        user: User?,
        position: Int,
        mediaManager: RequestManager,
        lifecycleOwner: LifecycleOwner,
        salesCompany: SalesCompany,
        accountComp: GiftSelectionListener?,
        showGiftOptions: Boolean
    ) {
        val stockAndMessageTextView = stockMessage
        // Local alias: priceInfoView in this method is the total price view, not the unit price
        // field.
        val priceInfoView = totalPriceView
        val clickCollect = clickCollect
        val stockInfoWrapper = successorList

        // Same rule as in bindSubscriptionControls: with stock shown, a missing stock record
        // counts as out of stock.
        val isOutOfStock = showStock && BaseDecoder.getStock(entry.product).let { stock ->
            stock == null ||
                    StockStatus.OUT_OF_STOCK.code == StockStatus.fromCode(stock.stockLevelStatus).code
        }

        val entryRequiresSuccessor = OrderUtils.needsStockReplacement(entry)

        // Low-stock flag, compared ignoring case. A missing stock record also sets it, so with no
        // stock data both this and isOutOfStock are true.
        val stockInfoVisibility = showStock && BaseDecoder.getStock(entry.product).let { stock ->
            stock == null || StockStatus.LOW_STOCK.code.equals(stock.stockLevelStatus, ignoreCase = true)
        }

        val salesOSContact = LocalizationManager.localize(
            "cart_item_availability_phone",
        ).toString()

        val product = entry.product
        // A variant option request is started on every bind, with MultiModeCallback in mode 3
        // bound to this holder and product.
        ApiClient.client.fetchVariantOption(
            MultiModeCallback(3, this, product),
            product.plainCode,
            false
        )
        // Only signed-in users get stock messages and the real quantity.
        if (null != user && !user.isAnonymous) {
            val availability =
                AvailabilityDTO(true, product)
            val status = BaseDecoder.resolveAvailability(availability)
            // A resolved availability status, together with showStock, takes priority over the
            // sales-status and stock-level messages in the else branch.
            if (status != null && showStock) {
                stockStatusView.visible()
                clickCollect.visible()
                stockStatusView?.applyAvailability(status, null)

                val context = stockAndMessageTextView.context
                // The no-info message appears only while the checkout activity's current fragment
                // is the cart, and only when the sales status is not "10".
                val hasProductInCart = context is CheckoutActivity && (context as CheckoutActivity).currentFragment is CartFragment
                if (hasProductInCart && (
                            StockStatus.NO_INFO_AVAILABLE == status && product.salesStatus != "10"
                            )) {
                    stockAndMessageTextView.text = LocalizationManager.localize("cart_stock_status_grey_noInfoAvailable_error_message").toString()
                    stockAndMessageTextView.visible()
                } else {
                    stockAndMessageTextView.gone()
                }
            } else {
                // Reached when no status resolved or stock is hidden. The chain checks out of
                // stock first, then low stock. A "90" status that is not out of stock still falls
                // through to the low-stock check.
                val isNotAvailable = OrderUtils.matchesSalesStatus(entry, "90")
                if (!isNotAvailable && !isOutOfStock) {
                    stockAndMessageTextView.text = ""
                    stockAndMessageTextView.gone()
                    stockStatusView?.showStatus(null)
                } else if (isOutOfStock) {
                    // Entries matching none of the sales statuses "80", "81" and "90" get the
                    // generic not-available text with a tel link. Any match gets the fixed
                    // sales-status hint.
                    val salesUnavailableLabel: CharSequence = if (!OrderUtils.matchesSalesStatus(entry, "80") && !OrderUtils.matchesSalesStatus(entry, "81") && !OrderUtils.matchesSalesStatus(entry, "90")) {
                        Html.fromHtml(
                            LocalizationManager.localizeFormatted(
                                "cart_item_not_available",
                                if (!TextUtils.isEmpty(salesOSContact)) {
                                    // The tel link is built only when the localized contact is
                                    // non-empty; otherwise the placeholder receives an empty
                                    // string.
                                    String.format("<a href='tel:%s'>%s</a>", salesOSContact, salesOSContact)
                                } else {
                                    ""
                                }
                            ).toString()
                        )
                    } else {
                        LocalizationManager.localize("cart_entry_hint_sales_status_81").toString()
                    }

                    stockAndMessageTextView.text = salesUnavailableLabel
                    stockAndMessageTextView.visible()
                    stockStatusView?.showStatus(null)
                } else if (stockInfoVisibility) {
                    stockAndMessageTextView.text =
                        Html.fromHtml(
                            LocalizationManager.localizeFormatted(
                                "cart_item_partial_available",
                                if (salesOSContact.isNotEmpty()) {
                                    "<a href='tel:$salesOSContact'>$salesOSContact</a>"
                                } else {
                                    ""
                                }
                            ).toString(),
                        )
                    stockAndMessageTextView.visible()

                    // Shows stock level against the requested quantity; with no stock record only
                    // the message above is set.
                    BaseDecoder.getStock(product)?.let {
                        val availableText = LocalizationManager.localizeFormatted(
                            "cart_item_partial_available_count",
                            it.stockLevel,
                            entry.quantity,
                        ).toString()
                        stockStatusView?.showStatus(availableText)
                    }
                } else {
                    stockAndMessageTextView.text = ""
                    stockAndMessageTextView.gone()
                    stockStatusView?.showStatus(null)
                }
            }

            // The low-stock flag goes to the quantity stepper together with the entry's real
            // quantity.
            quantityButton.setAmount(entry.quantity, stockInfoVisibility, false)
        } else {
            // Anonymous users see no stock, pickup or line total.
            stockAndMessageTextView.gone()
            stockStatusView.gone()
            clickCollect.gone()
            priceInfoView.gone()

            // Reads quantity from orderEntry, not from the entry parameter, so bindEntry must have
            // run on this holder first.
            quantityButton.setAmount(orderEntry!!.quantity, stockInfoVisibility, true)
        }

        // Adapters give the holder a new LiveData before each bind, so the old observer is removed from the one it observes.
        costCenterObserver?.let { costCenterObserved?.removeObserver(it) }
        // A new observer is tied to this entry and remembered with its LiveData so the next bind
        // can detach it.
        val costCenterObserverForEntry = CompositeResultObserver(11, this, entry)
        costCenterObserver = costCenterObserverForEntry
        costCenterObserved = costCenterManagementHolder
        // Observation follows lifecycleOwner, so it also stops when that lifecycle is destroyed.
        costCenterManagementHolder.observe(
            lifecycleOwner,
            costCenterObserverForEntry,
        )

        val commentToggleVisibility = showComment
        commentToggle.switchToVisibleOrGone(commentToggleVisibility)
        // The click listener is attached even when the toggle is hidden.
        commentToggle.setOnClickListener(EntryClickListener(this, 1))
        if (commentToggleVisibility) {
            // Shows the entry comment, or the localized placeholder when there is none.
            commentText.text =
                if (!entry.comment.isNullOrEmpty()) {
                    entry.comment
                } else {
                    LocalizationManager.localize("checkout_entry_comment").toString()
                }
            // The input keeps the entry and its list position (as its tag) for later edit
            // callbacks.
            commentInput.entry = entry
            commentInput.setText(entry.comment)
            commentInput.tag = position
        }

        // Clicking the product image redirects to product details page
        productImage.setOnClickListener(ClickHandler(12, this, entry))

        // Shown only when OrderUtils says the entry needs a stock replacement.
        stockInfoWrapper.switchToVisibleOrGone(entryRequiresSuccessor)

        // The list is cleared first, so a recycled holder does not stack the rows of earlier
        // binds.
        if (entryRequiresSuccessor && stockInfoWrapper != null) {
            stockInfoWrapper.removeAllViews()
            for (i in entry.successorReplacements.indices) {
                val successor = entry.successorReplacements[i]
                val inflater = LayoutInflater.from(itemView.context)
                val rootLayout = inflater.inflate(R.layout.order_summary_products_item_generic_item_row, null, false)
                val holder = SuccessorViewHolder(rootLayout)

                // Only the first successor shows its delivery text.
                if (i > 0) {
                    holder.deliveryView.value.gone()
                }
                // Successors that already carry priceInfos skip loading; otherwise prices are
                // loaded by product.
                val loadMode = if (successor.priceInfos != null) {
                    LoadMode.NO_LOADING
                } else {
                    LoadMode.LOAD_BY_PRODUCT
                }
                // The successor row is filled with its own views, while this entry's stock message
                // and status views plus entry.product are also passed in.
                CartViewUtils.bindProductInfo(
                    stockMessage,
                    stockStatusView,
                    holder.thumbnailView.value,
                    holder.nameView.value,
                    holder.codeView.value,
                    successor,
                    mediaManager,
                    holder.contentView.value,
                    holder.priceView.value,
                    holder.orderCountView.value,
                    salesCompany,
                    user,
                    holder.deliveryView.value,
                    loadMode,
                    entry.product,
                )

                // Replace acts on this successor for this entry and holds the row holder; details
                // use ClickHandler mode 11.
                holder.replaceButton.value.setOnClickListener(
                    SuccessorClickListener(this, successor, entry, holder)
                )
                holder.detailsView.value.setOnClickListener(ClickHandler(11, this, successor))

                stockInfoWrapper.addView(rootLayout)
            }
        }

        if (showGiftOptions) {
            // The views passed at the end are the ones hidden for gifts: gross, unit and total
            // prices, price label, gross total, quantity stepper and comment toggle.
            applyGiftVisibility(
                entry,
                giftContainer,
                giftIcon,
                productImage,
                accountComp,
                grossPriceView,
                this.priceInfoView,
                priceLabel,
                priceInfoView,
                grossTotalView,
                quantityButton,
                commentToggle
            )
            // Uses orderEntry, the entry stored by bindEntry, rather than the entry parameter.
            applyLoyaltyVisibility(orderEntry, loyaltyIcon)
        }
    }

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun applyGiftVisibility(
            entry: OrderEntry?,
            giftContainer: View,
            giftIcon: AppCompatImageView?,
            productImage: View?,
            accountComp: GiftSelectionListener?,
            vararg views: View
        ) {
            // An entry excluded from gifts shows the gift container, with an info click on its
            // icon.
            if (entry?.isExcludedFromGift() == true) {
                giftIcon?.setOnClickListener(InfoClickListener(1, giftIcon))
                giftContainer.visible()
            } else {
                giftContainer.gone()
            }
            // Remember the current visibilities so they can be restored for regular entries.
            val storedViews = LinkedHashMap<View, Int>()
            for (view in views) {
                storedViews[view] = view.visibility
            }
            if (entry?.isGift != true && !entry!!.isGiveAway) {
                storedViews.forEach { it.key.visibility = it.value }
            } else {
                productImage?.setOnClickListener(
                    com.google.android.material.datepicker.AppClickListener(accountComp, 19)
                )
                switchToVisibleOrGoneOf(false, storedViews.keys)
            }
        }

        @JvmStatic
        fun applyLoyaltyVisibility(
            entry: OrderEntry?,
            loyaltyIcon: AppCompatImageView?,
        ) {
            // The loyalty icon appears, with an info click, only for entries excluded from the
            // loyalty program; a null entry hides it.
            if (entry?.isExcludedFromLoyaltyProgram() == true) {
                loyaltyIcon?.setOnClickListener(
                    InfoClickListener(0, loyaltyIcon)
                )
                loyaltyIcon.visible()
            } else {
                loyaltyIcon.gone()
            }
        }
    }
}
