/*
 * Holder for one unit button; onBindViewHolder recreates its binding from rootView and stores it
 * here.
 */
package app.product.related

import android.view.View
import eu.galdarex.bgrouplibrary.databinding.ItemMaterialUnitSelectionBinding

class UnitViewHolder(
        adapter: MaterialUnitSelectionAdapter,
        val rootView: View
) : MaterialUnitViewHolder(adapter, rootView) {

    lateinit var itemMaterialUnitSelectionBinding: ItemMaterialUnitSelectionBinding
}
