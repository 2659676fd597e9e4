/*
 * Holds the row with the subscription action button. bind finds that button in the row and sends
 * its clicks to onClick, which calls the adapter's onDetailsClick callback when one is set.
 */
package app.subscriptions.list

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import androidx.viewbinding.ViewBindings

class SubscriptionButtonHolder(val adapter: SubscriptionAdapter, view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    override fun onClick(view: View) {
        adapter.onDetailsClick?.invoke()
    }

    public fun bind(item: AddSubscriptionItem) {
        val origView = itemView
        val view = ViewBindings.findChildViewById(origView, R.id.btn_subscription_action) as SimpleProgressButton?
        if (view != null) {
            val itemView = origView as LinearLayout
            view.setOnClickListener(this)
            return
        }
        // getResourceName turns the numeric id into its readable resource name, so the exception
        // message names the missing view.
        val missingId = origView.resources.getResourceName(R.id.btn_subscription_action)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
