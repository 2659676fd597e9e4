package app.viewutils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tiles.ProductDiffItem
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.ThumbnailView

/**
 * Row of a scanned product in the offline scan summary (li_product_tab_summary): picture, name,
 * code, the scanned amount as a badge, and the add button with its progress bar.
 */
class ProductItemViewHolder(val adapter: RecyclerView.Adapter<*>, view: View) : RecyclerView.ViewHolder(view) {
    var productItem: ProductDiffItem? = null
    val thumbnailView: ThumbnailView = view.findViewById(R.id.product_image)
    val priceText: TextView = view.findViewById(R.id.text_price)
    val nameText: TextView = view.findViewById(R.id.text_name)
    val badgeText: TextView = view.findViewById(R.id.additional_info)
    val favoriteButton: ImageView = view.findViewById(R.id.add_to_cart)
    val progressBar: View = view.findViewById(R.id.progress_view)
}
