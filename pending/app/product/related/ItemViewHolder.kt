package app.product.related

import android.view.View
import app.layout.AddressBinding
import app.recycler.ViewHolder

class ItemViewHolder(val adapter: RelatedSetsAdapter, view: View) :
    ViewHolder(view) {
    /**
     * Must be assigned before MultiResponseReceiver reads it in TYPE_SET, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: AddressBinding
}
