package eu.galdarex.bgrouplibrary.data.db.tss

import android.content.Context
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * How a customer's article list is handed over. This version knows one way: the list is saved as
 * a cart and shown as a QR code (the detail screen's transfer button).
 */
enum class ExportType(private val titleKey: String) {
    CART("tss_mode_article_list_detail_transfer_items");

    /** The localized title of this way of handing the list over. */
    @Suppress("UNUSED_PARAMETER")
    fun getTitle(context: Context): String = LocalizationManager.localize(titleKey).toString()
}
