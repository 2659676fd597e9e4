/*
 * Caches a group header's views in its tag so recycled headers skip view lookups.
 */
package eu.galdarex.bgrouplibrary.activities.order

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

internal class GroupViewHolder {
    var name: TextView? = null
    var facets: TextView? = null
    var close: AppCompatImageView? = null
    var divider: View? = null
    var isSelected: Boolean = false
}
