/*
 * Holder for a row with two status boxes; it exposes the row's context so click handlers can check
 * which activity hosts the row.
 */
package adapter.order.detail

import android.content.Context
import android.widget.LinearLayout


import androidx.recyclerview.widget.RecyclerView.ViewHolder

class LinearItemHolder(binding: DetailBoxBinding) : ViewHolder(binding.container) {

    val context: Context = binding.container.context
    val firstView: StatusBoxBinding = binding.first
    val secondView: StatusBoxBinding = binding.second
}
