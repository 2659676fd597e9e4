/*
 * Plugs a PromotionDetailAdapter, built from this activity and the inherited currentUser, into the
 * library's promotion detail screen.
 */
package eu.galdarex.berner.activities.offers

import app.promotion.detail.PromotionDetailAdapter

import app.ui.items.MultiTypeAdapter

import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity

class BernerPromotionDetailActivity : PromotionDetailActivity() {
    override fun createViewModel(): MultiTypeAdapter =
        PromotionDetailAdapter(this, currentUser)
}
