/*
 * Holds and fills one full product tile. The init block looks up each child view once and links
 * the price view to the storer group's inner view. bindProduct then keys the holder by product
 * code and picks an image source. It also hides the abo image and fills in the brand, labels,
 * environmental group, texts and price. ProductAdapter's createProductViewHolder checks that every
 * looked-up id exists before building it.
 */
package app.product.related

import android.view.View
import com.bumptech.glide.RequestManager
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.views.BrandView
import eu.galdarex.bgrouplibrary.views.EnvironmentalGroupView
import eu.galdarex.bgrouplibrary.views.ImageViewAbo
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.StoererGroupView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import app.tiles.ItemViewHolder
import app.R
import app.ui.util.BaseDecoder
import app.user.PreferencesHolder
import java.text.MessageFormat

class ProductViewHolder(rootView: View) : ItemViewHolder(rootView) {

    val thumbnail: ThumbnailView
    val imageAbo: ImageViewAbo
    val brand: BrandView
    val title: TextViewFont
    val subtitle: TextViewFont
    val price: PriceProgress
    val storerGroup: StoererGroupView
    val environmentalGroup: EnvironmentalGroupView

    init {
        // These fields are non-null, so an id absent from the layout makes construction throw
        // here.
        thumbnail = rootView.findViewById(R.id.thumbnail)
        imageAbo = rootView.findViewById(R.id.image_abo)
        brand = rootView.findViewById(R.id.brand)
        title = rootView.findViewById(R.id.title)
        subtitle = rootView.findViewById(R.id.subtitle)
        price = rootView.findViewById(R.id.price)
        storerGroup = rootView.findViewById(R.id.storer_group)
        environmentalGroup = rootView.findViewById(R.id.environmental_group)

        price.storerView = storerGroup.storerView
    }

    fun bindProduct(requestManager: RequestManager, wrapper: ProductWithQuantity, company: SalesCompany, user: User?) {
        val product = wrapper.product
        itemKey = product.getCode()
        itemCode = product.getCode()

        val previewImageUrl = BaseDecoder.run { product.getPreviewImageUrl() }
        // Same order as ProductAdapter's summary binding: the first image's mediumUrl, or its url
        // when that is blank; else a non-blank preview URL; else ic_placeholder. With three images
        // whose first has a blank mediumUrl, the first image's url is loaded.
        if (!product.images.isNullOrEmpty()) {
            MessageFormat.format("images found for {0}", product.getCode())
            val firstImage = product.firstImage
            thumbnail.loadUrl(
                    requestManager,
                    if (firstImage != null) if (!firstImage.mediumUrl.isNullOrBlank()) firstImage.mediumUrl else firstImage.url else null)
        } else if (!previewImageUrl.isNullOrBlank()) {
            MessageFormat.format("url found for {0}", product.getCode())
            thumbnail.loadUrl(requestManager, previewImageUrl)
        } else {
            MessageFormat.format("no image found for {0}", product.getCode())
            thumbnail.setImageResource(R.drawable.ic_placeholder)
        }

        imageAbo.hide()
        brand.loadBrand(requestManager, product)
        storerGroup.updateLabels(product)
        environmentalGroup.showProduct(product, false)
        title.text = product.title
        subtitle.text = product.subTitle
        // Tax visibility comes from PriceProgress.showsNetGrossToggle. postProductUpdate then
        // receives this holder along with the possibly null user and the price-option preference.
        price.setTaxVisibility(PriceProgress.showsNetGrossToggle(itemView.context))
        price.postProductUpdate(company, user, product, this, PreferencesHolder.isPriceOptionEnabled())
    }
}
