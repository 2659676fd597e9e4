package app.tiles

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base of the app's list row holders: a RecyclerView holder for the given row view. The
 * rows keep their own views and bind them themselves.
 */
open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    // Key and code of the item the row was last bound to (product rows set both to the product code).
    @JvmField var itemKey: String? = null
    @JvmField var itemCode: String? = null
}
