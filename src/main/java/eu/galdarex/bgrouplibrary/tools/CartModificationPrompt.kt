package eu.galdarex.bgrouplibrary.tools

import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import java.io.Serializable

/**
 * The cart changes behind a message. Entries whose successorMaterial is true were replaced by a
 * successor, and the message then tells so; with confirmOnly the message just confirms how many
 * articles were added.
 */
class CartModificationPrompt(@JvmField val modificationList: CartModificationList?) : Serializable {

    @JvmField
    var confirmOnly = false

    fun shouldShow(): Boolean = modificationList?.cartModifications?.any { it.successorMaterial == true } == true
}
