/*
 * Row holder that keeps its adapter for click handlers. Its binding is lateinit, so it must be
 * assigned before first use.
 */
package app.product.related

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.databinding.RelatedsetListItemBinding

class ItemViewHolder(val adapter: RelatedSetsAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    lateinit var viewBinding: RelatedsetListItemBinding
}
