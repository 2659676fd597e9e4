/*
 * Shows one promotion as a RecyclerView list made of a header, one row per promotion entry and a
 * footer, and carries out its add-all-to-cart and save-as-bookmark actions. getItemViewType maps
 * each item class to a view type, and onCreateViewHolder turns that type into a holder.
 * onBindViewHolder picks its branch from the holder class and casts the item at that position to
 * the matching class, so these three must stay in step. Each entry row starts a stock lookup on
 * the activity's CheckoutViewModel and observes the result on the activity lifecycle. The footer
 * button calls onAction, which sends the entries to the cart repository.
 */
package app.promotion.detail

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.cart.CheckoutViewModel
import app.cart.ProductLookupTask
import app.cart2.PromotionUtils
import app.cart2.TrackingMappers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

import modules.AppModules
import observers.ChangeListener
import eu.galdarex.bgrouplibrary.extensions.kotlin.asFormattedDateString
import app.click.ClickHandler
import app.util2.AppUtils
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerRetriever
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.product.Price
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.tools.BookmarkUtils
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import java.util.WeakHashMap
import android.os.Handler
import android.os.Looper

/**
 * Open so a subclass can replace the footer through createFooterViewHolder; the other overrides
 * shown are final. The add-all action needs a non-null activity, while the bookmark action skips
 * when activity is null.
 */
open class PromotionDetailAdapter(
    val activity: PromotionDetailActivity?,
    val user: User?
) : PromotionBaseAdapter() {

    /**
     * Keeps the stock LiveData last handed to each entry holder, so rebinding a recycled holder
     * can detach the observer of its previous entry first. Weak keys let holders that are no
     * longer referenced drop out.
     */
    private val stockLookups = WeakHashMap<RecyclerView.ViewHolder, MutableLiveData<List<*>>>()

    // View types: 12 = header, 13 = promotion entry, 14 = footer with order button
    final override fun getItemViewType(position: Int): Int {
        // The checks run in order on the item's class, and any other class falls back to the base
        // adapter's type.
        return when {
            items[position] is DetailHeaderItem -> 12

            items[position] is PromotionItem -> 13

            items[position] is DetailFooterItem -> 14
            else -> super.getItemViewType(position)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fetched on every bind and for every holder type; the entry branch needs it for the
        // currency symbol and setPrice.
        val company: SalesCompany = CompanyRepository.getInstance(this.activity).company

        if (holder is OfferViewHolder) {
            val tmpHolder = holder
            // The cast holds only because an OfferViewHolder is created just for type 12, which is
            // returned just for a DetailHeaderItem.
            val headerItem = this.items[position] as DetailHeaderItem
            val titleView = tmpHolder.titleView
            // The date argument is null when the promotion or its start date is missing.
            titleView.text = LocalizationManager.localizeWithArgs("offer_list_cell_title", if (headerItem.promotion != null) if (headerItem.promotion!!.startDate == null) null else headerItem.promotion!!.startDate.value.asFormattedDateString() else null).toString()
            val priceView = tmpHolder.priceView
            priceView.text = if (headerItem.promotion == null) null else PromotionUtils.getValidityText(headerItem.promotion!!)
            val articleCountView = tmpHolder.articleCountView
            articleCountView.text = LocalizationManager.localizeWithArgs("offer_detail_article_count", headerItem.promotion?.entryCount.toString()).toString()
        } else if (holder is PromotionViewHolder) {
            // The context must be a PromotionDetailActivity, because it scopes the view model, the
            // observer and the image loads.
            val promotionActivity = holder.itemView.context as PromotionDetailActivity
            val tmpHolder = holder
            val itemView = this.items[position] as PromotionItem
            val progress = tmpHolder.progressBar
            AppUtils.setVisible(progress)
            val checkoutViewModel = ViewModelProvider(promotionActivity).get(CheckoutViewModel::class.java)
            val materialCode = itemView.entry.materialCode
            val quantity: String = itemView.entry.material.minOrderQuantity.toString()
            val productValues = MutableLiveData<List<*>>()
            // After this, a recycled holder has at most one observed lookup. The earlier lookup
            // keeps running in the view model scope, but nothing observes its result.
            stockLookups.remove(holder)?.removeObservers(promotionActivity)
            stockLookups[holder] = productValues
            // Runs on the IO dispatcher with the material code and the minimum order quantity as
            // text, and posts into productValues. It lives as long as the view model, not the row.
            checkoutViewModel.viewModelScope.launch(Dispatchers.IO, block = ProductLookupTask(checkoutViewModel, materialCode, quantity, productValues, null) as suspend CoroutineScope.() -> Unit)
            val stockState = StockStatusCallback(holder, itemView.entry, promotionActivity, company, user)
            // With the activity as owner, results stop arriving once the activity is destroyed.
            productValues.observe(promotionActivity, ChangeListener(22, stockState))

            val materialNameView = tmpHolder.materialNameView
            materialNameView.text = itemView.entry.materialCode
            val titleView = tmpHolder.titleView
            titleView.text = itemView.entry.label
            val entryNumberView = tmpHolder.entryNumberView
            entryNumberView.text = LocalizationManager.localizeWithArgs("checkout_entry_number", itemView.entry.position.toString()).toString()
            if (itemView.entry.thumbnail != null) {
                val thumbnailView = tmpHolder.thumbnailView
                // The Glide manager comes from the activity context, so image loads follow the
                // activity lifecycle.
                val requestManager: RequestManager = (lazy(AppModules.requestManagerRetriever).value as RequestManagerRetriever).get(promotionActivity as Context)
                thumbnailView.loadUrl(requestManager, AppUtils.toAbsoluteUrl(itemView.entry.thumbnail.url))
            }
            val totalPriceView = tmpHolder.totalPriceView
            totalPriceView.text = LocalizationManager.localizeWithArgs("checkout_total_price", itemView.entry.totalPrice.formattedValue).toString()
            val orderAmountView = tmpHolder.orderAmountView
            orderAmountView.text = LocalizationManager.localizeWithArgs("product_details_amount", itemView.entry.material.minOrderQuantity.toString()).toString()
            val packageSizeView = tmpHolder.packageSizeView
            packageSizeView.text = LocalizationManager.localizeWithArgs("product_details_package_unit", itemView.entry.material.salesUnit).toString()
            // A new Price copies the base price but carries a localized label with the company
            // currency symbol. The row shows it, and the add-to-cart listener receives the same
            // Price.
            val price = Price()
            price.formattedValue = LocalizationManager.localizeWithArgs("checkout_net_price", itemView.entry.basePrice.formattedValue, company.currencySymbol).toString()
            // Going through the string form keeps the printed decimal: a value of 12.5 becomes
            // "12.5" and then 12.5 as a Double.
            price.value = BigDecimal(itemView.entry.basePrice.value.toString()).toDouble()
            price.currencyIso = itemView.entry.basePrice.currencyIso
            val netPriceView = tmpHolder.netPriceView
            netPriceView.setPrice(company, user, null, price, "cart_no_price")
            materialNameView.setOnClickListener { v -> goToProductDetails(itemView.entry) }
            titleView.setOnClickListener { v -> goToProductDetails(itemView.entry) }
            val addToCartButton = tmpHolder.addToCartButton
            addToCartButton.setOnClickListener(EntryAddToCartListener(holder, itemView.entry, price, user, promotionActivity))
        } else if (holder is PromotionButtonViewHolder) {
            val button = holder
            val itemView = this.items[position] as DetailFooterItem
            // The footer button calls onAction with the same key that the add-all branch checks.
            val listener = View.OnClickListener(){
                onAction("detail_add_all_to_cart")
            }
            val titleSubview = button.subtitleView.value
            titleSubview.text = LocalizationManager.localizeWithArgs("offer_detail_total_price", if (itemView.promotion == null) null else itemView.promotion!!.entryCount).toString()
            val titleView = button.titleView.value
            titleView.text = if (itemView.promotion == null) null else if (itemView.promotion!!.sum == null) null else itemView.promotion!!.sum!!.formattedValue
            button.button.value.isEnabled = itemView.enabled
            button.button.value.setOnClickListener(listener)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            12 -> OfferViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_offer_list_header, parent, false) )
            13 -> PromotionViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_offer_list_entry_from_promotion, parent, false) )
            // The return type keeps any subclass footer a PromotionButtonViewHolder, so the footer
            // branch of onBindViewHolder still matches it.
            14 -> createFooterViewHolder(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    open fun createFooterViewHolder(parent: ViewGroup): PromotionButtonViewHolder = PromotionButtonViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_offer_list_order_button, parent, false) )

    /**
     * Handles two action keys and ignores any other key.
     */
    final override fun onAction(action: String?) {
        if (action == "detail_add_all_to_cart") {
            val activity = this.activity as PromotionDetailActivity
            val promotionEntries = this.entries
            if (promotionEntries != null) {
                // This still runs for an empty entry list, but then no request is posted.
                activity.toggleLoading(false)
                val orderRepository = OrderRepository2.getInstance(activity)
                val detailEntries = ArrayList<OrderHistoryDetail.Entry>()

                for(entry in promotionEntries) {
                    val price = Price()
                    // The row binding takes the currency symbol from the company, but here it
                    // comes from the user, and it is null when the user or currency is missing.
                    price.formattedValue = LocalizationManager.localizeWithArgs("checkout_net_price", entry.basePrice.formattedValue, this.user?.currency?.symbol).toString()
                    price.value = BigDecimal(entry.basePrice.value.toString()).toDouble()
                    price.currencyIso = entry.basePrice.currencyIso

                    val detailEntry = OrderHistoryDetail.Entry()
                    detailEntry.materialNumber = entry.materialCode
                    // Each entry is ordered at its minimum order quantity, the same amount the row
                    // shows.
                    detailEntry.amountOrdered = entry.material.minOrderQuantity
                    detailEntry.articleDescription = entry.label
                    detailEntry.totalPrice = price
                    detailEntry.articleNumber = entry.number.id
                    detailEntry.productCategory = entry.productCategory

                    detailEntries.add(detailEntry)
                }

                // Entries map one to one onto detailEntries, so this is also their last index.
                // Each callback receives it together with its own index.
                val lastIndex = promotionEntries.size - 1

                // Add all entries, pausing briefly between the requests
                val handler = Handler(Looper.getMainLooper())
                // Delays count from this loop, not from when the previous request finishes. With
                // four entries, posts land at 0, 50, 100 and 150 ms on the main thread.
                for ((i, entry) in detailEntries.withIndex()) {
                    // The first request goes out right away and each later one 50 ms after the
                    // previous one.
                    handler.postDelayed({
                    this.user?.department
                    // Each add returns its own LiveData, observed with the activity as owner.
                    orderRepository.addOrderEntryToCart(entry, this.user).observe(
                        activity,
                        ChangeListener(22, AddAllToCartCallback(
                            i,
                            lastIndex,
                            activity
                        ))
                    )
                    }, TimeUnit.MILLISECONDS.toMillis(50L) * i)
                }
            }
        } else if(action == "detail_convert_to_bookmark"){
            val promotionEntries = this.entries
            if( promotionEntries != null && this.activity != null ) {
                val bookmarkAnchor = this.activity.findViewById<View>(R.id.root)
                val callback = PromotionBookmarkLoadListener(this.activity)

                // Each bookmark entry carries the material code, the minimum order quantity and a
                // tracking product built from the entry.
                val bookmarkEntries: List<BookmarkRepository.MoreAddAllEntry> = promotionEntries.map {
                    BookmarkRepository.MoreAddAllEntry(
                        it.materialCode,
                        it.material.minOrderQuantity,
                        TrackingMappers.toTrackingProduct(it)
                    )
                }

                BookmarkUtils.showCreateBookmarkDialog(this.activity, this.activity, bookmarkAnchor, this.user, ArrayList(bookmarkEntries), callback);
            }
        }
    }
}
