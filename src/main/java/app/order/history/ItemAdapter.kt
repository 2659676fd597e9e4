package app.order.history

import androidx.recyclerview.widget.RecyclerView
import app.ui.items.MultiTypeAdapter

/**
 * A [MultiTypeAdapter] whose subclasses add their own rows (a [HeaderItem] row among them) and
 * receive the base adapter's error messages through [onMessage].
 */
abstract class ItemAdapter : MultiTypeAdapter() {

    /** Given to the header rows the subclass creates; null leaves header taps unhandled. */
    var headerListener: HeaderViewHolder.HeaderListener? = null

    abstract fun onMessage(message: String)

    override fun showError(errorMessage: String) = onMessage(errorMessage)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(items[position] as HeaderItem)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
