/*
 * Feeds a RecyclerView with the rows of a chemical risk assessment detail screen: a header with a
 * risk indicator, titles, title/subtitle pairs, accept/decline icon rows, product rows and a
 * three-way chooser. Each row is one of the list item classes defined below. getItemViewType maps
 * the item's class to a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the item back and binds it. The chooser row shares selection state with
 * the adapter through currentSelected, which decides whether the chooser paints the current choice
 * or the item's initial one. It reports taps only through the item's selected callback.
 */
package eu.galdarex.bgrouplibrary.activities.chemical

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvitro.mobile.lib.commerce.data.chemical.CmPersonalProtectiveProduct
import com.calvitro.mobile.lib.commerce.data.chemical.Product
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.extensions.android.backgroundTint
import eu.galdarex.bgrouplibrary.extensions.android.getColorWithId
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import eu.galdarex.bgrouplibrary.extensions.kotlin.httpsUrl
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.chemical.RiskIndicatorView
import eu.galdarex.bgrouplibrary.views.chemical.Size

/**
 * Public view type codes. They hold the same values as the private codes below, which are the ones
 * this adapter actually returns and switches on, so a caller comparing a view type against these
 * constants sees matching numbers; keep both sets in step.
 */
const val RISK_ASSESSMENT_DETAIL_HEADER_ITEM = 100
const val RISK_ASSESSMENT_DETAIL_TITLE_ITEM = 101
const val RISK_ASSESSMENT_DETAIL_TITLE_SUBTITLE_ITEM = 102
const val RISK_ASSESSMENT_DETAIL_TEXT_ICON_ITEM = 103
const val RISK_ASSESSMENT_DETAIL_PROTECTIVE_PRODUCT_ITEM = 104
const val RISK_ASSESSMENT_DETAIL_PRODUCT_ITEM = 105
const val RISK_ASSESSMENT_DETAIL_PROTECTIVE_PRODUCT_CHOOSER_ITEM = 106

/**
 * Private view type codes used by getItemViewType and onCreateViewHolder; each must differ from
 * the others or two row kinds would get the same holder.
 */
private const val headerRiskItem = 100
private const val titleItem = 101
private const val titleSubTitleItem = 102
private const val textIconItem = 103
private const val protectiveProductItem = 104
private const val productItem = 105
private const val protectiveProductChooserItem = 106

/**
 * Adapter for the risk assessment detail list; any item class it does not recognise falls through
 * to GenericAdapter for view type, holder creation and binding.
 */
class ChemicalRiskAssessmentDetailAdapter() : GenericAdapter() {

    /**
     * Written only by ProtectiveProductChooserItemViewHolder, which copies the chooser item's
     * initialSelected here when it binds while currentSelected is still null.
     */
    private var initialSelected: ORDER? = null
    /**
     * Option the chooser currently shows as chosen. While null, the chooser paints the item's
     * initialSelected and applies disabled styling; once set, it paints this value instead.
     * Nothing in this file assigns it, and a tap only calls the item's selected callback, so the
     * highlight moves only when this is set and the row is bound again.
     */
    var currentSelected: ORDER? = null

    /**
     * Picks the bind by holder class and casts the item at the same position to the class that
     * holder expects. getItemViewType and onCreateViewHolder keep item and holder paired, so a
     * mismatch between them would surface here as a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is HeaderRiskItemViewHolder -> holder.bind(mData[position] as HeaderRiskItem)
            holder is TitleSubtitleItemViewHolder -> holder.bind(mData[position] as TitleSubTitleItem)
            holder is TextIconItemViewHolder -> holder.bind(mData[position] as TextIconItem)
            holder is TitleItemViewHolder -> holder.bind(mData[position] as TitleItem)
            // Tested before ProductItemViewHolder, its superclass, so protective rows go through
            // the protective bind overload.
            holder is ProtectiveProductItemViewHolder -> holder.bind(mData[position] as ProtectiveProductItem)
            holder is ProductItemViewHolder -> holder.bind(mData[position] as ProductItem)
            holder is ProtectiveProductChooserItemViewHolder -> holder.bind(mData[position] as ProtectiveProductChooserItem)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Order matters: TitleSubTitleItem and TextIconItem extend TitleItem, and
     * ProtectiveProductItem extends ProductItem, so each subclass is tested before its parent.
     * Moving TitleItem up, for example, would give a TextIconItem the plain title type and bind it
     * without its icon.
     */
    override fun getItemViewType(position: Int): Int =
            when {
                mData[position] is HeaderRiskItem -> headerRiskItem
                mData[position] is TitleSubTitleItem -> titleSubTitleItem
                mData[position] is TextIconItem -> textIconItem
                mData[position] is ProtectiveProductItem -> protectiveProductItem
                mData[position] is ProductItem -> productItem
                mData[position] is ProtectiveProductChooserItem -> protectiveProductChooserItem
                mData[position] is TitleItem -> titleItem
                else -> super.getItemViewType(position)
            }

    /**
     * Protective and plain product rows inflate the same product layout and differ only in holder
     * class; unknown view types are created by GenericAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                headerRiskItem -> HeaderRiskItemViewHolder(parent.context.layoutInflater().inflate(R.layout.chemical_risk_assessment_detail_header_item, parent, false))
                titleSubTitleItem -> TitleSubtitleItemViewHolder(parent.context.layoutInflater().inflate(R.layout.chemical_risk_assessment_detail_title_subtitle_item, parent, false))
                textIconItem -> TextIconItemViewHolder(parent.context.layoutInflater().inflate(R.layout.chemical_risk_assessment_detail_text_icon_item, parent, false))
                protectiveProductItem -> ProtectiveProductItemViewHolder(parent.context.layoutInflater().inflate(R.layout.chemical_risk_assessment_detail_product_item, parent, false))
                productItem -> ProductItemViewHolder(parent.context.layoutInflater().inflate(R.layout.chemical_risk_assessment_detail_product_item, parent, false))
                protectiveProductChooserItem -> ProtectiveProductChooserItemViewHolder(parent.context.layoutInflater().inflate(R.layout.chemical_risk_assessment_protective_chooser_item, parent, false))
                titleItem -> TitleItemViewHolder(parent.context.layoutInflater().inflate(R.layout.chemical_risk_assessment_detail_title_item, parent, false))
                else -> super.onCreateViewHolder(parent, viewType)
            }

    /** unused */
    override fun onButtonClicked(id: String?) {}

    class HeaderRiskItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTitle) }
        private val riskIndicatorContainer by lazy { itemView.findViewById<RiskIndicatorView>(R.id.riskIndicatorContainer) }

        /**
         * Views are looked up lazily on first bind and then cached for the holder's life. A null
         * item clears the title and passes null to setIndicator; the indicator always uses the
         * MINI size.
         */
        fun bind(headerRiskItem: HeaderRiskItem?) {
            title.text = headerRiskItem?.title
            riskIndicatorContainer.setIndicator(headerRiskItem?.riskIndicator, Size.MINI)
        }
    }

    class TitleSubtitleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title by lazy { itemView.findViewById<AppCompatTextView>(R.id.title) }
        private val subTitle by lazy { itemView.findViewById<AppCompatTextView>(R.id.subTitle) }

        fun bind(titleSubTitleItem: TitleSubTitleItem?) {
            title.text = titleSubTitleItem?.title
            subTitle.text = titleSubTitleItem?.subTitle
        }
    }

    class TextIconItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title by lazy { itemView.findViewById<AppCompatTextView>(R.id.title) }
        private val iconWrapper by lazy { itemView.findViewById<ViewGroup>(R.id.iconWrapper) }
        private val icon by lazy { itemView.findViewById<AppCompatImageView>(R.id.icon) }

        /**
         * The wrapper is tinted accent, the icon gets the accept drawable when the item is active
         * and the decline drawable otherwise, including for a null item, and the icon background
         * is then tinted white.
         */
        fun bind(textIconItem: TextIconItem?) {
            title.text = textIconItem?.title
            backgroundTint(iconWrapper, R.color.colorAccent)
            icon.setBackgroundResource(if (isActive(textIconItem)) R.drawable.ic_icon_accept else R.drawable.ic_icon_decline)
            backgroundTint(icon, R.color.white)
        }

        private fun isActive(textIconItem: TextIconItem?) = textIconItem != null && textIconItem.active
    }

    class TitleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTitle) }

        fun bind(titleItem: TitleItem?) {
            title.text = titleItem?.title
        }
    }

    /**
     * Open so the protective row holder can reuse it. Shows the display article number as title,
     * the article title as subtitle and the preview picture through its https url, loaded with
     * Glide tied to the item view's context.
     */
    open class ProductItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title by lazy { itemView.findViewById<AppCompatTextView>(R.id.title) }
        private val subtitle by lazy { itemView.findViewById<AppCompatTextView>(R.id.subtitle) }
        private val image by lazy { itemView.findViewById<ThumbnailView>(R.id.image) }

        /**
         * With a null item or a null product nothing is touched, so a recycled holder keeps the
         * texts and image of the row it showed before. A product without previewPicture passes a
         * null url to loadUrl.
         */
        fun bind(productItem: ProductItem?) {
            val product = productItem?.product
            if (product != null) {
                title.text = product.articleNumberDisplay
                subtitle.text = product.articleTitle
                image.loadUrl(Glide.with(itemView.context), product.previewPicture?.httpsUrl())
            }
        }
    }

    /**
     * Adds no views or behavior; its bind overload forwards to ProductItemViewHolder.bind, which
     * reads the product as a plain Product.
     */
    class ProtectiveProductItemViewHolder(itemView: View) : ProductItemViewHolder(itemView) {

        fun bind(protectiveProductItem: ProtectiveProductItem?) {
            super.bind(protectiveProductItem)
        }
    }

    /**
     * Three-option chooser row: ORDER.ONE drives the protective option, ORDER.TWO first aid and
     * ORDER.THREE waste, each made of a wrapper, an image, a text and a border.
     */
    class ProtectiveProductChooserItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val firstAidWrapper by lazy { itemView.findViewById<ViewGroup>(R.id.firstAidWrapper) }
        private val protectiveWrapper by lazy { itemView.findViewById<ViewGroup>(R.id.protectiveWrapper) }
        private val wasteWrapper by lazy { itemView.findViewById<ViewGroup>(R.id.wasteWrapper) }
        private val firstAidImage by lazy { itemView.findViewById<AppCompatImageView>(R.id.firstAidImage) }
        private val protectiveImage by lazy { itemView.findViewById<AppCompatImageView>(R.id.protectiveImage) }
        private val wasteImage by lazy { itemView.findViewById<AppCompatImageView>(R.id.wasteImage) }
        private val firstAidText by lazy { itemView.findViewById<AppCompatTextView>(R.id.firstAidText) }
        private val protectiveText by lazy { itemView.findViewById<AppCompatTextView>(R.id.protectiveText) }
        private val wasteText by lazy { itemView.findViewById<AppCompatTextView>(R.id.wasteText) }
        private val firstAidBorder by lazy { itemView.findViewById<ViewGroup>(R.id.firstAidBorder) }
        private val protectiveBorder by lazy { itemView.findViewById<ViewGroup>(R.id.protectiveBorder) }
        private val wasteBorder by lazy { itemView.findViewById<ViewGroup>(R.id.wasteBorder) }

        /**
         * Color resource ids, not resolved colors: text colors resolve them through
         * getColorWithId, and backgrounds receive the ids through backgroundTint.
         */
        private val colorDisabled = R.color.main_steel
        private val colorWhite = R.color.white
        private val colorAccent = R.color.colorAccent

        /**
         * Labels are localized on every bind. With adapter.currentSelected set, that option is
         * highlighted and the other two are unselected according to their own enabled flag; the
         * selected option stays highlighted even if its own flag is false. Otherwise the item's
         * initialSelected is used. Both paths end by rewiring the click listeners, and a null item
         * leaves the row untouched.
         */
        fun bind(protectiveProductChooserItem: ProtectiveProductChooserItem?) {
            if (protectiveProductChooserItem != null) {

                firstAidText.text = LocalizationManager.localizeWithArgs("chemical_riskassessment_details_header_supportive_products_first_aid").toString()
                protectiveText.text = LocalizationManager.localizeWithArgs("chemical_riskassessment_details_header_supportive_products_protective").toString()
                wasteText.text = LocalizationManager.localizeWithArgs("chemical_riskassessment_details_header_supportive_products_waste").toString()

                if (protectiveProductChooserItem.adapter.currentSelected != null) {

                    // Maps the enum to 1, 2 or 3, so the else branch below stands for ORDER.THREE.
                    // Example: currentSelected = TWO gives 2, so first aid is highlighted while
                    // protective and waste are painted from enabled[ONE] and enabled[THREE].
                    when (protectiveProductChooserItem.adapter.currentSelected?.let {
                        when (it) {
                            ORDER.ONE -> 1
                            ORDER.TWO -> 2
                            ORDER.THREE -> 3
                        }
                    }) {
                        1 -> {
                            highlight(protectiveWrapper, protectiveText, protectiveImage, protectiveBorder)
                            unSelect(firstAidWrapper, firstAidText, firstAidImage, firstAidBorder, protectiveProductChooserItem.enabled[ORDER.TWO] ?: false)
                            unSelect(wasteWrapper, wasteText, wasteImage, wasteBorder, protectiveProductChooserItem.enabled[ORDER.THREE] ?: false)
                        }
                        2 -> {
                            highlight(firstAidWrapper, firstAidText, firstAidImage, firstAidBorder)
                            unSelect(protectiveWrapper, protectiveText, protectiveImage, protectiveBorder, protectiveProductChooserItem.enabled[ORDER.ONE] ?: false)
                            unSelect(wasteWrapper, wasteText, wasteImage, wasteBorder, protectiveProductChooserItem.enabled[ORDER.THREE] ?: false)
                        }
                        else -> {
                            highlight(wasteWrapper, wasteText, wasteImage, wasteBorder)
                            unSelect(protectiveWrapper, protectiveText, protectiveImage, protectiveBorder, protectiveProductChooserItem.enabled[ORDER.ONE] ?: false)
                            unSelect(firstAidWrapper, firstAidText, firstAidImage, firstAidBorder, protectiveProductChooserItem.enabled[ORDER.TWO] ?: false)
                        }
                    }

                    initOnClickListener(protectiveProductChooserItem)

                } else {

                    // Also stored on the adapter; with several chooser rows, the adapter keeps the
                    // value from the row bound last.
                    val initialSelected = protectiveProductChooserItem.initialSelected
                    protectiveProductChooserItem.adapter.initialSelected = initialSelected
                    val enabled = protectiveProductChooserItem.enabled

                    // All three options are first reset to their unselected look, so no highlight
                    // from a recycled row survives before the initial choice is painted.
                    unSelect(protectiveWrapper, protectiveText, protectiveImage, protectiveBorder, protectiveProductChooserItem.enabled[ORDER.ONE] ?: false)
                    unSelect(firstAidWrapper, firstAidText, firstAidImage, firstAidBorder, protectiveProductChooserItem.enabled[ORDER.TWO] ?: false)
                    unSelect(wasteWrapper, wasteText, wasteImage, wasteBorder, protectiveProductChooserItem.enabled[ORDER.THREE] ?: false)

                    // A null initialSelected matches no branch, which leaves all three options
                    // unselected.
                    when (initialSelected?.let {
                        when (it) {
                            ORDER.ONE -> 1
                            ORDER.TWO -> 2
                            ORDER.THREE -> 3
                        }
                    }) {
                        1 -> {
                            highlight(protectiveWrapper, protectiveText, protectiveImage, protectiveBorder)
                        }
                        2 -> {
                            highlight(firstAidWrapper, firstAidText, firstAidImage, firstAidBorder)
                        }
                        3 -> {
                            highlight(wasteWrapper, wasteText, wasteImage, wasteBorder)
                        }
                    }

                    // The index is the ORDER ordinal. Index 0 disables protective, 1 first aid
                    // and 2 waste. An ORDER missing from the enabled map counts as disabled.
                    for ((index, order) in ORDER.values().withIndex()) {
                        // This pass runs after highlighting, so a disabled initial choice ends up
                        // grey. Example: initialSelected = TWO with enabled = {ONE: true, TWO:
                        // false} highlights first aid, then disables it and also waste, which has
                        // no entry; only protective stays selectable with an accent border.
                        if (!(enabled[order] ?: false)) {
                            when (index) {
                                0 -> disable(protectiveWrapper, protectiveText, protectiveImage, protectiveBorder)
                                1 -> disable(firstAidWrapper, firstAidText, firstAidImage, firstAidBorder)
                                2 -> disable(wasteWrapper, wasteText, wasteImage, wasteBorder)
                            }
                        }
                    }

                    initOnClickListener(protectiveProductChooserItem)
                }
            }
        }

        /**
         * Each option is wired with the same enabled flag used for its colors, defaulting to false
         * when the map has no entry for that ORDER.
         */
        private fun initOnClickListener(item: ProtectiveProductChooserItem) {
            setClickListener(item, protectiveWrapper, item.enabled[ORDER.ONE] ?: false, ORDER.ONE)
            setClickListener(item, firstAidWrapper, item.enabled[ORDER.TWO] ?: false, ORDER.TWO)
            setClickListener(item, wasteWrapper, item.enabled[ORDER.THREE] ?: false, ORDER.THREE)
        }

        /**
         * The listener is attached even to disabled options. Because setOnClickListener makes a
         * view clickable, setClickable and setEnabled must run after it to switch a disabled
         * option back off. A tap only invokes the item's selected callback with the option's
         * ORDER.
         */
        private fun setClickListener(protectiveProductChooserItem: ProtectiveProductChooserItem,
                                     viewGroup: ViewGroup,
                                     isEnabled: Boolean,order: ORDER) {
            viewGroup.apply {
                setOnClickListener { protectiveProductChooserItem.selected(order) }
                setClickable(isEnabled)
                setEnabled(isEnabled)
            }
        }

        /**
         * Selected look: accent wrapper and border, white text and white icon tint.
         */
        private fun highlight(wrapper: ViewGroup, text: AppCompatTextView, view: AppCompatImageView, border: ViewGroup) {
            backgroundTint(wrapper, colorAccent)
            backgroundTint(border, colorAccent)
            text.setTextColor(text.context.getColorWithId(colorWhite))
            backgroundTint(view, colorWhite)
        }

        /**
         * Unselected look: always a white wrapper, then an accent border, text and icon when
         * enabled, steel ones when not. The disabled branch paints exactly what disable paints.
         */
        private fun unSelect(wrapper: ViewGroup, text: AppCompatTextView, view: AppCompatImageView, border: ViewGroup, isEnabled: Boolean) {
            if (isEnabled) {
                backgroundTint(wrapper, colorWhite)
                backgroundTint(border, colorAccent)
                text.setTextColor(text.context.getColorWithId(colorAccent))
                backgroundTint(view, colorAccent)
            } else {
                backgroundTint(wrapper, colorWhite)
                backgroundTint(border, colorDisabled)
                text.setTextColor(text.context.getColorWithId(colorDisabled))
                backgroundTint(view, colorDisabled)
            }
        }

        private fun disable(wrapper: ViewGroup, text: AppCompatTextView, view: AppCompatImageView, border: ViewGroup) {
            backgroundTint(wrapper, colorWhite)
            backgroundTint(border, colorDisabled)
            text.setTextColor(text.context.getColorWithId(colorDisabled))
            backgroundTint(view, colorDisabled)
        }
    }

    // region items

    class HeaderRiskItem(id: String?, val title: String?, val riskIndicator: String?) : AbstractListItem(id ?: "0") {
        /**
         * Content equality compares title and id only; riskIndicator is not compared.
         */
        override fun isContentSame(other: ListItem) =
                other is HeaderRiskItem && TextUtils.equals(title, other.title) &&
                        TextUtils.equals(id, other.id)
    }

    /**
     * Base for the title-only, title/subtitle and text/icon rows. A null id is replaced by "0", so
     * rows built without ids all share that id.
     */
    open class TitleItem(id: String?, val title: String?) : AbstractListItem(id ?: "0") {
        override fun isContentSame(other: ListItem) =
                other is TitleItem && TextUtils.equals(title, other.title) &&
                        TextUtils.equals(id, other.id)
    }

    class TitleSubTitleItem(id: String?, title: String?, val subTitle: String?) :
            TitleItem(id, title) {
        override fun isContentSame(other: ListItem): Boolean =
                other is TitleSubTitleItem && super.isContentSame(other) && TextUtils.equals(subTitle, other.subTitle)
    }

    /**
     * The text is stored as the inherited title; active picks the accept or decline icon when
     * bound.
     */
    class TextIconItem(id: String?, text: String?, val active: Boolean) :
            TitleItem(id, text) {
        override fun isContentSame(other: ListItem): Boolean =
                other is TextIconItem && super.isContentSame(other) && active == other.active
    }

    open class ProductItem(id: String?, val product: Product?) : AbstractListItem(id ?: "0") {
        /**
         * Compares article number, display number, preview picture and article title plus id. Two
         * items whose products are both null match whenever their ids do.
         */
        override fun isContentSame(other: ListItem): Boolean =
                other is ProductItem && product?.articleNumber == other.product?.articleNumber
                        && product?.articleNumberDisplay == other.product?.articleNumberDisplay
                        && product?.previewPicture == other.product?.previewPicture
                        && product?.articleTitle == other.product?.articleTitle
                        && TextUtils.equals(id, other.id)
    }

    /**
     * Carries its ORDER and the adapter, but neither binding nor isContentSame reads them.
     */
    class ProtectiveProductItem(
            id: String?,
            product: CmPersonalProtectiveProduct?,
            val order: ORDER,
            val adapter: ChemicalRiskAssessmentDetailAdapter
    ) : ProductItem(id, product) {

        /**
         * Also requires both products to be CmPersonalProtectiveProduct with the same type. Two
         * items with null products therefore never match, unlike plain ProductItem. The
         * constructor accepts only that product class, so the casts hold once the is checks pass.
         */
        override fun isContentSame(other: ListItem): Boolean =
                other is ProtectiveProductItem
                        && super.isContentSame(other)
                        && product is CmPersonalProtectiveProduct
                        && other.product is CmPersonalProtectiveProduct
                        && (product as CmPersonalProtectiveProduct).type == (other.product as CmPersonalProtectiveProduct).type
    }

    /*
    * @initialSelected initial check position
    * @enabled whether each option is selectable
    * @selected callback when new selection happened
    * */
    class ProtectiveProductChooserItem(
            id: String?,
            val initialSelected: ORDER?,
            val enabled: Map<ORDER, Boolean>,
            val adapter: ChemicalRiskAssessmentDetailAdapter,
            val selected: (ORDER) -> Unit
    ) : AbstractListItem(id ?: "0") {
        /**
         * Ignores the adapter, the callback and the adapter's currentSelected. The enabled maps
         * compare entry by entry.
         */
        override fun isContentSame(other: ListItem): Boolean =
                other is ProtectiveProductChooserItem &&
                        TextUtils.equals(id, other.id) &&
                        initialSelected == other.initialSelected &&
                        enabled == other.enabled
    }

    // endregion

    enum class ORDER { ONE, TWO, THREE }
}
