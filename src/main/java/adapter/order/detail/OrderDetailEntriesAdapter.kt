/*
 * Feeds a RecyclerView in one of two fixed modes, chosen by the constructor. Mode 0 shows
 * order-history entries for an OrderDetailActivity, and mode 1 shows ProductDiffItem rows whose
 * images load through a Glide RequestManager. getItemViewType maps item classes to view types,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it; any other item
 * goes to MultiTypeAdapter. The shared field source holds the loader in mode 0 and the
 * RequestManager in mode 1, and each bind branch casts it to match. showError acts only in mode 1,
 * where it either submits shared entries to the cart or opens a dialog to name a bookmark.
 */
package adapter.order.detail

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.SharedEntriesActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import org.joda.time.DateTime
import app.ui.items.MultiTypeAdapter
import app.ui.items.ListItem
import app.ui.search.MultiTypeCallbackAdapter
import app.order.approval.OrderHistoryLoader
import app.order.history.ComplaintItem
import app.order.history.RejectionItem
import app.ui.cart.ProductViewHolder
import app.tiles.ProductDiffItem
import org.apache.commons.collections4.CollectionUtils
import app.callbacks.SharedEntriesBookmarkCallback as AddToCartCallback
import dialogs.ColorParser
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.common.StringViewUtils
import app.util2.AppUtils
import app.callbacks.SharedEntriesCallback
import app.switches.DispatchClickListener
import adapters.ClickDispatcher
import observers.ChangeListener
import app.viewutils.ProductItemViewHolder
import app.cart2.OrderUtils
import eu.galdarex.bgrouplibrary.utils.TrackingUtils

open class OrderDetailEntriesAdapter : MultiTypeAdapter {

    /**
     * Set to the OrderDetailActivity by the mode 0 constructor; the RequestManager constructor
     * leaves it null. It is public and mutable, and showError casts it to
     * MultiTypeCallbackAdapter, so in mode 1 nothing happens until a caller assigns it.
     */
    var activity: Any? = null
    /**
     * Holds an OrderHistoryLoader, possibly null, in mode 0 and a RequestManager in mode 1;
     * readers must cast it according to viewMode.
     */
    val source: Any?

    constructor(activity: OrderDetailActivity, loader: OrderHistoryLoader?) : super() {
        this.activity = activity
        this.source = loader
        // Mode 0 selects the order-detail branches of every override below.
        viewMode = 0
    }

    /**
     * Builds a mode 1 adapter; activity stays null here.
     */
    constructor(requestManager: RequestManager?) : super() {
        source = requestManager
        viewMode = 1
    }

    private fun debugLog(message: String) {}

    /**
     * Despite its name, this dispatches actions by id. Mode 0 ignores every id, and in mode 1 only
     * "addAll" and "saveBookmark" do anything; any other id falls through silently.
     */
    final override fun showError(id: String) {
        when(viewMode) {
            0 -> {
            }
            else-> {

                // With a null activity the whole branch is skipped; the target must be a
                // SharedEntriesActivity, otherwise the cast throws.
                val activity = activity as MultiTypeCallbackAdapter?
                if(activity != null) {
                    val deals = id.equals("addAll")
                    val conf = activity.target as SharedEntriesActivity
                    if(deals) {
                        // Null or empty entries skip the submission, so the add-all row is never
                        // put into its loading state.
                        if(CollectionUtils.isNotEmpty(conf.entries)) {
                            val item = conf.addAllItem
                            // The row is flagged as loading and replaced in the adapter before the
                            // request starts, so it redraws at once.
                            item.loading = true
                            conf.mAdapter.replaceItem(item)
                            val repo = OrderRepository2.getInstance(conf)
                            val list = conf.entries
                            val user = conf.currentUser
                            val cartEntry = ArrayList<OrderEntry>()
                            // The !! cannot throw here because CollectionUtils.isNotEmpty returned
                            // true, which rules out null.
                            for(entry in list!!) {
                                val orderEntry = OrderEntry()
                                orderEntry.product = entry.product
                                // Each shared entry becomes a new cart OrderEntry with its amount
                                // widened to Long and origin tagged "URL".
                                orderEntry.quantity = entry.amount.toLong()
                                orderEntry.origin = "URL"
                                cartEntry.add(orderEntry)
                            }
                            val resource = repo.submitCartEntries(cartEntry, user, null)
                            // observeForever keeps the observer attached without a lifecycle
                            // owner; the outcome is handled by SharedEntriesCallback wrapped in
                            // ChangeListener.
                            resource.observeForever(ChangeListener(4, SharedEntriesCallback(conf, 0)))
                        }
                    }
                    else {
                        if(id.equals("saveBookmark")) {
                            val context = conf
                            val bmanager = BookmarkRepository.getInstance(context.applicationContext)
                            val bookmarkEntries = ArrayList<BookmarkRepository.MoreAddAllEntry>()
                            // With null entries the list stays empty, but the naming dialog is
                            // still shown.
                            conf.entries?.forEach {
                                val materialNumber = it.code
                                val amount = it.amount

                                // When a product is known, the tracking product comes from it and
                                // its quantity is raised to at least 1: an amount of 0 becomes 1,
                                // and an amount of 3 stays 3.
                                val product = when {

                                    it.product != null -> {
                                        val trackingProduct = TrackingUtils.productToTrackingProduct(it.product)
                                        trackingProduct.quantity = if(it.amount > 0) it.amount.toLong() else 1L
                                        trackingProduct
                                    }

                                    else -> {
                                        // Without a product, the tracking entry is built from the
                                        // code alone, with blank strings and a 0.0 price, and the
                                        // raw amount is kept, so 0 stays 0.
                                        TrackingManager.Product.create(it.code, "", "", 0.0, it.amount.toLong(), 1)
                                    }
                                }
                                val entry = BookmarkRepository.MoreAddAllEntry(materialNumber, amount, product)
                                bookmarkEntries.add(entry)
                            }
                            val now = DateTime()
                            // Formats the current moment in the device locale as a numeric date
                            // with year, then " - ", then the time, and passes it as the argument
                            // of the default bookmark name.
                            val today2 = "${DateUtils.formatDateTime(context, now.millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE)} - ${DateUtils.formatDateTime(context, now.millis, DateUtils.FORMAT_SHOW_TIME)}"
                            val title = LocalizationManager.localize("bookmark_name_entry_title")
                            val description =  LocalizationManager.localizeWithArgs("bookmark_create_bookmark_default_name", today2)
                            // The dialog is prefilled with the localized default name;
                            // SharedEntriesBookmarkCallback, imported here as AddToCartCallback,
                            // receives the repository, context and built entries.
                            ColorParser.showInputDialog(context, "bookmark_name_entry_title", description.toString(), AddToCartCallback(bmanager, context, bookmarkEntries, 12))
                        }
                    }
                }
            }
        }
    }
    /**
     * Fixed at construction as 0 or 1; every override treats 0 as order detail and any other value
     * as the product-diff mode.
     */
    val viewMode: Int
    /**
     * Mode 0 maps OrderDetailEntryItem to 109, and mode 1 maps ProductDiffItem to 300. These
     * numbers must match the cases in onCreateViewHolder, or the wrong holder is inflated.
     */
    override fun getItemViewType(position: Int): Int {

        return when (viewMode) {
            0 -> when (items[position]) {
                is OrderDetailEntryItem -> 109
                else -> {
                    super.getItemViewType(position)
                }
            }
            else-> when (items[position]) {
                is ProductDiffItem -> 300
                else -> super.getItemViewType(position)
            }
        }

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = items
        // Captured before a local named source shadows the field further down.
        val ss =  source

        when (viewMode) {
            0 -> {

                when (holder) {
                    is ProductViewHolder -> {
                        // This cast holds only while activity is still the OrderDetailActivity
                        // passed to the mode 0 constructor.
                        val a = activity as OrderDetailActivity
                        val company = a.salesCompany
                        val user = a.mUser
                        val glide = a.requestManager
                        val detailItem = items[position] as OrderDetailEntryItem
                        val ksmEnabled = a.ksmEnabled
                        val positionComment = a.showPositionComment
                        val ksm = a.ksm
                        val loaded = a.loaded
                        val showPrices = a.showPrices
                        val item = detailItem.entry


                        val onlineVisible = item.isOnlineVisible


                        // A throwaway Product carrying only stock and code, with no sales status,
                        // lets updateStockStatus reuse its product logic for an order line. The
                        // third argument is true only when the entry reports stock.
                        val product = Product()
                        product.stock = item.stock
                        product.plainCode = item.materialNumber
                        product.salesStatus = null

                        holder.updateStockStatus(product, loaded, item.stock != null, false)

                        val itemView = holder.itemView

                        // The favourite icon is tinted with the accent color for online-visible
                        // entries and grey otherwise. Its enabled state comes from
                        // detailItem.enabled, which OrderDetailEntryItem always sets to true.
                        val tintColor = ContextCompat.getColor(itemView.context, if (onlineVisible) R.color.bgroup_accent else R.color.grey_500)
                        holder.favoriteIcon.setColorFilter(tintColor)

                        val bookmarkEnabled = detailItem.enabled
                        holder.favoriteIcon.isEnabled = bookmarkEnabled
                        holder.favoriteIcon.visibility = if (bookmarkEnabled) View.VISIBLE else View.INVISIBLE
                        holder.productThumbnail.loadImage(glide, item.thumbnail)
                        holder.productTitle.text = item.materialNumber

                        val cancelActive = OrderUtils.returnOrderTypeCodes

                        holder.brandLabel.text = item.articleDescription
                        AppUtils.setVisibleOrGone(holder.footerIcon, false)
                        holder.productCode.text = LocalizationManager.localizeWithArgs("checkout_entry_number", item.position).toString()
                        holder.availabilityLabel.text = LocalizationManager.localizeWithArgs("product_details_amount", item.amountOrdered).toString()
                        holder.deliveryLabel.text = LocalizationManager.localizeWithArgs("cart_toast_package_unit", item.vpe).toString()
                        // Unit and total price are shown only when prices are allowed and the line
                        // is not a gift.
                        AppUtils.setVisibleOrGone(holder.priceView, showPrices && !item.isGift)
                        holder.priceView.setPrice(company, user, "checkout_net_price", item.basePrice, null)
                        val entryWrapper = holder.deliveryDate
                        AppUtils.setVisibleOrGone(entryWrapper, showPrices && !item.isGift)

                        // For users with hidden prices, the total label shows a placeholder built
                        // with the company currency symbol instead of the real total.
                        if (user.isHidePrices) {
                            StringViewUtils.setLocalizedText("checkout_total_price",
                                    arrayOf<Any?>(LocalizationManager.localizeWithArgs("hide_prices_placeholder", company.currencySymbol).toString()), entryWrapper)
                        } else {
                            StringViewUtils.setLocalizedText("checkout_total_price",
                                    arrayOf<Any?>(item.totalPrice.formattedValue), entryWrapper)
                        }


                        // The cost-center label is visible only when that feature is on and the
                        // line is not a gift; its text is computed below.
                        AppUtils.setVisibleOrGone(holder.quantityLabel, ksmEnabled && !item.isGift)


                        // Joins cost center, cost object and purchase reason, depending on the configured depth
                        var costCenterText: String? = ""
                        // The labelled run lets return@costCenter leave only this block, keeping
                        // whatever text was set. For example, ksm 2 with center "A" and object "B"
                        // gives "A, B", and ksm 3 with no purchase reason replaces the whole text
                        // with the no-cost-center message.
                        if (ksmEnabled) run costCenter@{
                            val booking = item.costCenterBooking
                            if (ksm > 0) {
                                if (booking == null) {
                                    costCenterText = LocalizationManager.localize("cost_center_no_cost_center").toString()
                                    return@costCenter
                                }
                                val costCenter = booking.costCenter
                                if (costCenter == null || StringUtils.isBlank(costCenter.name)) {
                                    costCenterText = LocalizationManager.localize("cost_center_no_cost_center").toString()
                                    return@costCenter
                                }
                                costCenterText = costCenter.name
                            } else {
                                // With ksm at 0 or below, none of the later levels apply either,
                                // so the label ends up with null text.
                                costCenterText = null
                            }

                            if (ksm > 1) {
                                // Reaching this level means ksm > 0 already passed, so booking is
                                // non-null here.
                                val costObject = booking?.costObject
                                if (costObject == null || StringUtils.isBlank(costObject.name)) {
                                    costCenterText = LocalizationManager.localize("cost_center_no_cost_center").toString()
                                    return@costCenter
                                }
                                costCenterText = "$costCenterText, ${costObject.name}"
                            }

                            if (ksm > 2) {
                                val purchaseReason = booking?.purchaseReason
                                if (purchaseReason != null && !StringUtils.isBlank(purchaseReason.name)) {
                                    costCenterText = "$costCenterText, ${purchaseReason.name}"
                                } else {
                                    // A missing purchase reason replaces the text built so far
                                    // instead of appending to it.
                                    costCenterText = LocalizationManager.localize("cost_center_no_cost_center").toString()
                                }
                            }
                        }
                        // When the feature is off, costCenterText is still "", so recycled holders
                        // lose their old text.
                        holder.quantityLabel.text = costCenterText

                        holder.loadingBar.visibility = View.GONE

                        // The comment row shows only when comments are enabled, the comment is not
                        // blank and the line is not a gift; the text is set either way.
                        AppUtils.setVisibleOrGone(holder.messageText, positionComment && StringUtils.isNotBlank(item.comment) && !item.isGift)

                        holder.messageText.text = item.comment

                        holder.divider.visibility = View.GONE

                        val b = holder
                        // Null when the approval subclass built this adapter, so both dispatchers
                        // below receive a null loader.
                        val source = ss as OrderHistoryLoader?

                        b.favoriteIcon.setOnClickListener(DispatchClickListener(b, source, item, 1))
                        // Row clicks and favourite clicks go through separate dispatchers with
                        // different action codes, carrying the loader and the entry.
                        itemView.setOnClickListener(ClickDispatcher(5, source, item))


                        val rowItems = ArrayList<ListItem>()

                        val cancelButtonContainer = b.actionContainer

                        val detailAdapter = b.stateHelper

                        // The nested list is filled only when both the container and the sub-list
                        // view exist. It gets a rejection row if a reason is present and one row
                        // per complaint, and the container is shown only when at least one row was
                        // added.
                        if (cancelButtonContainer != null) {
                            val detailList = b.subitemList
                            if(detailList != null) {

                                detailList.layoutManager = LinearLayoutManager(itemView.context)
                                detailList.adapter = detailAdapter

                                val rejectionReason = item.rejectReason
                                if(StringUtils.isNotEmpty(rejectionReason)) {
                                    rowItems.add(RejectionItem(rejectionReason))
                                }
                                val complaintData = item.entryComplaintData
                                if(complaintData != null && !complaintData.isEmpty()) {
                                    for(complaint in complaintData) {
                                        rowItems.add(ComplaintItem(complaint))
                                    }
                                    detailAdapter.kind = a.complaintKind
                                }

                                detailAdapter.enqueueList(rowItems)
                                AppUtils.setVisibleOrGone(cancelButtonContainer, rowItems.isNotEmpty())

                                // Returning here skips the reset below, which is meant only for
                                // holders without a sub-list view.
                                return
                            }
                        }
                        // Reached when the holder has a container but no sub-list view; the
                        // container is hidden and the nested adapter emptied, so a recycled holder
                        // shows no old rows.
                        if(cancelButtonContainer != null) {
                            AppUtils.setGone(cancelButtonContainer)
                            detailAdapter.enqueueList(ArrayList<ListItem>())
                        }
                    }
                    else-> super.onBindViewHolder(holder, position)
                }
            }
            else-> when (holder) {
                is ProductItemViewHolder -> {

                    val item = items[position] as ProductDiffItem
                    holder.productItem = item

                    val product = item.product
                    val title = if (product != null) product.name else ""
                    val code = if (product != null) product.code else ""
                    val itemView = holder.itemView
                    val color = ContextCompat.getColor(itemView.context, R.color.profile_badge_text_color)
                    val priceText = holder.priceText
                    priceText.setTextColor(color)
                    // The product code goes into nameText and the product name into priceText,
                    // which is recolored with the badge text color; both are blank without a
                    // product.
                    holder.nameText.text = code
                    priceText.text = title
                    // The item's position serves as the count: a count of 1 leaves the badge
                    // empty, while 3 shows the localized scan amount with 3.
                    val clips = item.position
                    holder.badgeText.run {

                        text = if(1 == clips) {
                            ""
                        } else {
                            LocalizationManager.localizeWithArgs("scanner_offline_scan_amount", clips).toString()
                        }
                    }
                    val thumbnailView = holder.thumbnailView

                    if(product != null) {
                        // In this mode source is the RequestManager; without a product, the view's
                        // placeholder drawable is shown instead.
                        thumbnailView.loadImage(ss as RequestManager?,
                                product.firstImage)
                    }
                    else {
                        thumbnailView.showDrawable(thumbnailView.loadPlaceholder(thumbnailView.context))
                    }

                    run {
                        // A first variant hides the favourite button but keeps its space and shows
                        // the progress bar; any other row shows the button and removes the bar
                        // from the layout.
                        val visibility = if(!item.isFirstVariant) View.VISIBLE else View.INVISIBLE
                        holder.favoriteButton.visibility = visibility
                    }
                    run {
                        val visibility = if(item.isFirstVariant) View.VISIBLE else View.GONE
                        holder.progressBar.visibility = visibility
                    }


                    // Unavailable products get a disabled favourite button in grey at 0.6 alpha;
                    // available ones get the accent color at full alpha.
                    val available = item.isAvailable
                    holder.favoriteButton.run {
                        isEnabled = available
                        setColorFilter(ContextCompat.getColor(itemView.context, if(available) R.color.bgroup_accent else R.color.disabled_folder_grey))
                        alpha = if(available) 1.0f else 0.6f
                    }
                }
                else-> {
                    super.onBindViewHolder(holder, position)
                }
            }
        }
    }

    /**
     * View type 109 inflates a ProductViewHolder and 300 a ProductItemViewHolder, which also
     * receives this adapter; any other type is left to MultiTypeAdapter, per mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewMode) {
            0 -> when (viewType) {
                109 -> {
                    val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_product_home_screen, parent, false)
                    ProductViewHolder(v)
                }
                else -> {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
            else-> when (viewType) {
                300 -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.li_product_tab_summary, parent, false)
                    ProductItemViewHolder(this, view)
                }
                else-> super.onCreateViewHolder(parent, viewType)
            }
        }


    }

}
