/*
 * Binds a list of ProductSource items to two kinds of rows: product detail rows and advisor panel
 * rows. getItemViewType maps each item to a view type, onCreateViewHolder inflates the matching
 * layout and copies its subviews into the holder, and onBindViewHolder first resets those subviews
 * and then fills them from the item. Net-price and tax-toggle flags are read from priceOptions on
 * every bind. toProductItems builds the ProductItem list that the product rows are made from.
 */
package app.product.related

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.tiles.AdapterCallbacks
import app.tiles.GlideBaseAdapter
import app.tiles.ItemViewHolder
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.fragments.ContinuousProductLoadingFragment
import eu.galdarex.bgrouplibrary.views.ImageViewAbo
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.StoererGroupView
import eu.galdarex.bgrouplibrary.views.ThumbnailView

class ProductsAdapter(
    fragment: ContinuousProductLoadingFragment<*, *>,
    private val company: SalesCompany?,
    private val user: User?,
    priceOptions: PriceDisplayOptions?,
    private val listener: AdvisorListener?,
    callbacks: AdapterCallbacks) : GlideBaseAdapter(fragment, callbacks) {

    private val inflater : LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds priceOptions cast to the fragment type. Binds cast it back to PriceDisplayOptions to
     * read isUseNetPrice and isTaxToggleVisible, so these flags are read fresh on each bind.
     */
    private val fragment: ContinuousProductLoadingFragment<*, *>? = priceOptions as ContinuousProductLoadingFragment<*, *>?

    // 401: product row, 400: advisor panel
    override fun getItemViewType(position: Int): Int {
        // A null item matches neither branch and also reaches the throwing else, like any other
        // ProductSource subtype.
        val item: ProductSource? = getItem(position) as ProductSource?

        when (item) {
            is ProductItem -> return 401
            is AdvisorPanelState -> return 400
            else -> throw IllegalArgumentException("unknown type")
        }
    }

    /**
     * Both branches clear their views before filling them, because holders are recycled. A product
     * holder whose item is not a ProductItem stays in the cleared, loading state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as ProductSource?

        if (holder is ProductDetailViewHolder) {
            val productItem: ProductItem?
            if (item is ProductItem) {
                productItem = getItem(position) as ProductItem
            } else {
                productItem = null
            }

            val context = holder.itemView.context
            val thumbnail = holder.thumbnail
            // Reset: no image, empty texts, a spinner with the loading text key in the price view,
            // an invisible brand, hidden storer labels and no environmental product.
            thumbnail.showDrawable(null)
            holder.priceText.text = ""
            holder.priceLabel.text = ""

            val priceProgress = holder.priceProgress
            priceProgress.priceTextView.imageView.showProgress()
            priceProgress.priceTextView.textView.resetToProgress()
            priceProgress.priceTextView.requestLayout()
            priceProgress.priceTextView.setTextByKey("common_price_is_loading_price")

            priceProgress.formerlyPriceView.resetToProgress()

            val brandView = holder.brandView
            brandView.visibility = View.INVISIBLE

            val storerView = holder.storerView
            storerView.digitalLabel.visibility = View.GONE
            storerView.productGroupLabel.visibility = View.GONE

            val environmentalView = holder.environmentalView
            environmentalView.showProduct(null, false)

            if (productItem != null) {
                val product = productItem.product
                val url = BaseDecoder.run { product.getPreviewImageUrl() }
                thumbnail.loadUrl(requestManager, url)
                holder.imageView.hide()

                brandView.loadBrand(requestManager, product)
                storerView.updateLabels(product)
                environmentalView.showProduct(product, false)

                holder.priceText.text = product.getTitle()
                // Falls back to the subtitle when the description is null or empty; for example, a
                // description of "" shows the subtitle instead.
                holder.priceLabel.text = if (product.getDescription() != null && !product.getDescription().isEmpty()) product.getDescription() else product.getSubTitle()

                priceProgress.setTaxVisibility(PriceProgress.showsNetGrossToggle(context))
                // The price view fills itself for this company, user and product, in net or gross
                // depending on the flag from priceOptions.
                priceProgress.postProductUpdate(this.company, this.user, product, holder, (fragment as PriceDisplayOptions).isUseNetPrice)

                priceProgress.taxWithPrice = true
                AppUtils.setVisibleOrGone(priceProgress.taxTextView, true)

                val secondaryThumbnail = holder.secondaryThumbnail
                // The energy-label thumbnail is shown only when a small energy label exists and
                // its url is non-empty. In both other cases it is hidden and cleared, so a
                // recycled row does not keep an earlier product's label.
                if (product.getSmallEnergyLabel() == null) {
                    AppUtils.setGone(secondaryThumbnail)
                    secondaryThumbnail.showDrawable(null)
                } else {
                    val energyUrl = product.getSmallEnergyLabel().url
                    if (energyUrl == null || energyUrl.isEmpty()) {
                        AppUtils.setGone(secondaryThumbnail)
                        secondaryThumbnail.showDrawable(null)
                    } else {
                        AppUtils.setVisible(secondaryThumbnail)
                        secondaryThumbnail.loadUrl(requestManager, energyUrl)
                    }
                }
            }
        } else if (holder is AdvisorQuestionViewHolder) {
            val panelState: AdvisorPanelState?
            if (item is AdvisorPanelState) {
                panelState = getItem(position) as AdvisorPanelState
            } else {
                panelState = null
            }

            // Cleared first so that a null panel state leaves no text from an earlier binding.
            holder.labelView.text = ""
            holder.answerView.text = ""

            if (panelState != null) {
                holder.questionState = panelState
                holder.labelView.setFormatArgs(arrayOf(panelState.name, panelState.count))
                // The answer view is shown only when the tax toggle is visible. Its text offers
                // the opposite mode: "to gross" while net prices are in use, otherwise "to net".
                AppUtils.setVisibleOrGone(holder.answerView, (fragment as PriceDisplayOptions).isTaxToggleVisible)
                holder.answerView.setTextByKey(if ((fragment as PriceDisplayOptions).isUseNetPrice) "product_details_toggle_to_gross_price" else "product_details_toggle_to_net_price")

                val action = panelState.action
                val current = panelState.current

                // Icon and divider appear when either the current or the action entry is visible.
                val makeVisible = current.isVisible || action.isVisible
                AppUtils.setVisibleOrGone(holder.iconView, makeVisible)
                AppUtils.setVisibleOrGone(holder.divider, makeVisible)
                holder.titleView.setEnabled(current.isEnabled)
                // Fixed and ordinary states both take current.text; only a loading, non-fixed
                // state calls showText instead.
                if (current.isFixed) {
                    holder.titleView.text = current.text
                } else if (current.isLoading) {
                    holder.titleView.showText()
                } else {
                    holder.titleView.text = current.text
                }

                holder.subtitleView.setEnabled(action.isEnabled)
                // Same three-way choice as for current, applied to the action entry and the
                // subtitle view.
                if (action.isFixed) {
                    holder.subtitleView.text = action.text
                } else if (action.isLoading) {
                    holder.subtitleView.showText()
                } else {
                    holder.subtitleView.text = action.text
                }

                // The separator is shown only when the panel state has details.
                AppUtils.setVisibleOrGone(holder.separator, panelState.details != null)
                val labelView = holder.labelView
                var hiddenForCampaign = false

                // A campaign search hides the label once
                labelView.context.let{
                    if(it is SearchActivity){
                        val activity = it
                        if(activity.fromCampaign) {
                            // Clearing the activity's flag means only the first advisor row bound
                            // after a campaign search is hidden; later binds take the else branch.
                            // Outside a SearchActivity this block leaves the label untouched.
                            activity.fromCampaign = false
                            AppUtils.setGone(labelView)
                            hiddenForCampaign = true
                        }else{
                            AppUtils.setVisible(labelView)
                        }
                    }
                }

                // A blank counter, such as "" or "  ", hides the label and shows the container;
                // any other value does the reverse, except that a label hidden for a campaign stays hidden.
                val counter = panelState.counter
                val empty = StringUtils.isBlank(counter)

                // Example: counter "3" with no campaign shows the label and hides the container;
                // counter " " hides the label and shows the container.
                AppUtils.setVisibleOrGone(labelView, !empty && !hiddenForCampaign)
                AppUtils.setVisibleOrGone(holder.container, empty)
                // The counter text is set even when blank.
                holder.counterView.text = counter
            }
        }
    }

    /**
     * Type 400 gets the advisor panel layout together with the advisor listener. Type 401 inflates
     * the product layout and copies each subview onto the holder, because onBindViewHolder reads
     * them only through these fields. Any other type throws.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ItemViewHolder {

        val inflater : LayoutInflater = this.inflater
        when (viewType) {
            400 -> return AdvisorQuestionViewHolder(inflater.inflate(R.layout.advisor_panel, group, false), listener)
            401 -> {
                val layout = inflater.inflate(R.layout.content_product_detail, group, false)
                val holder = ProductDetailViewHolder(layout)

                val thumbnail = layout.findViewById<ThumbnailView>(R.id.thumbnail)
                holder.thumbnail = thumbnail
                val imageView= layout.findViewById<ImageViewAbo>(R.id.imageView)
                holder.imageView = imageView
                holder.brandView = layout.findViewById(R.id.brandView)

                holder.priceText = layout.findViewById(R.id.priceText)
                holder.priceLabel = layout.findViewById(R.id.priceLabel)
                val priceProgress = layout.findViewById<PriceProgress>(R.id.priceProgress)
                holder.priceProgress = priceProgress
                val storerView = layout.findViewById<StoererGroupView>(R.id.storerView1)
                holder.storerView = storerView
                // Passes the storer group's inner view to the price view.
                priceProgress.storerView = storerView.storerView
                holder.environmentalView = layout.findViewById(R.id.environmentalView)
                holder.secondaryThumbnail = layout.findViewById(R.id.secondaryThumbnail)
                return holder
            }
            else -> throw IllegalArgumentException("unknown type")
        }
    }

    companion object {

        @JvmStatic
        fun toProductItems(products: List<Product>?): ArrayList<ProductItem> {
            val items = ArrayList<ProductItem>()
            if (products != null) {
                for (product in products) {
                    items.add(ProductItem(product))
                }
            }

            return items
        }
    }

}
