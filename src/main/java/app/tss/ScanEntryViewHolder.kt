/*
 * Holds one scan entry card, bound lazily through CardBinding. Its three buttons are wired to
 * ItemClickListener: image3 looks the entry up, image2 adds one and image1 removes one. The
 * listeners read item, which each bind sets.
 */
package app.tss

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding

class ScanEntryViewHolder(
    val adapter: ScanEntryAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {

    private val bindingLazy = lazy { CardBinding.bind(view) }

    init {
        getBinding().image3.setOnClickListener(ItemClickListener(this, 0))
        getBinding().image2.setOnClickListener(ItemClickListener(this, 1))
        getBinding().image1.setOnClickListener(ItemClickListener(this, 2))
    }

    fun getBinding(): CardBinding = bindingLazy.value

    lateinit var item: ScanEntryItem
}
