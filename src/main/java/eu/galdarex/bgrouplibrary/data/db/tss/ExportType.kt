package eu.galdarex.bgrouplibrary.data.db.tss

import android.content.Context
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * How a customer's article list is handed over. This version knows one way: the list is saved as
 * a cart and shown as a QR code (the detail screen's transfer button); the header names the cart.
 */
enum class ExportType(private val titleKey: String) {
    CART("cart_title");

    /** The localized title of this way of handing the list over. */
    @Suppress("UNUSED_PARAMETER")
    fun getTitle(context: Context): String = LocalizationManager.localize(titleKey).toString()
}
