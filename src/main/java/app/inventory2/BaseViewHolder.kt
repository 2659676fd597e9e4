package app.inventory2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R

/**
 * Row of one scanned product (item_inventory_scanner_product); its views are looked up on first use.
 */
class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: Lazy<View> = lazy { view.findViewById<View>(R.id.thumbnail) }
    val code: Lazy<View> = lazy { view.findViewById<View>(R.id.code) }
    val title: Lazy<View> = lazy { view.findViewById<View>(R.id.title) }
    val amountView: Lazy<View> = lazy { view.findViewById<View>(R.id.amountView) }
    val image: Lazy<View> = lazy { view.findViewById<View>(R.id.image) }
}
