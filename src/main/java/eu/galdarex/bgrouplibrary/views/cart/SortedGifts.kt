/*
 * Holds the row size for gift grids and decides whether a gift counts as achieved, which needs a
 * gift with the same id in the campaign's current level.
 */
package eu.galdarex.bgrouplibrary.views.cart

import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import eu.galdarex.bgrouplibrary.repository.GiftData

const val GIFTS_IN_ONE_ROW = 3

const val DOUBLE_ZERO = 0.0

fun GiftData?.isAchieved(currentGiftCampaign: GiftCampaignData?): Boolean {
    if (this == null) return false

    val purchasedGift = currentGiftCampaign
        ?.currentLevel
        ?.gifts
        ?.firstOrNull { it?.id == this.id }

    return purchasedGift != null
}
