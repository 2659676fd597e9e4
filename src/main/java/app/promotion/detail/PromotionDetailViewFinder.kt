/*
 * Returns one child view of a promotion row, chosen by an integer kind, as Any?, so the caller
 * casts it to the type matching that kind. Kinds 0 through 19 each map to one view id, and any
 * other value, negatives included, falls to the entry image. The mapping is positional, so
 * renumbering a branch changes what every caller passing that kind receives.
 */
package app.promotion.detail

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView

internal class PromotionDetailViewFinder(private val holder: PromotionViewHolder, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> holder.itemView.findViewById<ImageView>(R.id.add_to_cart)
            1 -> holder.itemView.findViewById<TextView>(R.id.order_entry_availability)
            2 -> holder.itemView.findViewById<TextView>(R.id.order_entry_availability_label)
            3 -> holder.itemView.findViewById<TextView>(R.id.order_entry_position)
            4 -> holder.itemView.findViewById<BasicPriceTextView>(R.id.order_entry_price)
            5 -> holder.itemView.findViewById<TextView>(R.id.order_entry_subtitle)
            6 -> holder.itemView.findViewById<TextViewFont>(R.id.order_entry_title)
            7 -> holder.itemView.findViewById<TextViewFont>(R.id.order_entry_total)
            8 -> holder.itemView.findViewById<TextView>(R.id.order_entry_unit)
            9 -> holder.itemView.findViewById<TextView>(R.id.cart_count_label)
            // Kind 10 is looked up as a plain View, so callers must not assume a text or progress
            // type for it.
            10 -> holder.itemView.findViewById<View>(R.id.cart_count_progress)
            11 -> holder.itemView.findViewById<CustomProgressBar>(R.id.add_to_cart_progress)
            12 -> holder.itemView.findViewById<CustomProgressBar>(R.id.order_entry_availability_progress)
            // Kinds 13 to 16 belong to the secondary cart line and its price progress, using the
            // library's custom view types.
            13 -> holder.itemView.findViewById<TextViewFont>(R.id.cart_secondary_title)
            14 -> holder.itemView.findViewById<ThumbnailView>(R.id.cart_secondary_thumbnail)
            15 -> holder.itemView.findViewById<PriceProgress>(R.id.cart_price_progress)
            16 -> holder.itemView.findViewById<TextViewFont>(R.id.cart_volume_label)
            17 -> holder.itemView.findViewById<RelativeLayout>(R.id.cart_bookmark_container)
            18 -> holder.itemView.findViewById<TextView>(R.id.tv_row_message)
            19 -> holder.itemView.findViewById<AppCompatImageView>(R.id.cart_retry_button)
            else -> holder.itemView.findViewById<ThumbnailView>(R.id.order_entry_image)
        }
}
