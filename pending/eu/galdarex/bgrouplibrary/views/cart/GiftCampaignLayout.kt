/*
 * Shows a cart's gift campaign. It observes campaign data, decides whether anything should appear,
 * and renders a title, an optional progress bar toward the next level, and rows of up to three
 * gift tiles, split between an always-visible area and a collapsible one. buildLayout must be
 * called first: it stores the fragment, and the binding is inflated on the first emission that has
 * gifts. Every later emission rebuilds all rows from scratch through buildItems. Tapping an
 * achieved gift, or the cart calling removeGift, goes through addOrRemove, which calls the
 * repository off the main thread and then refreshes the cart fragment or offers a retry dialog.
 */
package eu.galdarex.bgrouplibrary.views.cart

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.bumptech.glide.Glide
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.order.Cart

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.cart.CartEntryViewHolder
import eu.galdarex.bgrouplibrary.databinding.ItemGiftCampaignListRowBinding
import eu.galdarex.bgrouplibrary.databinding.LayoutCartGiftcampaignsBinding
import eu.galdarex.bgrouplibrary.extensions.android.backgroundColor
import eu.galdarex.bgrouplibrary.extensions.android.collapseWithAnimation
import eu.galdarex.bgrouplibrary.extensions.android.expandWithAnimation
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.extensions.android.isAttached
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import eu.galdarex.bgrouplibrary.extensions.android.getColorWithId
import eu.galdarex.bgrouplibrary.extensions.android.getLifecycleScopeOrNull
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.hasVouchers
import eu.galdarex.bgrouplibrary.extensions.bgroup.loadingAnim
import eu.galdarex.bgrouplibrary.extensions.bgroup.showGiftTemperatureBar
import eu.galdarex.bgrouplibrary.extensions.kotlin.httpsUrl
import eu.galdarex.bgrouplibrary.extensions.kotlin.roundToDigits
import eu.galdarex.bgrouplibrary.extensions.kotlin.toLocaleFormatted
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import eu.galdarex.bgrouplibrary.repository.GiftCampaignsRepository
import eu.galdarex.bgrouplibrary.repository.GiftData
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A RelativeLayout that also acts as the gift remover for cart entry view holders; its content is
 * inflated into itself by buildLayout, not by the constructors.
 */
class GiftCampaignLayout : RelativeLayout, CartEntryViewHolder.GiftRemover {

    /**
     * Inflated only in buildLayout, when the first gift-bearing data arrives and the view has no
     * children; every render method reads it, so none may run before that.
     */
    private lateinit var binding: LayoutCartGiftcampaignsBinding
    /**
     * Last value emitted by the observed LiveData, kept so removeGift knows the currently selected
     * gift id.
     */
    private var giftCampaignData: GiftCampaignData? = null

    /**
     * Set by buildLayout; used for the attachment check, the loading animation, Glide requests,
     * the user passed to the repository and refreshes after a change.
     */
    internal lateinit var cartFragment: CartFragment

    /**
     * Whether the collapsible next-level section is open; buildItems resets it to false on every
     * rebuild and the expand button toggles it.
     */
    private var expanded: Boolean = false

    /**
     * Standard view constructors so the layout can be created in code or from XML; none of them
     * inflates content.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Wires the view to campaign data and must be called before anything else, since it sets
     * cartFragment and leads to the binding being inflated.
     */
    fun buildLayout(
        data: LiveData<GiftCampaignData>,
        lifecycleOwner: LifecycleOwner,
        cart: Cart,
        cartFragment: CartFragment
    ) {
        this.cartFragment = cartFragment

        // Stays hidden until an emission proves there is something to show.
        this.gone()

        data.observe(lifecycleOwner) {
            giftCampaignData = it

            if (showGiftLayout(it)) {
                // childCount is zero only before the first inflation, so the binding is created
                // once and reused across emissions; attaching to this layout adds the content
                // directly.
                if (childCount == 0) {
                    binding = LayoutCartGiftcampaignsBinding.inflate(context.layoutInflater(),this,true)
                }
                // The cart is passed on because buildItems checks it for vouchers.
                buildItems(it, cart)
                this.visible()
            } else {
                this.gone()
            }
        }
    }

    /**
     * Does nothing when no gift is selected. Otherwise it sends the selected id with a null new
     * selection; on failure the retry action reruns removeGift, and the lambda returns true to
     * match the callback's Boolean type.
     */
    override fun removeGift() {
        giftCampaignData?.let {
            if (!it.selectedId.isNullOrEmpty()) {
                addOrRemove(it.selectedId, null) {
                    removeGift()
                    true
                }
            }
        }
    }

    /**
     * Hides the gift controls and shows the voucher error when the cart has vouchers
     * and the sales company avoids combining vouchers with gifts
     */
    private fun showVoucherError(
        cart: Cart,
        sellingCompany: SalesCompany
    ): Boolean {
        // Example: with a voucher in the cart and a company that avoids the combination, b is
        // true, so the progress bar and gift buttons are hidden and the voucher error subtitle
        // appears; otherwise the reverse.
        val b = cart.hasVouchers() && sellingCompany.isAvoidVoucherAndGiftCombination
        binding.progressWrapper.switchToVisibleOrGone(condition = !b)
        binding.giftButtonWrapper.switchToVisibleOrGone(condition = !b)
        binding.giftcampaignSubtitleVoucherError.switchToVisibleOrGone(condition = b)
        return b
    }

    private fun buildItems(
        giftCampaignData: GiftCampaignData?,
        cart: Cart
    ) {
        // Null data leaves the current views as they are.
        giftCampaignData?.let {
            val sellingCompany = CompanyRepository.getInstance(context).company
            // 1) We check first if there are conflicts with vouchers
            val voucherError = showVoucherError(
                cart = cart,
                sellingCompany = sellingCompany
            )

            // With a voucher conflict only the caption is set; gift rows and the expand state are
            // not cleared or rebuilt in this branch.
            if (voucherError) {
                renderTitleLayout(
                    giftCampaignData = giftCampaignData,
                    justTitle = true
                )
            } else {

                // 2) Reset
                binding.giftsWrapper.gone()
                // Rows are inflated anew on each rebuild, so both containers are emptied first to
                // avoid duplicate rows and leftover styling.
                binding.giftsWrapper.removeAllViews()
                binding.giftsWrapperExpanded.removeAllViews()
                // handleExpandAction runs right after, so the collapsible section actually closes
                // to match the reset flag.
                expanded = false
                // 2) Force to refresh states
                handleExpandAction()

                // 3) Render title and explanation
                renderTitleLayout(
                    giftCampaignData = giftCampaignData,
                    justTitle = false
                )

                // 4) Render Temperature Bar Layout
                renderTemperatureBarLayout(
                    giftCampaignData = giftCampaignData,
                    sellingCompany = sellingCompany
                )

                // 5) Render Gifts Layout
                val giftsCurrent = getAllAchievedGifts(giftCampaignData)
                // Mutable because gifts moved into the visible area are removed from it below.
                val giftsNext = getAllNextGifts(giftCampaignData).toMutableList()
                // With no achieved gifts, the first three next-level gifts fill the single visible
                // row, and the rest go, grouped by GiftsSorter, into the collapsible section.
                // Example: five next gifts give one visible row of three and leave two for the
                // expanded area.
                if (giftsCurrent.isEmpty()) {
                    val giftsNext3 = mutableListOf<GiftData>()
                    giftsNext.forEachIndexed { index, giftData ->
                        if (index < 3) {
                            giftsNext3.add(giftData)
                        }
                    }
                    // remove
                    val idsToRemove = giftsNext3.map { g -> g.id }
                    // Removal is by id, so any other next gift sharing one of those ids is removed
                    // too.
                    giftsNext.removeAll { g ->
                        g.id in idsToRemove
                    }
                    val giftsNextSorted = GiftsSorter(gifts = giftsNext.toList()).sort()
                    renderGiftsLayout(
                        achievedSorted = listOf(giftsNext3.toList()),
                        nextSorted = giftsNextSorted,
                        giftCampaignData = giftCampaignData
                    )
                } else {
                    val giftsCurrentSorter = GiftsSorter(gifts = giftsCurrent.toList())
                    if (giftsCurrentSorter.hasChunk()) {
                        // The cast and the additions below rely on sort() returning a list, and
                        // rows, that accept changes; the Kotlin cast itself only checks for a
                        // List.
                        val giftsCurrentSorted = giftsCurrentSorter.sort() as MutableList<List<GiftData>>
                        // fills up the last achieved row, which stays part of giftsCurrentSorted
                        val giftsCurrentLast3 = giftsCurrentSorted.last() as MutableList<GiftData>
                        val giftsToRemove = mutableListOf<GiftData>()
                        // Tops up the last achieved row with next-level gifts, in list order,
                        // until it holds three. Example: if the last row has one gift and four
                        // next gifts exist, two move into the row and two remain for the
                        // collapsible section.
                        giftsNext.forEach {
                            if (giftsCurrentLast3.size < 3) {
                                giftsCurrentLast3.add(it)
                                giftsToRemove.add(it)
                            }
                        }
                        // remove
                        val idsToRemove = giftsToRemove.map { g -> g.id }
                        giftsNext.removeAll { g ->
                            g.id in idsToRemove
                        }
                        val giftsNextSorted = GiftsSorter(gifts = giftsNext.toList()).sort()
                        renderGiftsLayout(
                            achievedSorted = giftsCurrentSorted,
                            nextSorted = giftsNextSorted,
                            giftCampaignData = giftCampaignData
                        )
                    } else {
                        // When the sorter reports no chunk, the first three next-level gifts
                        // become an extra visible row after the achieved rows instead of topping
                        // up the last one.
                        val giftsNext3 = mutableListOf<GiftData>()
                        giftsNext.forEachIndexed { index, giftData ->
                            if (index < 3) {
                                giftsNext3.add(giftData)
                            }
                        }
                        val giftsCurrentSorted = giftsCurrentSorter.sort() as MutableList<List<GiftData>>

                        // remove
                        val idsToRemove = giftsNext3.map { g -> g.id }
                        giftsNext.removeAll { g ->
                            g.id in idsToRemove
                        }
                        val giftsNextSorted = GiftsSorter(gifts = giftsNext.toList()).sort()
                        // Skipped when there are no next-level gifts, so no empty row is inflated.
                        if (giftsNext3.isNotEmpty()) {
                            giftsCurrentSorted.add(giftsNext3)
                        }
                        renderGiftsLayout(
                            achievedSorted = giftsCurrentSorted,
                            nextSorted = giftsNextSorted,
                            giftCampaignData = giftCampaignData
                        )
                    }
                }
                // giftsWrapper was hidden during the reset and is shown again only after its rows
                // are added.
                binding.giftsWrapper.visible()
            }
        }
    }

    private fun renderTemperatureBarLayout(
        giftCampaignData: GiftCampaignData,
        sellingCompany: SalesCompany
    ) {
        // The bar is shown only if the company enables it and the next level has a positive lowest
        // threshold; otherwise it is hidden, even though showVoucherError may have just made it
        // visible.
        val endAmount = findTemperatureEndAmount(giftCampaignData)
        if (sellingCompany.showGiftTemperatureBar() && endAmount.toDouble() > 0) {
            val startAmount = findTemperatureStartAmount(giftCampaignData)

            binding.start.text = "${startAmount.toDouble().toLocaleFormatted()}"
            binding.end.text = "${endAmount.toDouble().toLocaleFormatted()}"
            // The percentage from calculateProgress is truncated toward zero by toInt.
            binding.progressBar.progress = calculateProgress(
                currentAmount = giftCampaignData.amountToNextLevel,
                startAmount = startAmount.toDouble(),
                endAmount = endAmount.toDouble()
            ).toInt()

            binding.progressWrapper.visible()
        } else {
            binding.progressWrapper.gone()
        }
    }

    private fun renderTitleLayout(
        giftCampaignData: GiftCampaignData,
        justTitle: Boolean
    ) {
        // justTitle is used for the voucher conflict case, where the explanation subtitle is
        // hidden.
        if (justTitle) {
            binding.giftcampaignTitle.text = giftCampaignData.caption
            binding.giftcampaignTitle.visible()
            binding.giftcampaignSubtitle.gone()
        } else {
            binding.giftcampaignTitle.text = giftCampaignData.caption
            binding.giftcampaignSubtitle.text = buildExplanation(
                paragraph1 = giftCampaignData.paragraph1,
                paragraph2 = giftCampaignData.paragraph2
            )
            binding.giftcampaignTitle.visible()
            binding.giftcampaignSubtitle.visible()
        }
    }

    /**
     * Achieved rows, including any next-level gifts moved up in buildItems, go to the
     * always-visible container. The remaining next-level rows go to the collapsible one, and the
     * expand button appears only if it received rows.
     */
    private fun renderGiftsLayout(
        achievedSorted: List<List<GiftData>>,
        nextSorted: List<List<GiftData>>,
        giftCampaignData: GiftCampaignData
    ) {
        renderStep(
            viewGroupToAdd = binding.giftsWrapper,
            data = achievedSorted, // add all data
            giftCampaignData = giftCampaignData
        )
        renderStep(
            viewGroupToAdd = binding.giftsWrapperExpanded,
            data = nextSorted, // add all data
            giftCampaignData = giftCampaignData
        )
        renderExpandButtonLayout(
            nextSorted = nextSorted
        )
    }

    private fun renderStep(
        viewGroupToAdd: ViewGroup,
        data: List<List<GiftData>>,
        giftCampaignData: GiftCampaignData
    ) {
        // One row view is inflated per inner list, and each row has three fixed slots. Slots
        // beyond a list's size are left as inflated, and gifts past the third are ignored because
        // their index maps to null.
        data.forEach { gifts ->
            val viewBinding = ItemGiftCampaignListRowBinding.inflate(
                context.layoutInflater(),
                viewGroupToAdd,
                false
            )
            gifts.forEachIndexed { index, gift ->
                val rootView = when (index) {
                    0 -> viewBinding.giftOne.root
                    1 -> viewBinding.giftTwo.root
                    2 -> viewBinding.giftThree.root
                    else -> null
                }
                rootView?.also { gview ->
                    val title = gview.findViewById<AppCompatTextView>(R.id.gift_title)
                    val name = gview.findViewById<AppCompatTextView>(R.id.gift_name)
                    val image = gview.findViewById<AppCompatImageView>(R.id.gift_image)
                    val giftImageWrapper = gview.findViewById<ViewGroup>(R.id.gift_image_wrapper)
                    val giftSelectedView = gview.findViewById<ViewGroup>(R.id.gift_selectedView)

                    // The non-null assertions require every slot layout to contain
                    // gift_image_wrapper and gift_selectedView.
                    renderInnerStep(
                        gift = gift,
                        giftCampaignData = giftCampaignData,
                        title = title,
                        name = name,
                        imageView = image,
                        giftWrapper = gview,
                        giftImageWrapper = giftImageWrapper!!,
                        giftSelectedView = giftSelectedView!!
                    )
                }
            }
            // Rows are inflated without attaching and added here only after their slots are
            // filled.
            viewGroupToAdd.addView(viewBinding.root)
        }
    }

    private fun renderInnerStep(
        gift: GiftData,
        giftCampaignData: GiftCampaignData,
        title: AppCompatTextView,
        name: AppCompatTextView,
        imageView: AppCompatImageView,
        giftWrapper: ViewGroup,
        giftImageWrapper: ViewGroup,
        giftSelectedView: ViewGroup
    ) {
        // The title is the localized price_from_flag text, a space and the gift's threshold info,
        // or nothing after the space when that info is null.
        title.text = StringBuilder(LocalizationManager.localizeWithArgs("price_from_flag").toString())
            .append(" ")
            .append(gift.thresholdInfo ?: "")
        name.text = gift.article?.label ?: ""
        // Glide.with(cartFragment) ties the image request to the fragment's lifecycle.
        Glide.with(cartFragment)
            .load(gift.article?.thumbnail?.url.httpsUrl())
            .into(imageView)
        giftWrapper.visible()

        // Three states: achieved and selected (overlay shown, accent styling); achieved and not
        // selected (black frame, overlay hidden, image in front); not achieved (faded and not
        // clickable).
        if (isAchieved(gift, giftCampaignData)) {
            if (gift.id == giftCampaignData.selectedId) {
                giftSelectedView.visible()
                giftSelectedView.bringToFront()
                enable(
                    viewWrapper = giftImageWrapper,
                    title = title,
                    subTitle = name,
                    imageView = imageView
                )
            } else {
                giftImageWrapper.backgroundColor(R.color.black)
                giftSelectedView.inVisible()
                imageView.bringToFront()
            }
            // click listener to add or remove
            giftWrapper.setOnClickListener {
                // Tapping any achieved gift sends the current selection and this gift's id. On
                // failure the retry action repeats the tap through callOnClick, whose Boolean
                // result fits the callback.
                addOrRemove(giftCampaignData.selectedId, gift.id) {
                    giftWrapper.callOnClick()
                }
            }
        } else {
            disable(
                viewWrapper = giftImageWrapper,
                title = title,
                subTitle = name,
                imageView = imageView
            )
            // Clears any listener, so taps on unreached gifts do nothing.
            giftWrapper.setOnClickListener(null)
        }
    }

    /**
     * Shared by tile taps and removeGift. The request is sent only when the fragment is attached
     * and the context yields a lifecycle scope.
     */
    private fun addOrRemove(
        currentSelected: String?,
        selected: String?,
        callbackOnError: () -> Boolean
    ) {
        if (cartFragment.isAttached()) {
            cartFragment.loadingAnim(true)
            context.getLifecycleScopeOrNull()?.also {
                val lifecycleScope = it
                lifecycleScope.launch(
                    context = Dispatchers.IO
                ) {
                    // The repository call runs on the IO dispatcher. Its result is then handled in
                    // a new coroutine on the main dispatcher, because the loading animation, the
                    // refresh and the dialog all touch views.
                    val giftRepo = GiftCampaignsRepository.getInstance(context)
                    val response = giftRepo.addOrRemoveGift(
                        currentSelected,
                        selected,
                        cartFragment.user
                    )
                    lifecycleScope.launch(
                        context = Dispatchers.Main
                    ) {
                        cartFragment.loadingAnim(false)
                        // On success, the fragment refresh is what brings the new selection into
                        // view; this layout does not change its own tiles.
                        if (response.status.isSuccess) {
                            cartFragment.refresh()
                        } else {
                            // The dialog offers two actions: the first listener dismisses and
                            // refreshes the cart, and the second dismisses and calls
                            // callbackOnError, which is how retry repeats the original request.
                            // The localized ok and retry labels are passed alongside them.
                            ErrorDialogHelper.showErrorDialog(
                                context,
                                null,
                                LocalizationManager.localizeWithArgs("gift_campaign_error_message_adding_removing")
                                    .toString(),
                                DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                    cartFragment.refresh()
                                },
                                LocalizationManager.localizeWithArgs("common_ok").toString(),
                                { dialog, _ ->
                                    dialog.dismiss()
                                    callbackOnError()
                                },
                                LocalizationManager.localizeWithArgs("common_retry").toString(),
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Full-opacity accent styling, used only for the selected achieved gift.
     */
    private fun enable(viewWrapper: ViewGroup, title: AppCompatTextView, subTitle: AppCompatTextView, imageView: AppCompatImageView) {
        viewWrapper.backgroundColor(R.color.colorAccent)
        imageView.alpha = 1f
        title.setTextColor(
            context.getColorWithId(R.color.colorAccent)
        )
        subTitle.setTextColor(
            context.getColorWithId(R.color.black)
        )
    }

    /**
     * Greys out an unreached gift: a steel frame, the image at a quarter opacity and
     * border-coloured text.
     */
    private fun disable(viewWrapper: ViewGroup, title: AppCompatTextView, subTitle: AppCompatTextView, imageView: AppCompatImageView) {
        viewWrapper.backgroundColor(R.color.main_steel)
        imageView.alpha = 0.25f
        title.setTextColor(
            context.getColorWithId(R.color.main_black_border)
        )
        subTitle.setTextColor(
            context.getColorWithId(R.color.main_black_border)
        )
    }

    /**
     * Runs on every rebuild, replacing the previous click listener, and sets the label from the
     * reset expanded flag.
     */
    private fun renderExpandButtonLayout(
        nextSorted: List<List<GiftData>>
    ) {
        binding.buttonExpand.also { wrapper: ButtonLocalizable ->
            wrapper.switchToVisibleOrGone(condition = showExpandButton(nextSorted))
            handleButtonLabelExpandAction()
            wrapper.setOnClickListener {
                // The flag is toggled first, then the section animates and the label is updated.
                // The label therefore reads show less while expanded and show more while
                // collapsed.
                expanded = !expanded
                // expand actions
                handleExpandAction()
                // change label
                handleButtonLabelExpandAction()
            }
        }
    }

    private fun handleButtonLabelExpandAction() {
        binding.buttonExpand.text = if (expanded) {
            LocalizationManager.localizeWithArgs("gift_campaign_show_less").toString()
        } else {
            LocalizationManager.localizeWithArgs("gift_campaign_show_more").toString()
        }
    }

    private fun handleExpandAction() {
        if (expanded) {
            binding.giftsWrapperExpandleLayout.expandWithAnimation()
        } else {
            binding.giftsWrapperExpandleLayout.collapseWithAnimation()
        }
    }

    /**
     * Missing levels or gift lists give an empty list, and null entries are dropped.
     */
    private fun getAllAchievedGifts(giftCampaignData: GiftCampaignData) : List<GiftData>
            = giftCampaignData.currentLevel?.gifts?.filterNotNull() ?: emptyList()

    /**
     * Same null handling as getAllAchievedGifts, applied to the next level.
     */
    private fun getAllNextGifts(giftCampaignData: GiftCampaignData) : List<GiftData>
            = giftCampaignData.nextLevel?.gifts?.filterNotNull() ?: emptyList()

    /**
     * Gives the share of the gap between the two thresholds already covered, given the amount
     * still missing. Example: with start 50, end 100 and 20 still to go, (100 - 50 - 20) / 50 *
     * 100 = 60. A null input, a start not below the end, a negative remaining amount or one larger
     * than the gap all give 0.
     */
    private fun calculateProgress(
        currentAmount: Double?,
        startAmount: Double?,
        endAmount: Double?
    ): Double {
        var result = 0.0
        if (currentAmount != null && startAmount != null && endAmount != null) {
            // startAmount < endAmount && (startAmount <= startAmount + currentAmount <= endAmount)
            if (startAmount < endAmount &&
                ((startAmount <= startAmount + currentAmount) && (startAmount + currentAmount <= endAmount))) {
                // result =
                // endAmount - startAmount   100
                // endAmount - startAmount - currentAmount   xResult
                result = ((endAmount - startAmount - currentAmount) / (endAmount - startAmount))*100
            }
        }
        return result
    }

    private fun showExpandButton(
        nextSorted: List<List<GiftData>>?
    ) : Boolean {
        return (nextSorted?.size ?: 0) > 0
    }

    /**
     * @return true: if layout should be shown
     */
    private fun showGiftLayout(giftCampaignData: GiftCampaignData?): Boolean {
        // The layout is hidden when the data is null or both levels have no gift list or an empty
        // one; a list holding only nulls still counts as non-empty.
        return !(
                ( giftCampaignData == null )
                ||
                (giftCampaignData.currentLevel?.gifts.isNullOrEmpty() &&
                        giftCampaignData.nextLevel?.gifts.isNullOrEmpty()
                        )
                )
    }

    // highest threshold of the current level
    private fun findTemperatureStartAmount(giftCampaignData: GiftCampaignData) : BigDecimal {
        // Example: current gifts at thresholds 30 and 50 give 50. Null gifts compare as 0.0. A
        // missing level, no gifts, or a null threshold on the chosen gift yields 0, and the return
        // inside run exits the function directly.
        return giftCampaignData.currentLevel?.gifts
            ?.maxByOrNull { gift -> gift?.threshold ?: 0.0 }
            ?.threshold
            ?.run { return BigDecimal(this).roundToDigits(2)!! }
            ?:run { return BigDecimal(0.0) }
    }

    // lowest threshold of the next level
    private fun findTemperatureEndAmount(giftCampaignData: GiftCampaignData) : BigDecimal {
        // Example: next-level gifts at 80 and 120 give 80, the end of the bar. Null handling is
        // the same as for the start amount, and a 0 result hides the bar.
        return giftCampaignData.nextLevel?.gifts
            ?.minByOrNull { gift -> gift?.threshold ?: 0.0 }
            ?.threshold
            ?.run { return BigDecimal(this).roundToDigits(2)!! }
            ?: run { return  BigDecimal(0.0) }
    }

    private fun buildExplanation(
        paragraph1: String?,
        paragraph2: String?
    ) : String {
        val spacing = "\n"
        // The subtitle is the two paragraphs on separate lines; Kotlin string concatenation
        // renders a null paragraph as the text null.
        return paragraph1 + spacing + paragraph2
    }
}
