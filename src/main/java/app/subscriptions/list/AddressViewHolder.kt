/*
 * Row holder for an AddressItem that keeps its adapter; mItem and viewBinding are lateinit, so
 * reading either before it is assigned throws.
 */
package app.subscriptions.list

import eu.galdarex.bgrouplibrary.databinding.SubscriptionDetailsAddressBinding
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class AddressViewHolder(
    val adapter: SubscriptionDetailsAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    lateinit var mItem: AddressItem

    lateinit var viewBinding: SubscriptionDetailsAddressBinding

}
