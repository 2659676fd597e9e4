/*
 * Fills vertical product tiles in a RecyclerView for the start fragment. Creation inflates a tile,
 * caches its subviews in a ProductTileViewHolder and links the price view to the stoerer group's
 * view once. Binding then only loads data: thumbnail and brand through one request manager,
 * stoerer labels, title and subtitle, tax visibility, and a price update built from the
 * repository's company and the fragment's user.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.tiles.AdapterCallbacks
import app.tiles.BaseDeliveryModeAdapter
import app.tiles.ItemViewHolder
import app.ui2.ProductTileViewHolder
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.views.BrandView
import eu.galdarex.bgrouplibrary.views.ImageViewAbo
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.StoererGroupView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import modules.AppModules

class ProductListAdapter(
    @JvmField val fragment: StartFragment,
    manager: FragmentActivity,
    callbacks: AdapterCallbacks
) : BaseDeliveryModeAdapter(manager, callbacks) {

  /**
   * Read once at construction, so the fragment must already be attached to an activity, or the !!
   * throws NullPointerException.
   */
  @JvmField val inflater: LayoutInflater = fragment.activity!!.layoutInflater

  /**
   * Prepares the necessary view holder definitions for each tile item.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    // attachToRoot is false because RecyclerView adds the tile to the parent itself.
    val view = inflater.inflate(R.layout.item_product_tile_vertical, parent, false)
    val holder = ProductTileViewHolder(view)
    // Each cast assumes the layout's view class, so a mismatch fails here with ClassCastException
    // rather than during binding.
    holder.thumbnail = view.findViewById<View>(R.id.productThumbnail) as ThumbnailView
    holder.brandView = view.findViewById<View>(R.id.productBrandView) as BrandView
    holder.titleText = view.findViewById<View>(R.id.productTitle) as TextViewFont
    holder.priceText = view.findViewById<View>(R.id.productPrice) as TextViewFont

    val priceProgress = view.findViewById<View>(R.id.priceProgressView) as PriceProgress
    holder.priceProgress = priceProgress
    holder.imageAbo = view.findViewById<View>(R.id.productImageAbo) as ImageViewAbo

    val storerGroup = view.findViewById<View>(R.id.storerGroupView) as StoererGroupView
    holder.storerGroup = storerGroup

    // Links the price view to the stoerer group
    priceProgress.storerView = storerGroup.storerView

    return holder
  }

  /**
   * Inserts the relevant product information into the tile and updates the price view.
   */
  override fun onBindViewHolder(target: RecyclerView.ViewHolder, position: Int) {
    val holder = target as ProductTileViewHolder
    // A null item skips the whole body, so a recycled holder keeps the previous product's
    // contents.
    val product = getItem(position) as Product?

    if (product != null) {
      // One request manager loads both the thumbnail and the brand image
      val glide = lazy(AppModules.requestManagerRetriever).value
      val requestManager = glide.get(fragment.requireContext())
      holder.thumbnail.loadUrl(requestManager, product.url)

      holder.imageAbo.hide()

      holder.brandView.loadBrand(requestManager, product)

      holder.storerGroup.updateLabels(product)

      holder.titleText.text = product.title
      holder.priceText.text = product.subTitle

      val showsNetPrice = PriceProgress.showsNetGrossToggle(context)
      // Tax labels are shown only when the net/gross toggle is shown for this context.
      holder.priceProgress.setTaxVisibility(showsNetPrice)

      // Company and user are fetched again on every bind.
      val repository = CompanyRepository.getInstance(fragment.context)
      val company = repository.getCompany()
      val user = fragment.getUser()
      // The holder is passed along with the same USE_NET_PRICE flag that AddToCartCallback
      // reports.
      holder.priceProgress.postProductUpdate(company, user, product, holder, MasterFragment.USE_NET_PRICE)
    }
  }
}
