/*
 * Looks up one view in the host's root when invoked: kind 0 finds a ViewGroup, and any other kind
 * finds a TextView.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import eu.galdarex.bgrouplibrary.R

class ViewLookup(
    @JvmField val host: ViewHost,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> host.root.findViewById<ViewGroup>(R.id.ucTvCustomerServiceBroker)
        else -> host.root.findViewById<TextView>(R.id.tvAuthorizedEmail)
    }
}
