/*
 * Holds one promotion row's views. Each view is found by id under itemView the first time its
 * property is read, then cached, so construction does no lookups. The first group serves the stock
 * line and the replacement box that StockStatusCallback fills; the second serves the entry itself.
 * Several ids are bound twice, once as a plain View and once with a concrete type, so both
 * properties reach the same view.
 */
package app.promotion.detail

import eu.galdarex.bgrouplibrary.views.BasicPriceTextView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView

class PromotionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon: AppCompatImageView by lazy { itemView.findViewById(R.id.icon) }
    /**
     * Holds the add controls under add_holder; addToCartHolder and addToCartButton below use a
     * different id.
     */
    val holder: RelativeLayout by lazy { itemView.findViewById(R.id.add_holder) }
    val imageHolder: View by lazy { itemView.findViewById(R.id.image_holder) }
    val productPrice: TextView by lazy { itemView.findViewById(R.id.product_price) }
    val customStatusIcon: TextView by lazy { itemView.findViewById(R.id.custom_status_icon) }
    val customAlert: View by lazy { itemView.findViewById(R.id.custom_alert) }
    val customOperatorText: TextViewFont by lazy { itemView.findViewById(R.id.custom_operator_text) }
    val addToCartHolder: RelativeLayout by lazy { itemView.findViewById(R.id.add_to_cart_holder) }
    val addToCartText: TextViewFont by lazy { itemView.findViewById(R.id.add_to_cart) }
    /**
     * Shown while stock is loading; StockStatusCallback hides it as soon as any result arrives,
     * even a null one.
     */
    val progressBar: CustomProgressBar by lazy { itemView.findViewById(R.id.icon_progress) }
    val priceProgress: PriceProgress by lazy { itemView.findViewById(R.id.price_progress) }
    val productCode: TextViewFont by lazy { itemView.findViewById(R.id.available_in_stock) }
    val productName: TextViewFont by lazy { itemView.findViewById(R.id.product_name) }
    val productCover: ThumbnailView by lazy { itemView.findViewById(R.id.product_cover) }
    val stockStatus: TextView by lazy { itemView.findViewById(R.id.stock_status) }
    val showStatusText: TextView by lazy { itemView.findViewById(R.id.show_status_showStatusText_text_view) }
    /**
     * Root of the replacement box; StockStatusCallback sets it visible or gone on every non-null
     * result, and its click opens the replacement.
     */
    val container: RelativeLayout by lazy { itemView.findViewById(R.id.show_status_root_view) }
    /**
     * These four give untyped access to the same views as thumbnailView, titleView,
     * materialNameView and netPriceView below.
     */
    val entryCover: View by lazy { itemView.findViewById(R.id.entry_cover) }
    val entryName: View by lazy { itemView.findViewById(R.id.entry_name) }
    val entryCode: View by lazy { itemView.findViewById(R.id.entry_code) }
    val entryPrice: View by lazy { itemView.findViewById(R.id.entry_price) }

    // The promotion entry itself: code, label, position, image, prices, amounts and its add button.
    val materialNameView: TextView by lazy { itemView.findViewById(R.id.entry_code) }
    val titleView: TextView by lazy { itemView.findViewById(R.id.entry_name) }
    val entryNumberView: TextView by lazy { itemView.findViewById(R.id.entry_number) }
    val thumbnailView: ThumbnailView by lazy { itemView.findViewById(R.id.entry_cover) }
    val totalPriceView: TextView by lazy { itemView.findViewById(R.id.entry_total_price) }
    val orderAmountView: TextView by lazy { itemView.findViewById(R.id.entry_order_amount) }
    val packageSizeView: TextView by lazy { itemView.findViewById(R.id.entry_package_size) }
    val netPriceView: BasicPriceTextView by lazy { itemView.findViewById(R.id.entry_price) }
    /**
     * Resolves the same view as addToCartHolder, typed only as View.
     */
    val addToCartButton: View by lazy { itemView.findViewById(R.id.add_to_cart_holder) }
}
