package app.subscriptions.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.GroupHeaderBinding

class InfoViewHolder(
        val adapter: SubscriptionDetailsAdapter,
        view: View
): RecyclerView.ViewHolder(view) {

    var item: InfoItem? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: GroupHeaderBinding
}
