/*
 * Handles taps on the unit grid's expand entry. The holder shows or hides the extra units, and the
 * returned state is saved in the adapter.
 */
package app.product.related

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

class ExpandClickListener(
        private val holder: ExpandViewHolder,
        private val expandButton: AppCompatImageButton,
        private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0: listener of the expand item, otherwise the listener of a collapsible list
        when (mode) {
            0 -> {
                // toggleExpansion picks its direction from adapter.expanded, so storing the result
                // makes the next tap reverse this one.
                val isExpanded = holder.toggleExpansion(expandButton)
                holder.adapter.expanded = isExpanded
            }
            else -> {
                val isExpanded = holder.toggleExpansion(expandButton)
                holder.adapter.expanded = isExpanded
            }
        }
    }
}
