package app.ui.cart

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView

/**
 * The views of one successor row (order_summary_products_item_generic_item_row) under a cart
 * entry, each looked up on first use: thumbnail, name and code, the price, order count and
 * delivery texts, and the replace button with its progress.
 */
class SuccessorViewHolder(val rootView: View) {
    val titleView = lazy { rootView.findViewById<ThumbnailView>(R.id.generic_row_thumbnail) }
    val priceView = lazy { rootView.findViewById<TextViewFont>(R.id.generic_row_name) }
    val imageView = lazy { rootView.findViewById<TextViewFont>(R.id.generic_row_code) }
    val ratingView = lazy { rootView.findViewById<View>(R.id.generic_row_content) }
    val quantityView = lazy { rootView.findViewById<PriceProgress>(R.id.generic_row_price) }
    val stockView = lazy { rootView.findViewById<TextView>(R.id.generic_row_order_count) }
    val badgeView = lazy { rootView.findViewById<TextView>(R.id.generic_row_delivery) }
    val descriptionView = lazy { rootView.findViewById<AppCompatImageView>(R.id.generic_row_replace) }
    val codeView = lazy { rootView.findViewById<View>(R.id.generic_row_details) }
    val labelView = lazy { rootView.findViewById<CustomProgressBar>(R.id.generic_row_progress) }
}
