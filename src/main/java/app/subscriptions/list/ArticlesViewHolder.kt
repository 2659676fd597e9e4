package app.subscriptions.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gift.ViewBindingHolder

/**
 * item and articles stay null until something assigns them.
 */
class ArticlesViewHolder(
        val adapter: SubscriptionDetailsAdapter,
        view: View
): RecyclerView.ViewHolder(view) {
    lateinit var mItem: ArticlesItem
    var articles: ViewBindingHolder? = null
}
