package cart

import app.checkout.entry.GiftSelectionListener

/**
 * Gift selection listener of the approval screen's entry rows. Gifts are not chosen while an
 * order is approved, so a ready gift selection needs no follow-up there.
 */
class CartItemsHolder(val kind: Int) : GiftSelectionListener {

    override fun onReady() {}
}
