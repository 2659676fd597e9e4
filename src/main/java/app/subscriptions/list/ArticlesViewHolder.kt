/*
 * Row holder for an ArticlesItem that keeps its adapter, the bound item and its binding; mItem
 * must be assigned before any read, while articles starts null until set.
 */
package app.subscriptions.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gift.ViewBindingHolder
import eu.galdarex.bgrouplibrary.databinding.SubscriptionDetailsArticlesBinding

class ArticlesViewHolder(
        val adapter: SubscriptionDetailsAdapter,
        view: View
): RecyclerView.ViewHolder(view) {
    lateinit var mItem: ArticlesItem
    var articles: ViewBindingHolder? = null

    /**
     * Assigned on each bind, before it is read.
     */
    lateinit var viewBinding: SubscriptionDetailsArticlesBinding
}
