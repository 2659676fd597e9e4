package app.promotion.detail

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView

/**
 * This returns Any? so one class serves every kind, and callers must cast to the view type for
 * their kind.
 */
internal class PromotionDetailViewFinder(private val holder: PromotionViewHolder, private val kind: Int) : () -> Any? {

    /**
     * Each kind selects one view by raw resource id, and any kind above 19 falls through to the
     * last lookup. The ids must exist in the item layout, or findViewById returns null.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> holder.itemView.findViewById<ImageView>(2131427432)
            1 -> holder.itemView.findViewById<TextView>(2131428706)
            2 -> holder.itemView.findViewById<TextView>(2131428707)
            3 -> holder.itemView.findViewById<TextView>(2131428715)
            4 -> holder.itemView.findViewById<BasicPriceTextView>(2131428716)
            5 -> holder.itemView.findViewById<TextView>(2131428717)
            6 -> holder.itemView.findViewById<TextViewFont>(2131428718)
            7 -> holder.itemView.findViewById<TextViewFont>(2131428719)
            8 -> holder.itemView.findViewById<TextView>(2131428720)
            9 -> holder.itemView.findViewById<TextView>(2131427603)
            10 -> holder.itemView.findViewById<View>(2131427604)
            11 -> holder.itemView.findViewById<CustomProgressBar>(2131427438)
            12 -> holder.itemView.findViewById<CustomProgressBar>(2131428709)
            13 -> holder.itemView.findViewById<TextViewFont>(2131427597)
            14 -> holder.itemView.findViewById<ThumbnailView>(2131427599)
            15 -> holder.itemView.findViewById<PriceProgress>(2131427602)
            16 -> holder.itemView.findViewById<TextViewFont>(2131427605)
            17 -> holder.itemView.findViewById<RelativeLayout>(2131427598)
            18 -> holder.itemView.findViewById<TextView>(2131429161)
            19 -> holder.itemView.findViewById<AppCompatImageView>(2131427606)
            else -> holder.itemView.findViewById<ThumbnailView>(2131428714)
        }
}
