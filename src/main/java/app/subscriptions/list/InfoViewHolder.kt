/*
 * Row holder for an InfoItem that keeps its adapter; mItem and viewBinding are lateinit and throw
 * if read before being assigned.
 */
package app.subscriptions.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.databinding.SubscriptionDetailsInfoBinding

class InfoViewHolder(
        val adapter: SubscriptionDetailsAdapter,
        view: View
): RecyclerView.ViewHolder(view) {

    lateinit var mItem: InfoItem
    lateinit var viewBinding: SubscriptionDetailsInfoBinding
}
