package eu.galdarex.berner.activities.offers

import promotiondetail.PromotionDetailViewModelImpl

import promotions.PromotionDetailViewModel

import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity

class BernerPromotionDetailActivity : PromotionDetailActivity() {
    /**
     * Builds the view model from this activity and the inherited user.
     */
    override fun createViewModel(): PromotionDetailViewModel =
        PromotionDetailViewModelImpl(this, user)
}
