/*
 * Holds a child row's views and selection state, stored in the row's tag for reuse.
 */
package eu.galdarex.bgrouplibrary.activities.order

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.calvitro.mobile.lib.commerce.data.order.FilterSelection

internal class GroupItemViewHolder {
    var name: TextView? = null
    var close: AppCompatImageView? = null
    var isSelected: Boolean = false
    /**
     * The row's group, used to clear its other selected options.
     */
    var group: FilterSelection? = null
    var underscore: View? = null
}
