package app.cart2

import androidx.lifecycle.LifecycleOwner
import app.binding.TaggedHolder
import app.viewutils.CartViewUtils
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProceedData
import eu.galdarex.bgrouplibrary.tools.OAuthSettings

/**
 * Removes the given entries for a holder of (primary = LifecycleOwner, extra = cart controller):
 * onStart runs first, onRemoved once the entries are gone; without owner or controller only
 * onMissing runs.
 */
fun TaggedHolder.observeItems(items: List<OrderEntry>?, onStart: () -> Unit, onRemoved: () -> Unit, onMissing: () -> Unit) {
    val owner = primary as LifecycleOwner?
    val controller = extra as OAuthSettings?
    if (owner == null || controller == null) {
        onMissing()
        return
    }
    onStart()
    CartViewUtils.ensureItemsRemoved(owner, ProceedData(controller).saveItems(items ?: emptyList()), onRemoved)
}
