/*
 * Binds ProductWithQuantity items into product tiles and loads images through the base adapter's
 * Glide request manager. An item's quantity doubles as its view type and picks the full, summary
 * or fallback full layout. The factory methods confirm that each required child view exists before
 * building a holder. ProductViewHolder finds its own views, while summary holders are wired here.
 * toProductItems wraps plain products with quantity 10, which falls to the fallback layout.
 */
package app.product.related

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.views.BrandView
import eu.galdarex.bgrouplibrary.views.EnvironmentalGroupView
import eu.galdarex.bgrouplibrary.views.ImageViewAbo
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.StoererGroupView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import app.tiles.ItemViewHolder
import app.tiles.AdapterCallbacks
import app.tiles.GlideBaseAdapter
import app.R
import app.ui.util.BaseDecoder
import app.user.PreferencesHolder
import java.text.MessageFormat

/**
 * Product [RecyclerView] adapter for product items
 */
class ProductAdapter(
        activity: Fragment,
        callbacks: AdapterCallbacks,
        val company: SalesCompany,
        val user: User?
) : GlideBaseAdapter(activity, callbacks) {

    /**
     * The view type is the item's quantity, and a null item throws. onCreateViewHolder maps 11
     * and 12 to their own layouts and any other value to view_item_product2.
     */
    override fun getItemViewType(i: Int): Int {
        // Any non-null item that is not a ProductWithQuantity throws ClassCastException here,
        // before the null check.
        val productItem = items[i] as ProductWithQuantity?
        return productItem!!.quantity
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException for a holder that is not an ItemViewHolder. Holders of neither
        // known type are left unbound.
        holder as ItemViewHolder
        val glide = requestManager
        when {
            holder is ProductViewHolder -> holder.bindProduct(glide, getItem(position) as ProductWithQuantity, company, user)
            // Repeats ProductViewHolder.bindProduct without the subtitle and environmental group,
            // so image and price logic has to be changed in both places.
            holder is ProductSummaryViewHolder -> {
                val product = (getItem(position) as ProductWithQuantity).product
                holder.itemKey = product.getCode()
                holder.itemCode = product.getCode()
                val previewImageUrl = BaseDecoder.run { product.getPreviewImageUrl() }
                // The image source is chosen in this order: the first image's mediumUrl, or its
                // url when mediumUrl is blank; else a non-blank preview URL; else the placeholder.
                // A product that has images but no first image passes null to loadUrl.
                if (!product.images.isNullOrEmpty()) {
                    MessageFormat.format("images found for {0}", product.getCode())
                    val firstImage = product.firstImage
                    holder.thumbnail.loadUrl(
                            glide,
                            if (firstImage != null) if (!firstImage.mediumUrl.isNullOrBlank()) firstImage.mediumUrl else firstImage.url else null)
                } else if (!previewImageUrl.isNullOrBlank()) {
                    MessageFormat.format("url found for {0}", product.getCode())
                    holder.thumbnail.loadUrl(glide, previewImageUrl)
                } else {
                    MessageFormat.format("no image found for {0}", product.getCode())
                    holder.thumbnail.setImageResource(R.drawable.ic_placeholder)
                }
                holder.imageView.hide()
                holder.brandView.loadBrand(glide, product)
                holder.storerView.updateLabels(product)
                holder.text.text = product.title
                // Tax visibility follows PriceProgress.showsNetGrossToggle for this context. The
                // price update then receives the holder and the price-option preference.
                holder.priceProgress.setTaxVisibility(PriceProgress.showsNetGrossToggle(holder.itemView.context))
                holder.priceProgress.postProductUpdate(company, user, product, holder, PreferencesHolder.isPriceOptionEnabled())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        // 11 gives the full layout and 12 the summary layout. Any other quantity, including the 10
        // from toProductItems, gets view_item_product2 with a ProductViewHolder.
        return when (viewType) {
            11 -> createProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_product, parent, false))
            12 -> createSummaryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_product_summary, parent, false))
            else -> createProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_product2, parent, false))
        }
    }

    // the layout has to contain every view of the product item
    private fun createProductViewHolder(view: View): ProductViewHolder {
        // The checks run in this order, and the first missing id is reported by resource name. The
        // else branch returns, so the throw below runs only after a failed lookup. The root must
        // be a ConstraintLayout or the cast throws.
        val missingId = when {
            ViewBindings.findChildViewById<Space>(view, R.id.bottom_space) == null -> R.id.bottom_space
            ViewBindings.findChildViewById<EnvironmentalGroupView>(view, R.id.environmental_group) == null -> R.id.environmental_group
            ViewBindings.findChildViewById<View>(view, R.id.separator) == null -> R.id.separator
            ViewBindings.findChildViewById<BrandView>(view, R.id.brand) == null -> R.id.brand
            ViewBindings.findChildViewById<ThumbnailView>(view, R.id.thumbnail) == null -> R.id.thumbnail
            ViewBindings.findChildViewById<PriceProgress>(view, R.id.price) == null -> R.id.price
            ViewBindings.findChildViewById<ImageViewAbo>(view, R.id.image_abo) == null -> R.id.image_abo
            ViewBindings.findChildViewById<TextViewFont>(view, R.id.subtitle) == null -> R.id.subtitle
            ViewBindings.findChildViewById<TextViewFont>(view, R.id.title) == null -> R.id.title
            ViewBindings.findChildViewById<StoererGroupView>(view, R.id.storer_group) == null -> R.id.storer_group
            else -> return ProductViewHolder(view as ConstraintLayout)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // the layout has to contain every view of the product summary item
    private fun createSummaryViewHolder(view: View): ProductSummaryViewHolder {
        // Same checks as for product tiles, but on the summary_ ids plus the shared storer_group,
        // which must all be found before the holder's fields are assigned below.
        val missingId = when {
            ViewBindings.findChildViewById<BrandView>(view, R.id.summary_brand) == null -> R.id.summary_brand
            ViewBindings.findChildViewById<ThumbnailView>(view, R.id.summary_thumbnail) == null -> R.id.summary_thumbnail
            ViewBindings.findChildViewById<ImageViewAbo>(view, R.id.summary_image_abo) == null -> R.id.summary_image_abo
            ViewBindings.findChildViewById<StoererGroupView>(view, R.id.storer_group) == null -> R.id.storer_group
            ViewBindings.findChildViewById<PriceProgress>(view, R.id.summary_price) == null -> R.id.summary_price
            ViewBindings.findChildViewById<TextViewFont>(view, R.id.summary_title) == null -> R.id.summary_title
            else -> {
                // Any root other than a ConstraintLayout makes this cast throw.
                val layout: View = view as ConstraintLayout
                val holder = ProductSummaryViewHolder(layout)
                holder.thumbnail = layout.findViewById(R.id.summary_thumbnail)
                holder.imageView = layout.findViewById(R.id.summary_image_abo)
                holder.brandView = layout.findViewById(R.id.summary_brand)
                holder.text = layout.findViewById(R.id.summary_title)
                val progress: PriceProgress = layout.findViewById(R.id.summary_price)
                holder.priceProgress = progress
                val storerView: StoererGroupView = layout.findViewById(R.id.storer_group)
                holder.storerView = storerView
                // Links the price view to the storer group's inner view, as ProductViewHolder's
                // init does for full tiles.
                progress.storerView = storerView.storerView
                return holder
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {

        /**
         * Wraps each product with quantity 10, which onCreateViewHolder maps to
         * view_item_product2; null input gives an empty list.
         */
        @JvmStatic
        fun toProductItems(products: List<Product>?): ArrayList<ProductWithQuantity> {
            val result = ArrayList<ProductWithQuantity>()
            if (products != null) {
                for (product in products) {
                    result.add(ProductWithQuantity(product, 10))
                }
            }
            return result
        }

        const val DEFAULT_VALUE = 0
    }
}
