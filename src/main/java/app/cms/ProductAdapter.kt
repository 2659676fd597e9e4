/*
 * Binds Product items into rows inflated from product_item_view for the carousel list built by
 * CmsContentAdapter. Each bind fetches a Glide RequestManager through AppModules. It then loads
 * the thumbnail and brand, hides the abo image, and refreshes labels, environmental info and
 * texts. Last, it hands company, user, product and user settings to the price view.
 */
package app.cms


import eu.galdarex.bgrouplibrary.R
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tiles.BaseDeliveryModeAdapter
import app.tiles.ItemViewHolder
import app.ui.action.ActionConsumer
import app.ui.util.BaseDecoder
import app.user.PreferencesHolder
import com.bumptech.glide.RequestManager
import modules.AppModules
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.UserRepository
import eu.galdarex.bgrouplibrary.views.PriceProgress

class ProductAdapter(val context: Context, consumer: ActionConsumer) : BaseDeliveryModeAdapter(context, consumer) {

    /**
     * Created once per adapter and reused for every row.
     */
    val inflater = BaseDecoder.getLayoutInflater(context)



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the recycled row showing whatever it had before.
        val product = getItem(position) as Product?
        holder as ProductViewHolder
        if (product != null) {
            // A new lazy is built and read at once, so the retriever is resolved again on every
            // bind.
            val requestManager: RequestManager = lazy(AppModules.requestManagerRetriever).value.get(context)
            holder.thumbnail.loadUrl(requestManager, product.url)
            holder.image.hide()
            holder.brand.loadBrand(requestManager, product)
            holder.storer.updateLabels(product)
            holder.environmental.showProduct(product, false)

            holder.title.setText(product.title)
            holder.subtitle.setText(product.subTitle)
            holder.price.setTaxVisibility(PriceProgress.showsNetGrossToggle(context))

            // The user comes from the repository's current value and may be null, hence the
            // nullable cast.
            holder.price.postProductUpdate(CompanyRepository.getInstance(context).company, UserRepository.getInstance(context.applicationContext).userData.value as User?, product, holder, PreferencesHolder.getUserSettings())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ProductViewHolder(inflater.inflate(R.layout.product_item_view, parent, false))
    }



}
