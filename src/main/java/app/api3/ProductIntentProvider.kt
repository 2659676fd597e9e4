package app.api3

import android.app.PendingIntent
import android.content.Context
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.service.NotificationHandler

/**
 * A tap on a product push opens the product's detail page; kind 0 is a product page push, 1 an
 * answer to a review of the product.
 */
class ProductIntentProvider(val product: Product, val kind: Int) : NotificationHandler() {

    override fun openTask(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context, kind,
            ProductDetailsActivity.createIntent(context, product),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
