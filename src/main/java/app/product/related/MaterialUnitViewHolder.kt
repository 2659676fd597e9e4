/*
 * Base for both unit grid holders: the owning adapter plus the item set on each bind.
 */
package app.product.related

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MaterialUnitViewHolder(
        val adapter: MaterialUnitSelectionAdapter,
        rootView: View
) : RecyclerView.ViewHolder(rootView) {

    lateinit var unitItem: MaterialItem
}
