/*
 * Drives a RecyclerView list for same-day delivery that mixes address rows and article rows with
 * the row types of the promotion adapter it extends. getItemViewType maps each AddressItem or
 * ArticleItem in mData to its own view type, onCreateViewHolder inflates the matching layout and
 * passes the adapter's listener or observer to the new holder, and onBindViewHolder unpacks the
 * item and binds it. Every other type is handed to the parent class. Address rows show how many
 * articles are available at an address and, on tap, either set that address on the cart or open an
 * articles screen. Article rows show one product's stock state and let the user delete it from the
 * cart.
 */
package eu.galdarex.bgrouplibrary.activities.address

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import com.calvitro.mobile.lib.commerce.data.product.ProductBase

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.interfaces.checkout.SameDayArticleObserver
import eu.galdarex.bgrouplibrary.activities.offers.PromotionAdapter
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.adapter.generic.GenericOwnerViewHolder
import eu.galdarex.bgrouplibrary.adapter.generic.Owner
import eu.galdarex.bgrouplibrary.extensions.android.drawableForBackground
import eu.galdarex.bgrouplibrary.extensions.android.getColorWithId
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrInVisible
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.fragments.checkout.EditShippingAddressFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.ArticleItemData
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.SameDayDeliveryViewModel
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.cms.showErrorDialog

class SameDayAdapter(owner: Owner) : PromotionAdapter(owner) {

    /**
     * Copied into each address holder only when that holder is created in onCreateViewHolder, so
     * it must be set before the holders are built; holders created earlier keep the value they got
     * then.
     */
    internal var addressListener: EditShippingAddressFragment.OnAddressSelectionListener? = null
    /**
     * Handed to article holders the same way as addressListener, once per holder at creation.
     */
    internal var sameDayArticleObserver: SameDayArticleObserver? = null

    /**
     * Shows one delivery address with its same-day stock summary and picks the tap action from
     * whether the stock data reports everything in stock.
     */
    class SameDayAddressViewHolder(itemView: View, owner: Owner?) : GenericOwnerViewHolder(itemView, owner) {
        /**
         * The lazy lookups run on first access, which is the first bind, and are then cached for
         * the recycled row.
         */
        private val name: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tvSameDayName)
        }
        private val street: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tvStreet)
        }
        private val postalCity: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tvSameDayPostalAndCity)
        }
        private val baseAvailability: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tvSameDayAvailability)
        }
        private val countAvailability: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tvSameDayAvailabilityCount)
        }
        private val icon: AppCompatImageView by lazy {
            itemView.findViewById<AppCompatImageView>(R.id.ivSameDay)
        }

        /**
         * Set by the adapter at creation and notified with the address each time the cart update
         * emits a result.
         */
        internal var addressListener: EditShippingAddressFragment.OnAddressSelectionListener? = null

        private val acceptDrawableRes = R.drawable.ic_icon_accept
        private val infoDrawableRes = R.drawable.icon_sidemenu_impressum
        private val sameDayYesColor = R.color.colorAccent
        /**
         * In the available case the count line reuses the headline accent colour; only the
         * unavailable case uses a separate colour for the count.
         */
        private val sameDayYesArticlesCountColor = sameDayYesColor
        private val sameDayNoColor = R.color.scan_button_color_pressed
        private val sameDayNoArticlesCountColor = R.color.rating_stars_error_red

        /**
         * Built on first use per holder from ApiClient.instance, which must be an Application or
         * the cast throws.
         */
        private val sameDayDeliveryViewModel: SameDayDeliveryViewModel by lazy {
            SameDayDeliveryViewModel(ApiClient.instance as Application)
        }

        /**
         * A null item returns without touching the views, so they keep whatever an earlier bind
         * put there.
         */
        fun bind(addressItemData: AddressItemData?) {
            addressItemData?.let { data ->
                name.text = data.address?.companyName
                street.text = data.address?.street
                // The string template writes the word null for a missing postal code or town.
                postalCity.text = "${data.address?.postalCode} ${data.address?.town}"
                val context = itemView.context
                val stockData = data.stockData
                // Only present stock data with inStock true counts as available; missing stock
                // data falls into the other branch with both counts shown as 0.
                if (stockData != null && stockData.inStock) {
                    icon.drawableForBackground(acceptDrawableRes)
                    baseAvailability.text = LocalizationManager.localizeWithArgs("same_day_delivery_item_all_items_available").toString()
                    baseAvailability.setTextColor(context.getColorWithId(sameDayYesColor))
                    // The count text gets the available and total article counts as arguments, for
                    // example 3 and 3 when every article can be delivered.
                    countAvailability.text = LocalizationManager.localizeWithArgs("same_day_delivery_item_all_items_availability", stockData.availableArticles, stockData.sumArticles).toString()
                    countAvailability.setTextColor(context.getColorWithId(sameDayYesArticlesCountColor))
                    // The click listener is replaced on every bind, so a recycled row never keeps
                    // the previous address's action.
                    itemView.setOnClickListener {
                        owner?.loading(false)
                        // Each tap adds a new observer on the returned LiveData, bound to the
                        // owner's lifecycle; the owner and its lifecycle owner must be non-null or
                        // the !! throws. Every emission calls loading(true) and reports the
                        // address to the listener.
                        sameDayDeliveryViewModel.setAddressToCart(data.address?.id, true).observe(owner?.getLifecycleOwner()!!, {
                            owner?.loading(true)
                            addressListener?.onAddressSelected(data.address)
                        })
                    }
                } else {
                    icon.drawableForBackground(infoDrawableRes)
                    baseAvailability.text = LocalizationManager.localizeWithArgs("same_day_delivery_item_all_items_not_available").toString()
                    baseAvailability.setTextColor(context.getColorWithId(sameDayNoColor))
                    // With no stock data both count arguments become 0.
                    countAvailability.text = LocalizationManager.localizeWithArgs("same_day_delivery_item_all_items_availability", stockData?.availableArticles ?: 0, stockData?.sumArticles ?: 0).toString()
                    countAvailability.setTextColor(context.getColorWithId(sameDayNoArticlesCountColor))
                    itemView.setOnClickListener {
                        val intent = Intent(context, SameDayDeliveryArticlesActivity::class.java)
                        // Gson writes a missing product list as an empty JSON array, so the
                        // articles screen always receives a list.
                        intent.putExtra("SAME_DAY_DELIVERY_DATA_INIT_ARTICLES", Gson().toJson(data.stockData?.products ?: emptyList<SameDayDeliveryStockData>()))
                        // A missing address is sent as an empty JSON object rather than left out.
                        intent.putExtra("SAME_DAY_DELIVERY_DATA_INIT_ADDRESS", data.address?.let { Gson().toJson(it) } ?: "{}")
                        // 1978 is the request code for the same day delivery articles screen
                        owner?.toMasterActivity()?.startActivityForResultWithAnimation(intent, 1978)
                    }
                }
            }
        }
    }

    /**
     * Shows one article's code, name, image and same-day stock state, with a bin button that
     * removes it from the cart.
     */
    class SameDayArticleViewHolder(itemView: View, owner: Owner?) : GenericOwnerViewHolder(itemView, owner) {
        /**
         * Assigned by the adapter when the holder is created; receives validation dialogs and
         * reload requests after a delete.
         */
        var sameDayArticleObserver: SameDayArticleObserver? = null
        private val articleNumber: TextView by lazy {
            itemView.findViewById<TextView>(R.id.articleNumber)
        }
        private val title: TextView by lazy {
            itemView.findViewById<TextView>(R.id.articleName)
        }
        private val articleImage: ThumbnailView by lazy {
            itemView.findViewById<ThumbnailView>(R.id.articleImage)
        }
        private val sameDayLabel: TextView by lazy {
            itemView.findViewById<TextView>(R.id.sameDayLabel)
        }
        private val accept: AppCompatImageView by lazy {
            itemView.findViewById<AppCompatImageView>(R.id.accept)
        }
        private val cross: AppCompatImageView by lazy {
            itemView.findViewById<AppCompatImageView>(R.id.cross)
        }
        private val progress: CustomProgressBar by lazy {
            itemView.findViewById<CustomProgressBar>(R.id.sameDayProgress)
        }
        private val bin: AppCompatImageView by lazy {
            itemView.findViewById<AppCompatImageView>(R.id.sameDayBin)
        }

        private val sameDayNoTextColor = R.color.scan_button_color_pressed
        private val sameDayYesTextColor = R.color.black
        private val sameDayNoColor = R.color.rating_stars_error_red

        private val sameDayDeliveryViewModel: SameDayDeliveryViewModel by lazy {
            SameDayDeliveryViewModel(ApiClient.instance as Application)
        }

        /**
         * A null item returns early and leaves the row as previously bound.
         */
        fun bind(sameDayDeliveryStockData: SameDayDeliveryStockData?, cart: Cart?) {
            sameDayDeliveryStockData?.let { data ->
                articleNumber.text = data.productData?.code
                title.text = data.productData?.name
                val context = articleImage.context
                // Loads only the first image URL, which is null when the product has no images.
                articleImage.load(Glide.with(context), data.productData?.images?.firstOrNull()?.url)
                // Any status other than the IN_STOCK status string, including null, is treated as
                // not in stock.
                val isArticleInStock = data.stockLevelStatus == ProductBase.StockLevelEnum.IN_STOCK.status
                // Exactly one of the accept and cross icons is visible at a time.
                accept.switchToVisibleOrInVisible(isArticleInStock)
                cross.switchToVisibleOrInVisible(!isArticleInStock)
                if (isArticleInStock) {
                    articleNumber.setTextColor(context.getColorWithId(sameDayYesTextColor))
                    title.setTextColor(context.getColorWithId(sameDayYesTextColor))
                    sameDayLabel.text = LocalizationManager.localizeWithArgs("same_day_delivery_item_all_items_available").toString()
                    sameDayLabel.setTextColor(context.getColorWithId(sameDayYesTextColor))
                } else {
                    articleNumber.setTextColor(context.getColorWithId(sameDayNoTextColor))
                    title.setTextColor(context.getColorWithId(sameDayNoTextColor))
                    sameDayLabel.text = LocalizationManager.localizeWithArgs("same_day_delivery_item_all_items_not_available").toString()
                    sameDayLabel.setTextColor(context.getColorWithId(sameDayNoColor))
                }
                bin.setOnClickListener {
                    // The spinner replaces the bin until the delete result arrives, so the bin
                    // cannot be tapped again meanwhile.
                    progress.visible()
                    bin.inVisible()
                    // Deletes by the product's materialId from the given cart and observes the
                    // result with the owner's lifecycle, which must be non-null.
                    sameDayDeliveryViewModel.delete(data.productData?.materialId, cart, true).observe(owner?.getLifecycleOwner()!!, {
                        bin.visible()
                        progress.inVisible()
                        // Four outcomes: a validation message with failure shows that message; a
                        // validation message with success reloads the list; no message with
                        // failure shows a generic error with retry; no message with success only
                        // restores the bin.
                        if (it.errorValidationString != null) {
                            if (!it.success) {
                                sameDayArticleObserver?.showValidationDialog(it.errorValidationString)
                            } else {
                                sameDayArticleObserver?.reload()
                            }
                        } else if (!it.success) {
                            // retrying re-triggers the delete via the bin click
                            owner?.toMasterActivity()!!.showErrorDialog({
                                // Retrying calls the same listener, so it again shows the spinner
                                // and sends a fresh delete.
                                bin.callOnClick()
                            }, LocalizationManager.localizeWithArgs("common_error").toString())
                        }
                    })
                }
            }
        }
    }

    // 405: same day address item, 406: same day article item
    override fun getItemViewType(position: Int): Int = when {
        // The type checks decide the view type, and onBindViewHolder later casts the item at that
        // position based on it.
        mData[position] is AddressItem -> 405
        mData[position] is ArticleItem -> 406
        else -> super.getItemViewType(position)
    }

    /**
     * Each new address or article holder gets the adapter's listener or observer as it stands at
     * this moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            405 -> SameDayAddressViewHolder(parent.context.layoutInflater().inflate(R.layout.item_same_day_delivery_address, parent, false), owner).apply {
                addressListener = this@SameDayAdapter.addressListener
            }
            406 -> SameDayArticleViewHolder(parent.context.layoutInflater().inflate(R.layout.item_same_day_delivery_article, parent, false), owner).apply {
                sameDayArticleObserver = this@SameDayAdapter.sameDayArticleObserver
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Dispatch is by holder class; the casts rely on getItemViewType having chosen that holder for
     * an item of the matching class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SameDayAddressViewHolder -> {
                val list = mData[position] as AddressItem
                holder.bind(list.addressItemData)
            }
            is SameDayArticleViewHolder -> {
                val list = mData[position] as ArticleItem
                val articleData = list.articleItemData
                holder.bind(articleData?.sameDayDeliveryStockData, articleData?.cart)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Null header or subheader text becomes an empty string, and the item reports its content as
     * unchanged against any other item.
     */
    class DetailHeaderItem(id: String, header: String?, subHeader: String?) : GenericAdapter.HeaderItem(id, header ?: "", subHeader ?: "") {
        override fun isContentSame(other: GenericAdapter.ListItem): Boolean {
            return true
        }
    }

    /**
     * Button clicks from parent rows are ignored in this adapter.
     */
    override fun onButtonClicked(itemId: String?) {
    }

    /**
     * A null id falls back to "1"; the content is never reported as the same, so the row always
     * counts as changed.
     */
    class AddressItem(id: String?, val addressItemData: AddressItemData?) : GenericAdapter.AbstractListItem(id ?: "1") {
        override fun isContentSame(other: GenericAdapter.ListItem): Boolean = false
    }

    /**
     * A null id falls back to "2"; like AddressItem, the content is never reported as the same.
     */
    class ArticleItem(id: String?, val articleItemData: ArticleItemData?) : GenericAdapter.AbstractListItem(id ?: "2") {
        override fun isContentSame(other: GenericAdapter.ListItem): Boolean = false
    }

}
