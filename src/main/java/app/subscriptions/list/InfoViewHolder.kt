package app.subscriptions.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.GroupHeaderBinding

class InfoViewHolder(
        val adapter: SubscriptionDetailsAdapter,
        view: View
): RecyclerView.ViewHolder(view) {

    lateinit var mItem: InfoItem
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: GroupHeaderBinding
}
