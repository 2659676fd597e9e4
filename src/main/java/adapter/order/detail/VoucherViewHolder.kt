/*
 * ViewHolder for a voucher row that resolves its VoucherView once, when the holder is created.
 */
package adapter.order.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.VoucherView

class VoucherViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val voucherView: VoucherView = itemView.findViewById(R.id.voucher_view)
}
