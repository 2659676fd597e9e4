package eu.galdarex.bgrouplibrary.activities.offers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData.CrmPromotionWsDTO
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail.Entry
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock
import com.calvitro.mobile.lib.commerce.data.product.Price
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.Stock
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.adapter.cart.CartEntryViewHolder
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.extensions.android.drawableForBackground
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import eu.galdarex.bgrouplibrary.extensions.android.startWithAnimation
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.AvailabilityDTO
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions
import eu.galdarex.bgrouplibrary.extensions.bgroup.SuccessorBlockInit
import eu.galdarex.bgrouplibrary.extensions.bgroup.adjustRightMarginAddToCartViewSuccessor
import eu.galdarex.bgrouplibrary.extensions.bgroup.adjustWidthHeightAddToCartViewSuccessor
import eu.galdarex.bgrouplibrary.extensions.bgroup.expirationLabel
import eu.galdarex.bgrouplibrary.extensions.bgroup.successorBlockInit
import eu.galdarex.bgrouplibrary.extensions.bgroup.trackAddToCart
import eu.galdarex.bgrouplibrary.extensions.kotlin.asFormattedDateString
import eu.galdarex.bgrouplibrary.extensions.kotlin.httpsUrl
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.OrderRepository2 as OrderRepository
import eu.galdarex.bgrouplibrary.tools.OnCreateBookmarkActionListener
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import eu.galdarex.bgrouplibrary.tools.convertToBookmarkFromPromotionDetail
import eu.galdarex.bgrouplibrary.utils.TrackingUtils
import eu.galdarex.bgrouplibrary.viewmodels.productdetail.AvailabilityViewModel
import eu.galdarex.bgrouplibrary.views.AvailabilityStatusView
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView
import eu.galdarex.bgrouplibrary.views.CartModificationPopup
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.apache.commons.collections4.CollectionUtils

/**
 * Adapter for the promotion detail screen: one header row and one row per promotion entry, with
 * add-all-to-cart and convert-to-bookmark actions. The add-all path casts context directly, so it
 * must be a PromotionDetailActivity.
 */
class PromotionDetailAdapter(val context: Context, val user: User?) : PromotionAdapter() {
    override fun onButtonClicked(buttonEvent: String?) {
        when (buttonEvent) {
            "detail_add_all_to_cart" -> {
                // Throws ClassCastException if context is not a PromotionDetailActivity; the
                // bookmark branch checks the type instead.
                addAllEntriesToCart(context as PromotionDetailActivity, prom, user)
            }
            "detail_convert_to_bookmark" -> {
                showBookmarkPopup(context, prom, user)
            }
        }
    }

    private fun showBookmarkPopup(context: Context, prom: List<CrmPromotionWsDTO.Entry>?, user: User?) {
        // Does nothing when the promotion entries are not loaded yet or the context is another
        // activity.
        if (prom == null || context !is PromotionDetailActivity) return
        val act = context as LifecycleOwner
        val view: View = context.findViewById<View>(R.id.promoDetailParent)
        convertToBookmarkFromPromotionDetail(
            context,
            act, view, user, prom,
            object : OnCreateBookmarkActionListener {
                // loadingProgress(false) is called when work starts and loadingProgress(true) when
                // it ends; the add-all flow uses the same convention.
                override fun onStarted() {
                    (context as PromotionDetailActivity).loadingProgress(false)
                }

                override fun onFinished() {
                    (context as PromotionDetailActivity).loadingProgress(true)
                }

            })
    }

    private fun addAllEntriesToCart(
        act: PromotionDetailActivity,
        entries: List<CrmPromotionWsDTO.Entry>?,
        user: User?
    ) {
        // With no entries, no request is sent and the loading indicator is left as it was.
        if (entries.isNullOrEmpty()) return
        act.loadingProgress(false)
        val orderRepository = OrderRepository.getInstance(act)
        val entryList = mutableListOf<Entry>()
        for (entry in entries) {
            val totalPrice = Price()
            // Net price is labelled with the user's currency symbol here; the row binding uses the
            // sales company's symbol instead.
            totalPrice.formattedValue = LocalizationManager.localizeWithArgs(
                "checkout_net_price",
                user?.currency?.symbol,
                entry.basePrice.formattedValue
            ).toString()
            // Built from the value's string form, so the new BigDecimal holds the digits as
            // printed.
            totalPrice.value = BigDecimal(entry.basePrice.value.toString())
            totalPrice.currencyIso = entry.basePrice.currencyIso

            val orderEntry = Entry().apply {
                materialNumber = entry.materialCode
                // Each entry is added at its material's minimum order quantity, not at a
                // user-chosen amount.
                amountOrdered = entry.material.minOrderQuantity
                articleDescription = entry.label
                this.totalPrice = totalPrice
                articleNumber = entry.number.id
                this.productCategory = entry.productCategory
            }
            entryList.add(orderEntry)
        }
        // Index of the last request. entryList has one Entry per promotion entry, so indexes line
        // up with entries.
        val total = entries.size - 1
        val completed = mutableSetOf<Int>()
        var anyFailed = false
        for ((index, entry) in entryList.withIndex()) {
            if (index > 0) {
                try {
                    // Waits 50 ms on the calling thread before each request after the first.
                    // Interruption and any other exception are ignored and the loop carries on.
                    Thread.sleep(TimeUnit.MILLISECONDS.toMillis(50))
                } catch (e: Exception) {
                }
            }
            orderRepository.addToCart(entry, user, user?.department)
                .observe(act, Observer { result ->
                    if (result?.status?.isSuccess != true) anyFailed = true
                    if (index == total && result?.status?.isSuccess == true)
                        // Tracking covers only the last entry's cart modification.
                        trackAddToCart(result.data as CartModification?)
                    if (completed.add(index) && completed.size == entryList.size) {
                        // Once every request has answered, the progress is hidden and either the
                        // "all added" banner or the network error dialog is shown.
                        act.loadingProgress(true)
                        if (!anyFailed) {
                            act.bindeDisplayController.showGenericBinde(
                                LocalizationManager.localizeWithArgs("shared_cart_all_products_added_to_cart")
                                    .toString(), true
                            )
                        } else {
                            act.showErrorDialog(
                                LocalizationManager.localizeWithArgs("common_network_error").toString()
                            )
                        }
                    }
                })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The sales company is read on every bind so price formatting follows the current company.
        val compRepository = CompanyRepository.getInstance(context)
        val salesCompany: SalesCompany = compRepository.salesCompany
        when (holder) {
            is DetailItemHeaderViewHolder -> {
                holder.bind(mData[position] as DetailHeaderItem)
            }
            is DetailItemViewHolder -> {
                holder.bind(
                    mData[position] as DetailPromotionItem,
                    salesCompany, user
                )
            }
            else -> super.onBindViewHolder(holder, position)

        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // 12 and 13 must match the cases in onCreateViewHolder. Any other item falls back to
            // the base adapter's view types.
            mData[position] is DetailHeaderItem -> 12
            mData[position] is DetailPromotionItem -> 13
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            12 -> {
                val view = parent.context.layoutInflater()
                    .inflate(R.layout.item_promotion_detail_header, parent, false)
                DetailItemHeaderViewHolder(view)
            }
            13 -> {
                val view = parent.context.layoutInflater()
                    .inflate(R.layout.item_promotion_detail, parent, false)
                DetailItemViewHolder(view)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
        return holder
    }

    class DetailPromotionItem(
        id: String,
        val promotionEntry: CrmPromotionWsDTO.Entry,
        val promotion: CrmPromotionWsDTO?
    ) : DetailItem(id) {
        /**
         * Always reports equal content, so two items with the same id count as unchanged.
         */
        override fun isContentSame(other: GenericAdapter.ListItem) = true
    }

    class DetailHeaderItem(
        id: String,
        val promotion: CrmPromotionWsDTO?
    ) : GenericAdapter.HeaderItem(id, "", "") {
        override fun isContentSame(other: GenericAdapter.ListItem) = true
    }

    abstract class DetailItem(id: String) : GenericAdapter.AbstractListItem(id)

    class DetailItemHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val promoName by lazy { itemView.findViewById<TextView>(R.id.promoName) }
        private val promoValid by lazy { itemView.findViewById<TextView>(R.id.promoValid) }
        private val promoPriceLabel by lazy {
            itemView.findViewById<TextView>(R.id.promoPriceLabel)
        }
        private val promoPrice by lazy { itemView.findViewById<TextView>(R.id.promoPrice) }
        private val promoContained by lazy {
            itemView.findViewById<TextView>(R.id.promoContainedLabel)
        }

        fun bind(detailHeaderItem: DetailHeaderItem) {
            // The title is formatted with the promotion's start date.
            promoName.text = LocalizationManager.localizeWithArgs(
                "offer_list_cell_title",
                detailHeaderItem.promotion?.startDate?.value?.asFormattedDateString()
            ).toString()
            promoValid.text = detailHeaderItem.promotion?.expirationLabel()
            promoPriceLabel.text = LocalizationManager.localizeWithArgs(
                "offer_detail_total_price",
                detailHeaderItem.promotion?.entryCount.toString()
            ).toString()
            promoContained.text = LocalizationManager.localizeWithArgs("offer_detail_products").toString()
            // Shows "0" when the promotion or its sum is missing.
            promoPrice.text = detailHeaderItem.promotion?.sum?.formattedValue ?: "0"
        }
    }

    class DetailItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addToCart: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.add_to_cart)
        }
        private val progressBarAddToCart: CustomProgressBar by lazy {
            itemView.findViewById<CustomProgressBar>(R.id.add_to_cart_progress)
        }
        private val thumbnail by lazy { itemView.findViewById<ThumbnailView>(R.id.order_entry_image) }
        private val entryTitle by lazy { itemView.findViewById<TextViewFont>(R.id.order_entry_title) }
        private val entrySubTitle by lazy { itemView.findViewById<TextView>(R.id.order_entry_subtitle) }
        private val entryAvailIcon by lazy {
            itemView.findViewById<ImageView>(R.id.order_entry_availability_icon)
        }
        private val entryAvail by lazy { itemView.findViewById<TextView>(R.id.order_entry_availability) }
        private val progressBarAvail by lazy {
            itemView.findViewById<CustomProgressBar>(R.id.order_entry_availability_progress)
        }
        private val entryPosition by lazy { itemView.findViewById<TextView>(R.id.order_entry_position) }
        private val entryPrice by lazy { itemView.findViewById<BasicPriceTextView>(R.id.order_entry_price) }
        private val entryAmount by lazy { itemView.findViewById<TextView>(R.id.order_entry_amount) }
        private val entryTotal by lazy { itemView.findViewById<TextViewFont>(R.id.order_entry_total) }
        private val entryUnit by lazy { itemView.findViewById<TextView>(R.id.order_entry_unit) }
        private val successorContainer by lazy { itemView.findViewById<RelativeLayout>(R.id.cart_successor_item_content) }
        private val sImage by lazy { itemView.findViewById<ThumbnailView>(R.id.cart_successor_item_image) }
        private val sCode by lazy { itemView.findViewById<TextViewFont>(R.id.cart_successor_item_code) }
        private val sPrice by lazy { itemView.findViewById<PriceProgress>(R.id.cart_successor_item_price) }
        private val sTitle by lazy { itemView.findViewById<TextViewFont>(R.id.cart_successor_item_title) }
        val successorReplaceButton by lazy { itemView.findViewById<AppCompatImageView>(R.id.cart_successor_replace_button) }
        private val successorHeader by lazy { itemView.findViewById<TextView>(R.id.successorHeader) }
     private val priceDisplayer by lazy { itemView.findViewById<TextView>(R.id.cart_successor_item_price_displayer) }
      private val priceDisplayerLoading by lazy { itemView.findViewById<View>(R.id.cart_successor_item_price_loading) }
        private var clearAvailObserver: (() -> Unit)? = null

        private fun <T> observeAvailability(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
            clearAvailObserver?.invoke()
            clearAvailObserver = { data.removeObserver(observer) }
            data.observe(owner, observer)
        }

        fun bind(
            detailItem: DetailPromotionItem,
            salesCompany: SalesCompany,
            user: User?
        ) {
            val entry = detailItem.promotionEntry
            // Rows must be inflated in a PromotionDetailActivity; the context is cast without a
            // check.
            val activity = itemView.context as PromotionDetailActivity

            progressBarAvail.visible()
            // Activity-scoped, so every row shares one AvailabilityViewModel instance.
            val availModel = ViewModelProvider(activity).get(AvailabilityViewModel::class.java)
            // Stock is checked for the minimum order quantity, the same amount the add buttons
            // order.
            observeAvailability(availModel.loadStockAndStockAtProfiPoint(
                entry.materialCode,
                entry.material.minOrderQuantity.toString()
            ), activity, Observer {result->
                progressBarAvail.gone()
                // A null emission leaves the availability text and icon hidden.
                if (result == null) return@Observer
                // Only a successful result with stockLevelStatus "inStock" counts as in stock.
                // Failures and any other status count as out of stock.
                val stockStatus = if (result.status.isSuccess) {
                    val stock = (result.data as MaterialStock?)?.stock
                    if (stock?.stockLevelStatus == "inStock") {
                        AvailabilityStatusView.StockStatus.IN_STOCK
                    } else {
                        AvailabilityStatusView.StockStatus.OUT_OF_STOCK
                    }
                } else {
                    AvailabilityStatusView.StockStatus.OUT_OF_STOCK
                }
                // The displayed status may be replaced by the "no info" status, but the successor
                // decision below still uses the unreplaced stockStatus.
                val updatedStatus =
                    getStockStatus(
                        (result.data as MaterialStock?)?.stock,
                        entry.materialCode,
                        stockStatus
                    )
                entryAvail.text = LocalizationManager.localizeWithArgs(updatedStatus.messageKey).toString()
                entryAvailIcon.setImageDrawable(updatedStatus.drawable)
                entryAvail.visible()
                entryAvailIcon.visible()
                val isNotInStock = stockStatus != AvailabilityStatusView.StockStatus.IN_STOCK
                // A successor is offered only when the entry has replacements and is not in stock.
                // Only the first replacement is used.
                val showSuccessor = CollectionUtils.isNotEmpty(entry.successorReplacements) && isNotInStock
                successorContainer.visibility = if (showSuccessor) View.VISIBLE else View.GONE
                if (showSuccessor) {
                    // Looked up on each emission because, unlike the other views, it is not a
                    // cached property.
                    val bar = itemView.findViewById<CustomProgressBar>(R.id.cart_successor_add_to_cart_progress)
                    val product = entry.successorReplacements?.get(0)
                    successorBlockInit(
                        scope = null,
                        fragment = null,
                        activity = null,
                        sImage = sImage,
                        sTitle = sTitle,
                        sCode = sCode,
                        productSuccessor = product,
                        glide = Glide.with(activity),
                        progressBarView = priceDisplayerLoading,
                        sPrice = sPrice,
                        priceDisplayer = priceDisplayer,
                        salesCompany = salesCompany,
                        user =  user,
                        successorHeader = successorHeader,
                        successorDispatcher = SuccessorBlockInit.LOAD_BY_PRODUCT,
                        cartEntry = null,
                        mListener = null
                    )
                    // Restyles the replace button as an add-to-cart icon with the same margins and
                    // size as the successor add-to-cart view.
                    successorReplaceButton.drawableForBackground(R.drawable.icon_cart_add)
                    successorReplaceButton.adjustRightMarginAddToCartViewSuccessor()
                    successorReplaceButton.adjustWidthHeightAddToCartViewSuccessor()
                    successorReplaceButton.setOnClickListener {
                        activity.replaceSuccessor(product, null, object :
                            CartEntryViewHolder.SuccessorReplaceListener {
                            override fun onStart() {
                                bar.visible()
                                successorReplaceButton.inVisible()
                            }

                            // The button is restored whether or not the replacement succeeded.
                            override fun onFinished(success: Boolean) {
                                bar.inVisible()
                                successorReplaceButton.visible()
                            }
                        })
                    }
                    successorContainer.setOnClickListener {
                        activity.onSuccessorClicked(product)
                    }
                }
            }))
            entryTitle.text = entry.materialCode
            entrySubTitle.text = entry.label
            entryPosition.text = LocalizationManager.localizeWithArgs(
                "checkout_entry_number",
                entry.position.toString()
            ).toString()
            thumbnail.load(
                Glide.with(activity),
                entry.thumbnail.url.httpsUrl()
            )
            entryTotal.text = LocalizationManager.localizeWithArgs(
                "checkout_total_price",
                entry.totalPrice.formattedValue
            ).toString()
            entryAmount.text = LocalizationManager.localizeWithArgs(
                "product_details_amount",
                entry.material.minOrderQuantity.toString()
            ).toString()
            entryUnit.text = LocalizationManager.localizeWithArgs(
                "product_details_package_unit",
                entry.material.salesUnit
            ).toString()
            // Same net-price construction as in the add-all flow, but labelled with the sales
            // company's currency symbol. This Price is also the totalPrice of the entry sent to
            // the cart.
            val price = Price()
            price.formattedValue = LocalizationManager.localizeWithArgs(
                "checkout_net_price",
                salesCompany.currencySymbol,
                entry.basePrice.formattedValue
            ).toString()
            price.value = BigDecimal(entry.basePrice.value.toString())
            price.currencyIso = entry.basePrice.currencyIso
            entryPrice.setPrice(salesCompany, user, price, "cart_no_price")
            entryTitle.setOnClickListener(goToProductDetailView(entry))
            entrySubTitle.setOnClickListener(goToProductDetailView(entry))
            addToCart.setOnClickListener {
                // Progress replaces the button until the result arrives, so the same row cannot be
                // tapped again meanwhile.
                progressBarAddToCart.visible()
                addToCart.inVisible()
                // Unlike the add-all flow, productCategory is not set on this entry.
                val orderEntry = Entry().apply {
                    materialNumber = entry.materialCode
                    amountOrdered = entry.material.minOrderQuantity
                    articleDescription = entry.label
                    this.totalPrice = price
                    articleNumber = entry.number.id
                }
                OrderRepository.getInstance(itemView.context)
                    .addToCart(orderEntry, user, user?.department)
                    .observe(activity, Observer { result ->
                        progressBarAddToCart.gone()
                        addToCart.visible()
                        // A null result or a non-success status both lead to the generic network
                        // error dialog.
                        if (result?.status?.isSuccess == true) {
                            val modification = result.data as CartModification?
                            showPopup(activity, user, modification)
                            trackAddToCart(modification)
                        } else {
                            activity.showErrorDialog(
                                LocalizationManager.localizeWithArgs("common_network_error").toString()
                            )
                        }
                    })

            }
        }

        /**
         * Builds a minimal Product from the stock and material code so the shared "no info
         * available" rule can run. If that rule returns null, the status already computed is kept.
         */
        private fun getStockStatus(
            stock: Stock?,
            materialCode: String?,
            status: AvailabilityStatusView.StockStatus
        ): AvailabilityStatusView.StockStatus {
            val product = Product()
            product.stock = stock
            product.plainCode = materialCode
            // salesStatus is null, so the rule decides from stock and code alone.
            product.salesStatus = null
            val dto = AvailabilityDTO(true, product)
            val result = ProductExtensions.handleNoInfoAvailable(dto)

            return result ?: status
        }

        private fun showPopup(
            act: PromotionDetailActivity,
            user: User?,
            cartModification: CartModification?,
            retryCallback: CartModificationPopup.CartModificatioRetryCallback? = null
        ) {
            // The cart popup is anchored under the activity's app bar.
            val anchor = act.findViewById<View>(R.id.app_bar_layout)
            act.bindeDisplayController.showCartBinde(
                act,
                user = user,
                cartModification = cartModification,
                retryCallback = retryCallback,
                showAddToAolButton = true,
                anchor = anchor,
                isCartPopup = true
            )
        }

        private fun goToProductDetailView(entry: CrmPromotionWsDTO.Entry): View.OnClickListener {
            return View.OnClickListener {
                // Minimal Product holding only the fields the detail screen gets from a promotion
                // entry.
                val product = Product()
                    .also {
                        it.name = entry.label
                        it.productCategory = entry.productCategory
                        it.materialId = entry.materialCode
                        it.baseProduct = entry.baseProduct
                    }
                // The same list constant is passed as both tracking arguments. Tracking runs
                // before navigation starts.
                TrackingManager.trackSelectItem(
                    TrackingUtils.productToTrackingProduct(product),
                    "VIEW_ITEM_LIST_PROMOTION",
                    "VIEW_ITEM_LIST_PROMOTION"
                )

                it.context.startWithAnimation(
                    ProductDetailsActivity.newInstance(
                        it.context,
                        product
                    )
                )
            }
        }
    }

}
