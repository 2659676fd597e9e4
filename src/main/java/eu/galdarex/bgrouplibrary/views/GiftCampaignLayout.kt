/*
 * Shows a gift campaign in the cart as rows of up to three gift tiles, plus extra rows that open
 * behind an expand button. `bind` stores the user, promotion code and `DetailsView`, hides the
 * layout and hands every `LiveData` change to a `GiftCampaignBinder`. `populateGifts` builds the
 * tiles; `setCampaignData` fills the title texts. A tile can be picked only when its gift is in
 * the campaign's current level and vouchers may be combined. Picking a tile, or `onReady`
 * restoring the stored `selectedId`, calls `selectGift`, which starts `GiftCampaignFetch` on the
 * IO dispatcher. `bind` must run before any selection, and `binding` must be assigned before the
 * tiles or texts are touched.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.checkout.entry.GiftSelectionListener
import com.bumptech.glide.manager.RequestManagerRetriever
import eu.galdarex.bgrouplibrary.databinding.LayoutCartGiftcampaignsBinding
import databinding.SectionGiftsBinding
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import eu.galdarex.bgrouplibrary.repository.GiftData
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.extensions.android.getColorWithId
import eu.galdarex.bgrouplibrary.extensions.android.getLifecycleScopeOrNull
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import app.gift.DetailsView
import app.gift.GiftCampaignBinder
import app.gift.GiftCampaignFetch
import adapters.ClickDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import modules.AppModules
import app.util2.AppUtils

class GiftCampaignLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs), GiftSelectionListener {

    /**
     * Lateinit, so any method that touches the views before it is assigned throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: LayoutCartGiftcampaignsBinding
    /**
     * Assigned only in `bind`; `selectGift` calls `showError` on it, so `bind` must come before
     * any tile click or `onReady`.
     */
    lateinit var giftAbstractOrderActions: DetailsView
    var user: User? = null
    var promotionCode: String? = null
    /**
     * False means the extra rows are collapsed; only the expand button flips it, and
     * `populateGifts` does not reset it.
     */
    var expanded = false

    /**
     * Read only by `onReady`; while it is null, `onReady` does nothing.
     */
    var giftCampaignData: GiftCampaignData? = null


    fun bind(
        data: LiveData<GiftCampaignData?>,
        user: User?,
        promotionCode: String?,
        avoidVoucherCombination: Boolean,
        lifecycleOwner: LifecycleOwner,
        giftAbstractOrderActions: DetailsView
    ) {
        this.giftAbstractOrderActions = giftAbstractOrderActions
        this.user = user
        this.promotionCode = promotionCode
        // The layout starts gone, so nothing shows until the observer makes it visible.
        AppUtils.setGone(this)
        // A new binder is made on each call, so calling `bind` twice registers two observers on
        // the same `LiveData`; observing stops when `lifecycleOwner` is destroyed.
        data.observe(lifecycleOwner, GiftCampaignBinder(this, avoidVoucherCombination)::invoke)
    }

    private fun updateToggleText() {
        // Picks the key from the state that was just toggled: when `expanded` is true the button
        // offers "show less".
        val label =
            LocalizationManager.localize(if (expanded) "gift_campaign_show_less" else "gift_campaign_show_more")
        binding.buttonExpand.setText(label.toString())
    }

    /**
     * Reads `expanded` as it is, so it must run after the flag is flipped; both directions animate
     * over 500 ms.
     */
    fun animateToggle() {
        if (expanded)
            AppUtils.expandAnimated(binding.giftsWrapperExpandleLayout, 500L)
        else
            AppUtils.collapseAnimated(binding.giftsWrapperExpandleLayout, 500L)
    }

    /**
     * Replays the stored selection with no secondary id and a success callback that does nothing;
     * it is skipped when `selectedId` is null or empty.
     */
    override fun onReady() {
        giftCampaignData?.let {
            if (!it.selectedId.isNullOrEmpty()) {
                selectGift(
                    user,
                    promotionCode,
                    it.selectedId,
                    null
                ) {
                    Unit
                }
            }
        }
    }

    /**
     * Each inner list is one row: `data` goes into the wrapper that is always shown and `extra`
     * into the expandable one. No views are removed first, so a second call appends the rows
     * again. The expand button shows only when `extra` has at least one row.
     */
    fun populateGifts(data: List<List<GiftData>>, extra: ArrayList<List<GiftData>>, giftCampaignData: GiftCampaignData?, avoidVoucherCombination: Boolean) {
        addGiftViews(binding.giftsWrapper, data, giftCampaignData, avoidVoucherCombination)
        addGiftViews(binding.giftsWrapperExpanded, extra, giftCampaignData, avoidVoucherCombination)
        AppUtils.setVisibleOrGone(binding.buttonExpand, extra.size > 0)
        updateToggleText()
        // The order is flip, relabel, then animate, because both helpers read the new value of
        // `expanded`.
        binding.buttonExpand.setOnClickListener {
            expanded = !expanded
            updateToggleText()
            animateToggle()
        }
    }

    /**
     * Inflates one three-slot section for each row, fills the slots in order and adds the section
     * to `gifts`.
     */
    private fun addGiftViews(
        gifts: LinearLayout,
        giftsSection: List<List<GiftData>>,
        giftCampaignData: GiftCampaignData?,
        avoidVoucherCombination: Boolean
    ) {
        for (threeColumnsGift in giftsSection) {
            val section = SectionGiftsBinding.inflate(context.layoutInflater(), gifts, false)
            val giftOne = section.giftOne
            val giftTwo = section.giftTwo
            val giftThree = section.giftThree
            // For a row of four gifts, indexes 0 to 2 fill `giftOne` to `giftThree`. Index 3 has
            // no slot, so `return@giftForeach` skips only that gift. In a row of two, the third
            // slot keeps its inflated defaults.
            threeColumnsGift.forEachIndexed giftForeach@{ index, giftData ->

                val giftItem = when (index) {
                    0 -> giftOne.root
                    1 -> giftTwo.root
                    2 -> giftThree.root
                    else -> null
                }
                if (giftItem == null) {
                    return@giftForeach
                }
                val threshold = giftItem.findViewById<AppCompatTextView>(R.id.threshold)
                val giftTitle = giftItem.findViewById<AppCompatTextView>(R.id.title)
                val thumbnail = giftItem.findViewById<AppCompatImageView>(R.id.thumbnail)
                val giftPrice = giftItem.findViewById<AppCompatTextView>(R.id.giftPrice)
                val giftBackground = giftItem.findViewById<ViewGroup>(R.id.giftBackground)
                val selected = giftItem.findViewById<ViewGroup>(R.id.selected)
                val exclamationButton = giftItem.findViewById<AppCompatImageView>(R.id.exclamation_button)
                // Shows the localized prefix, a space, then `thresholdInfo`, or nothing after the
                // space when it is null.
                threshold.setText(
                    "${
                        LocalizationManager.localize("price_from_flag")
                    } ${giftData.thresholdInfo ?: ""}"
                )
                giftTitle.setText(giftData.article?.label ?: "")
                // Each tile looks up Glide's request manager through `AppModules` and loads the
                // thumbnail from the absolute form of the article's URL.
                val requestManagerRetriever: Lazy<RequestManagerRetriever> =
                    lazy(AppModules.requestManagerRetriever)
                val requestManager = requestManagerRetriever.value.get(context)
                requestManager
                    .load(AppUtils.toAbsoluteUrl(giftData.article?.thumbnail?.url))
                    .into(thumbnail)
                // `hasGiftPrice` must be exactly true, so null counts as false, and the price must
                // not be blank; otherwise the price view is gone and its text cleared.
                if (giftData.hasGiftPrice == true && !giftData.giftPrice.isNullOrBlank()) {
                    AppUtils.setVisible(giftPrice)
                    giftPrice.text = giftData.giftPrice
                } else {
                    AppUtils.setGone(giftPrice)
                    giftPrice.text = ""
                }
                AppUtils.setVisible(giftItem)

                // The gift counts as reached when its id appears among the current level's gifts;
                // it is selectable only if vouchers may also be combined.
                val giftTresholdAchieved =
                    giftCampaignData?.currentLevel?.gifts?.firstOrNull { it?.id == giftData.id }
                val canCombine = !avoidVoucherCombination

                if (giftTresholdAchieved != null && canCombine) {
                    // Only the tile whose id equals the campaign's `selectedId` gets the accent
                    // background, full opacity and the selected marker.
                    if (giftData.id == giftCampaignData?.selectedId) {
                        AppUtils.setVisible(selected)
                        selected.bringToFront()
                        AppUtils.setBackgroundColorRes(giftBackground, R.color.app_color_accent)
                        thumbnail.alpha = 1f
                        threshold.setTextColor(
                            context.getColorWithId(R.color.app_color_accent)
                        )
                        giftTitle.setTextColor(
                            context.getColorWithId(R.color.text_color_dark)
                        )
                        giftPrice.setTextColor(
                            context.getColorWithId(R.color.app_color_accent)
                        )
                    } else {
                        // An available tile that is not selected keeps its marker invisible rather
                        // than gone, so the tile keeps its size.
                        AppUtils.setBackgroundColorRes(giftBackground, R.color.app_color_tertiary_background)
                        AppUtils.setInvisible(selected)
                        thumbnail.bringToFront()
                    }
                    // Sends this gift as the primary id and the current selection as the secondary
                    // id. On success, the markers in this row's three columns are hidden and this
                    // tile's marker is shown; markers in other rows are left as they are.
                    giftItem.setOnClickListener {
                        selectGift(
                            user,
                            promotionCode,
                            giftData.id,
                            giftCampaignData?.selectedId,
                        ) {
                            for (column in
                                listOf(giftOne, giftTwo, giftThree)) {
                                AppUtils.setInvisible(column.selected)
                            }
                            AppUtils.setVisible(selected)
                        }
                    }
                    AppUtils.setGone(exclamationButton)
                } else {
                    // A gift that cannot be picked is dimmed to 25 % opacity with disabled text
                    // colors, and its click listener is removed.
                    AppUtils.setBackgroundColorRes(giftBackground, R.color.app_color_main_background)
                    thumbnail.alpha = 0.25f
                    threshold.setTextColor(
                        context.getColorWithId(R.color.text_color_disabled)
                    )
                    giftTitle.setTextColor(
                        context.getColorWithId(R.color.text_color_disabled)
                    )
                    giftPrice.setTextColor(
                        context.getColorWithId(R.color.text_color_disabled)
                    )
                    giftItem.setOnClickListener(null)
                    val notAvailableInfo = giftData.notAvailableInfo
                    // The info button appears only when `notAvailableInfo` has text; its click is
                    // routed through `ClickDispatcher` with this layout and the gift.
                    if (!notAvailableInfo.isNullOrEmpty()) {
                        AppUtils.setVisible(exclamationButton)
                        exclamationButton.setOnClickListener(ClickDispatcher(12, this, giftData))
                    } else {
                        AppUtils.setGone(exclamationButton)
                    }
                }
            }
            // The section was inflated with attachToParent false, so it joins the wrapper only
            // here, after all its tiles are set.
            gifts.addView(section.root)
        }
    }



    fun selectGift(
        user: User?,
        promotionCode: String?,
        primaryId: String?,
        secondaryId: String?,
        onSuccess: () -> Unit
    ) {
        // showError is the start signal: the cart's DetailsView (ViewDelegate) shows its progress
        // on it, and GiftCampaignUpdate's showLoading hides it again once the fetch has answered.
        giftAbstractOrderActions.showError()
        // When the context yields no lifecycle scope, no fetch is launched. Otherwise the fetch
        // runs on `Dispatchers.IO`, gets the same scope, and is handed `onSuccess`.
        context.getLifecycleScopeOrNull()?.let { lco ->
            lco.launch(
                Dispatchers.IO,
                block = {
                    GiftCampaignFetch(
                        this@GiftCampaignLayout,
                        primaryId,
                        secondaryId,
                        promotionCode,
                        user,
                        lco,
                        onSuccess
                    ).fetch()
                }
            )
        }
    }

    /**
     * With `reducedLabel` only the caption is shown and the subtitle is gone; otherwise both are
     * shown.
     */
    fun setCampaignData(
        giftCampaignData: GiftCampaignData,
        reducedLabel: Boolean
    ) {
        if (reducedLabel) {
            binding.giftcampaignTitle.setText(giftCampaignData.caption)
            AppUtils.setVisible(binding.giftcampaignTitle)
            AppUtils.setGone(binding.giftcampaignSubtitle)
        } else {
            val caption = giftCampaignData.caption
            binding.giftcampaignTitle.setText(caption)
            val paragraph1 = giftCampaignData.paragraph1
            val paragraph2 = giftCampaignData.paragraph2
            // For example, `paragraph1` "A" with a null `paragraph2` gives "A" followed by a
            // newline.
            val price = paragraph1 + "\n" + (paragraph2 ?: "")
            binding.giftcampaignSubtitle.setText(price)
            AppUtils.setVisible(binding.giftcampaignTitle)
            AppUtils.setVisible(binding.giftcampaignSubtitle)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
