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
    val thumbnailView = lazy { rootView.findViewById<ThumbnailView>(R.id.generic_row_thumbnail) }
    val nameView = lazy { rootView.findViewById<TextViewFont>(R.id.generic_row_name) }
    val codeView = lazy { rootView.findViewById<TextViewFont>(R.id.generic_row_code) }
    val contentView = lazy { rootView.findViewById<View>(R.id.generic_row_content) }
    val priceView = lazy { rootView.findViewById<PriceProgress>(R.id.generic_row_price) }
    val orderCountView = lazy { rootView.findViewById<TextView>(R.id.generic_row_order_count) }
    val deliveryView = lazy { rootView.findViewById<TextView>(R.id.generic_row_delivery) }
    val replaceButton = lazy { rootView.findViewById<AppCompatImageView>(R.id.generic_row_replace) }
    val detailsView = lazy { rootView.findViewById<View>(R.id.generic_row_details) }
    val progressView = lazy { rootView.findViewById<CustomProgressBar>(R.id.generic_row_progress) }
}
