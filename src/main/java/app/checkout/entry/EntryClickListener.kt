package app.checkout.entry

import android.view.View

/**
 * Clicks of an entry row's own buttons: kind 0 is the subscription pause button, reported to the
 * row's listener; kind 1 is the comment toggle, which shows or hides the comment input.
 */
class EntryClickListener(private val holder: CartEntryViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.orderEntry?.let { holder.listener.onPauseButtonClicked(it) }
            else -> holder.commentInput.visibility =
                if (holder.commentInput.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
