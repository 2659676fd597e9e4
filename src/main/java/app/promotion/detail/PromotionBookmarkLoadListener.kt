package app.promotion.detail

import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import eu.galdarex.bgrouplibrary.tools.LoadListener

/**
 * Loading state of the promotion screen while a bookmark is created from it: a response shows
 * the layout, an error hides it.
 */
class PromotionBookmarkLoadListener(val activity: PromotionDetailActivity) : LoadListener {
    override fun onSuccess() {
        activity.setLoading(true)
    }

    override fun onError() {
        activity.setLoading(false)
    }
}
