/*
 * Caches the row's title, subtitle and button views, each looked up on the first read of its Lazy.
 */
package app.promotion.detail


import eu.galdarex.bgrouplibrary.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton

open class PromotionButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: Lazy<TextView> = lazy { itemView.findViewById<TextView>(R.id.item_title) }

    val subtitleView: Lazy<TextView> = lazy { itemView.findViewById<TextView>(R.id.item_subtitle) }

    val button: Lazy<SimpleProgressButton> = lazy { findProgressButton() }

    /**
     * Open so a subclass can look the button up elsewhere; the button Lazy calls it on first read.
     */
    open fun findProgressButton(): SimpleProgressButton = itemView.findViewById(R.id.item_button)
}
