/*
 * Expands and collapses a section of a row when the row is tapped. The holder listens on its whole
 * row from construction. Each click flips the item's toggled flag, animates the content open or
 * shut over 500 ms, and turns the arrow to 90 or 0 degrees to match. mItem and viewBinding must be
 * assigned before the first click.
 */
package app.subscriptions.list

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.AppUtils
import androidx.recyclerview.widget.RecyclerView
import layouts.SubscriptionItemBinding

class ToggleItemHolder(val adapter: SubscriptionAdapter, view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    lateinit var mItem: ToggleItem
    lateinit var viewBinding: SubscriptionItemBinding

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The flag is flipped first, so both animations below read the new state.
        mItem.toggled = !mItem.toggled

        val collapsibleView = viewBinding.contentLayout as ConstraintLayout
        val itemView = this.itemView
        if (mItem.toggled) AppUtils.expandAnimated(collapsibleView, 500L)
        else AppUtils.collapseAnimated(collapsibleView, 500L)
        itemView.invalidate()

        val icon = viewBinding.arrowIcon as ImageView
        if (mItem.toggled) AppUtils.animateRotation(icon, 90f)
        else AppUtils.animateRotation(icon, 0f)
        itemView.invalidate()
    }

}
