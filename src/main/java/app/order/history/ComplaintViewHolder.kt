package app.order.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common2.CommonUtils
import app.databinding.KeyItemBinding
import chemical.adapter.MixedItemAdapter

/**
 * A complaint row (list_item_key). While the complaint has a number its reason is shown as a
 * link; tapping it shows the complaint number.
 */
class ComplaintViewHolder(val adapter: MixedItemAdapter, view: View) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    lateinit var mItem: ComplaintItem

    lateinit var viewBinding: KeyItemBinding

    override fun onClick(v: View) {
        val number = mItem.complaint.complaintNumber
        if (!number.isNullOrBlank()) {
            CommonUtils.showMessage(v.context, number, null, null)
        }
    }
}
