package viewmodels

import androidx.lifecycle.LifecycleOwner
import app.checkout.entry.StartStopCallback
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkEditActivity
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * Result of replacing a bookmark entry's article by its successor on the edit screen: the row's
 * progress stops, then the screen's update observer reloads the list on success or shows the
 * network error.
 */
class SuccessorReplacementHandler(
    val callback: StartStopCallback,
    val activity: BookmarkEditActivity,
    val owner: LifecycleOwner,
    val product: Product,
    val entry: OrderEntry?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        callback.onStop()
        (result as ResultWrapper<*>?)?.let { activity.secondaryCallback.onChanged(it) }
    }
}
