/*
 * Binds gift-campaign results to views through one function object whose constructor picks one of
 * two behaviours. With variant 0 it takes GiftCampaignData and stores it on a GiftCampaignLayout.
 * It then inflates the campaign layout on first use, draws a progress bar toward the next gift
 * level and splits the gifts into a first set of rows and a set of remaining rows for
 * populateGifts. With variant 1 it takes a ResultWrapper from a subscription request and either
 * opens the subscription details screen or shows an error dialog on the SubscriptionActivity.
 */
package app.gift

import android.view.KeyEvent
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.databinding.LayoutCartGiftcampaignsBinding
import app.common2.CommonUtils
import android.view.LayoutInflater
import app.ui2.DismissDialogListener
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import eu.galdarex.bgrouplibrary.repository.GiftData
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout
import kotlin.jvm.internal.Lambda
import subscription.handlers.SubscriptionActivityDialogListener
import java.math.BigDecimal
import java.math.RoundingMode

class GiftCampaignBinder : Lambda<Unit>, Function1<Any?, Unit> {
    /**
     * Chooses the branch in invoke; each constructor sets it together with a target of the
     * matching type, so the casts on target inside invoke hold.
     */
    @JvmField
    val variant: Int

    @JvmField
    val target: KeyEvent.Callback

    /**
     * In variant 0 this is combined with a company setting to keep gifts and vouchers apart; in
     * variant 1 it only decides whether the swipe-refresh spinner is stopped.
     */
    @JvmField
    val avoidVoucherCombination: Boolean

    constructor(layout: GiftCampaignLayout, avoidVoucherCombination: Boolean) : super(1) {
        this.variant = 0
        this.target = layout
        this.avoidVoucherCombination = avoidVoucherCombination
    }

    constructor(avoidVoucherCombination: Boolean, activity: SubscriptionActivity) : super(1) {
        this.variant = 1
        this.avoidVoucherCombination = avoidVoucherCombination
        this.target = activity
    }

    override fun invoke(o: Any?) {
        when (variant) {
            0 -> {
                val data = o as GiftCampaignData?
                val giftCampaignLayout = target as GiftCampaignLayout
                giftCampaignLayout.giftCampaignData = data
                // A null data also ends up here, because every safe call then yields null; the
                // layout is hidden, but the null data has already been stored above.
                if (data?.currentLevel?.gifts.isNullOrEmpty() &&
                    data?.nextLevel?.gifts.isNullOrEmpty() &&
                    data?.unApplicableVisibleGifts?.gifts.isNullOrEmpty()
                ) {
                    AppUtils.setGone(giftCampaignLayout)
                    return
                }
                // Inflation happens only once, and later calls reuse the existing child and its
                // binding.
                if (giftCampaignLayout.childCount == 0) {
                    val view = LayoutInflater.from(giftCampaignLayout.context)
                        .inflate(R.layout.layout_cart_giftcampaigns, giftCampaignLayout, false)
                    giftCampaignLayout.addView(view)
                    giftCampaignLayout.binding = LayoutCartGiftcampaignsBinding.bind(view)
                }
                if (data != null) {
                    val companySettings = CompanyRepository.getInstance(giftCampaignLayout.context).company
                    // Both the caller's flag and the company setting must be true; then the
                    // voucher error shows and the campaign data is set in its avoided state.
                    val avoid = avoidVoucherCombination && companySettings.isAvoidVoucherAndGiftCombination
                    AppUtils.setVisibleOrGone(giftCampaignLayout.binding.progressWrapper, !avoid)
                    AppUtils.setVisibleOrGone(giftCampaignLayout.binding.giftcampaignSubtitleVoucherError, avoid)
                    if (avoid) {
                        giftCampaignLayout.setCampaignData(data, true)
                    } else {
                        giftCampaignLayout.setCampaignData(data, false)
                    }
                    // Clears the rows from a previous bind so repeated calls do not stack gifts,
                    // and collapses any expanded list.
                    AppUtils.setGone(giftCampaignLayout.binding.giftsWrapper)
                    giftCampaignLayout.binding.giftsWrapper.removeAllViews()
                    giftCampaignLayout.binding.giftsWrapperExpanded.removeAllViews()
                    giftCampaignLayout.expanded = false
                    giftCampaignLayout.animateToggle()
                    var percentage = 0.0
                    // Lowest threshold among the next level's gifts
                    val nextLevelThreshold = data.nextLevel?.gifts?.minByOrNull { it?.threshold ?: 0.0 }?.threshold
                    // Null thresholds count as 0.0 when picking the minimum, but the chosen gift's
                    // own threshold can still be null, which leaves zero here.
                    val thresholdPartialLevelCurrentGiftValue = if (nextLevelThreshold != null) {
                        BigDecimal(nextLevelThreshold).setScale(2, RoundingMode.HALF_EVEN)
                    } else {
                        BigDecimal(0.0)
                    }
                    // The bar appears only when the company enables it and a positive next
                    // threshold exists; this branch sets the wrapper's final visibility after the
                    // toggle made above.
                    if (companySettings.isShowingMissingCartValueForNextGiftLevel &&
                        thresholdPartialLevelCurrentGiftValue.toDouble() > 0.0
                    ) {
                        val currentLevelCurrentGiftValue = if (!data.currentLevel?.gifts.isNullOrEmpty()) {
                            // Highest threshold among the current level's gifts
                            val currentLevelThreshold =
                                data.currentLevel?.gifts?.maxByOrNull { it?.threshold ?: 0.0 }?.threshold
                            if (currentLevelThreshold != null) {
                                BigDecimal(currentLevelThreshold).setScale(2, RoundingMode.HALF_EVEN)
                            } else {
                                BigDecimal(0.0)
                            }
                        } else {
                            BigDecimal(0.0)
                        }
                        giftCampaignLayout.binding.start.text =
                            StringBuilder().append(CommonUtils.formatCurrency(currentLevelCurrentGiftValue.toDouble()))
                        giftCampaignLayout.binding.end.text =
                            StringBuilder().append(CommonUtils.formatCurrency(thresholdPartialLevelCurrentGiftValue.toDouble()))
                        val amountToNextLevel = data.amountToNextLevel
                        val currentLevelGiftValue = currentLevelCurrentGiftValue.toDouble()
                        val nextLevelGiftValue = thresholdPartialLevelCurrentGiftValue.toDouble()
                        // Worked example: current 20.00, next 50.00 and amountToNextLevel 10 give
                        // currentVal 30, delta 30 and (30 - 10) / 30 * 100 = 66.7, which shows as
                        // 66 after truncation. An amount that puts currentVal outside the two
                        // thresholds leaves the bar at 0.
                        if (amountToNextLevel != null && currentLevelGiftValue < nextLevelGiftValue) {
                            val currentVal = amountToNextLevel + currentLevelGiftValue
                            if (currentLevelGiftValue <= currentVal && currentVal <= nextLevelGiftValue) {
                                val delta = nextLevelGiftValue - currentLevelGiftValue
                                percentage = (delta - amountToNextLevel) / delta * 100
                            }
                        }
                        giftCampaignLayout.binding.progressBar.setProgress(percentage.toInt())
                        AppUtils.setVisible(giftCampaignLayout.binding.progressWrapper)
                    } else {
                        AppUtils.setGone(giftCampaignLayout.binding.progressWrapper)
                    }
                    val emptyGifts = emptyList<GiftData>()
                    val gifts = data.currentLevel?.gifts?.filterNotNull() ?: emptyGifts
                    val partialGifts = data.nextLevel?.gifts?.filterNotNull() ?: emptyGifts
                    val unreachedGifts = data.unApplicableVisibleGifts?.gifts?.filterNotNull() ?: emptyGifts
                    // Next-level gifts come before unreachable ones, so they fill free slots
                    // first.
                    val remainingGifts = (partialGifts + unreachedGifts).toMutableList()
                    if (gifts.isNotEmpty()) {
                        // True whenever the count is not a multiple of three: 4 gifts leave one in
                        // the last row, while 6 do not.
                        val lastRowIncomplete = gifts.size < 3 || gifts.size % 3 > 0
                        val currentPartialLevelGifts =
                            GiftRowGrouper(gifts).groupIntoRows() as MutableList<List<GiftData>>
                        if (lastRowIncomplete) {
                            // Fill the last current-level row up to three gifts
                            val nextLevelRowGifts = currentPartialLevelGifts.last() as MutableList<GiftData>
                            val addedGifts = ArrayList<GiftData>()
                            // With one gift in the last row and five remaining, the first two are
                            // appended and the other three stay for the second list.
                            remainingGifts.forEachIndexed { _, gift ->
                                if (nextLevelRowGifts.size < 3) {
                                    nextLevelRowGifts.add(gift)
                                    addedGifts.add(gift)
                                }
                            }
                            val nextLevelGiftIds = addedGifts.map { it.id }
                            // Removal matches by id, so any remaining gift that shares an id with
                            // a moved one is dropped as well.
                            val movedGifts = remainingGifts.filter { nextLevelGiftIds.contains(it.id) }
                            remainingGifts.removeAll(movedGifts)
                            giftCampaignLayout.populateGifts(
                                currentPartialLevelGifts, GiftRowGrouper(remainingGifts).groupIntoRows(), data, avoid
                            )
                        } else {
                            // Start a new row with up to three gifts
                            val addedGifts = ArrayList<GiftData>()
                            val nextLevelGiftRow = ArrayList<GiftData>()
                            remainingGifts.forEachIndexed { _, gift ->
                                if (nextLevelGiftRow.size < 3) {
                                    nextLevelGiftRow.add(gift)
                                    addedGifts.add(gift)
                                }
                            }
                            val nextLevelGiftIds = addedGifts.map { it.id }
                            val movedGifts = remainingGifts.filter { nextLevelGiftIds.contains(it.id) }
                            remainingGifts.removeAll(movedGifts)
                            // Avoids adding an empty row when nothing remains.
                            if (nextLevelGiftRow.isNotEmpty()) {
                                currentPartialLevelGifts.add(nextLevelGiftRow)
                            }
                            giftCampaignLayout.populateGifts(
                                currentPartialLevelGifts, GiftRowGrouper(remainingGifts).groupIntoRows(), data, avoid
                            )
                        }
                    } else {
                        // With no current-level gifts, the first three remaining gifts form the
                        // single first row; that row is passed on even when it is empty.
                        val partialGiftsShort = ArrayList<GiftData>()
                        remainingGifts.forEachIndexed { index, gift ->
                            if (index < 3) {
                                partialGiftsShort.add(gift)
                            }
                        }
                        val shortGiftIds = partialGiftsShort.map { it.id }
                        val continuePartialGifts = remainingGifts.filter { shortGiftIds.contains(it.id) }
                        remainingGifts.removeAll(continuePartialGifts)
                        giftCampaignLayout.populateGifts(
                            listOf(partialGiftsShort), GiftRowGrouper(remainingGifts).groupIntoRows(), data, avoid
                        )
                    }
                    AppUtils.setVisible(giftCampaignLayout.binding.giftsWrapper)
                }
                AppUtils.setVisible(giftCampaignLayout)
            }
            else -> {
                // On success the result's data must be a Subscription, as the cast below assumes.
                val result = o as ResultWrapper<*>
                val activity = target as SubscriptionActivity
                // Here the flag only controls whether the pull-to-refresh spinner is stopped.
                if (avoidVoucherCombination) {
                    activity.binding.swipeRefresh.isRefreshing = false
                }
                if (result.state.success) {
                    activity.startActivity(
                        SubscriptionDetailsActivity.newIntent(activity, (result.data as Subscription).code, true)
                    )
                } else {
                    // The localized common_error text is passed as the fallback message.
                    val message = CommonUtils.getErrorMessage(
                        result, LocalizationManager.localize("common_error").toString()
                    )
                    val positiveListener = SubscriptionActivityDialogListener(activity, 0)
                    val dismissListener = DismissDialogListener(7)
                    CommonUtils.showDialog(activity, message, positiveListener, dismissListener)
                }
            }
        }
    }
}
