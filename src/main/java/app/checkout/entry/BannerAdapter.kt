/*
 * Binds banner components to RecyclerView rows for the cart fragment. onCreateViewHolder inflates
 * the banner row into an EntryViewHolder. onBindViewHolder casts the item at the position to
 * BannerComponent, finds ivMainPreview in the row and loads one image into it through ImageLoader.
 * The preview image URL is used first, and the first image in the image list is the fallback. The
 * list is also passed to the click handler.
 */
package app.checkout.entry


import eu.galdarex.bgrouplibrary.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickHandler
import app.tiles.AdapterConfig
import app.tiles.GlideBaseAdapter
import app.tiles.ItemViewHolder
import app.ui.util.BaseDecoder
import org.apache.commons.collections4.CollectionUtils
import eu.galdarex.bgrouplibrary.data.cms.BannerComponent
import com.calvitro.mobile.lib.commerce.data.product.Image
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.utils.StringUtils

class BannerAdapter(
    val fragment: CartFragment,
    config: AdapterConfig
) : GlideBaseAdapter(
    fragment,
    config
) {
    /**
     * Throws if the row has no ivMainPreview, so a layout mismatch fails at bind time instead of
     * leaving a blank row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entryViewHolder: EntryViewHolder = holder as EntryViewHolder
        if (fragment === null) {
            throw IllegalArgumentException("fragment must be a subtype of MasterFragment")
        }
        val bannerComponent = getItem(position) as BannerComponent
        val ivMainPreview: ImageViewProgress? =
            BaseDecoder.findDescendantView(entryViewHolder.rootView, R.id.ivMainPreview) as ImageViewProgress?
        if (ivMainPreview == null) {
            val resourceName = entryViewHolder.rootView.resources.getResourceName(R.id.ivMainPreview)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val parentView = entryViewHolder.rootView as ConstraintLayout
        val previewImage = bannerComponent.previewImage
        // True when previewImage is empty. For example, an empty previewImage with a two-image
        // list loads imageList[0], while a non-empty previewImage is loaded below and the list
        // only drives the click.
        val isAvailableOnline = StringUtils.isEmpty(previewImage)
        if (!isAvailableOnline) {
            val imageRequest = ImageRequest()
            imageRequest.placeholder = -1
            imageRequest.url = previewImage
            imageRequest.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.getInstance().load(fragment, imageRequest, ivMainPreview)
        }
        val imageList = bannerComponent.imageList
        if (CollectionUtils.isNotEmpty(imageList)) {
            if (isAvailableOnline) {
                val image = imageList!![0] as Image
                val imageRequest = ImageRequest()
                imageRequest.placeholder = -1
                imageRequest.url = image.url
                imageRequest.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageLoader.getInstance().load(fragment, imageRequest, ivMainPreview)
            }
            // The listener is attached only for a non-empty list, so a banner that has only a
            // preview image gets no click listener.
            ivMainPreview.setOnClickListener(
                ClickHandler(
                    13,
                    fragment,
                    imageList
                )
            )
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to its parent itself.
     */
    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater: LayoutInflater =
            LayoutInflater.from(view?.getContext())
        return EntryViewHolder(
            layoutInflater.inflate(R.layout.view_entry_banner, view, false)
        )
    }
}
