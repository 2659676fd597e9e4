/*
 * Binds a tile group to a large card that shows only the group's first tile, with up to three
 * icons whose opacity halves at each step. Views come from findViews, which searches the root card
 * for every required child and wraps them in an OrderItemBinding. The icon and skeleton lazies
 * cache their lookup, but the overridden title, subtitle, card and skeleton getters repeat the
 * search on each read. Those overrides replace the base holder's views. bind does not call the
 * base bind, so no automatic sliding is scheduled here.
 */
package app.tiles

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import app.R
import app.binding.OrderItemBinding
import app.home.TileList
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.android.material.datepicker.AppClickListener
import eu.galdarex.bgrouplibrary.views.CutCornerView
import modules.AppModules
import images.SkeletonImageListener
import kotlin.math.pow

/**
 * itemView2 must be a CutCornerView holding every child id that findViews requires, or the first
 * lookup throws.
 */
class LargeTileViewHolder(
    override val adapter: TileAdapter,
    private val itemView2: View
) : TileViewHolder(adapter, itemView2) {
    private lateinit var group: TileList
    /**
     * Each lazy runs a full findViews on first access and then keeps the cast view; a missing
     * child or a wrong view type throws at that first access.
     */
    private val skeleton1 by lazy {
        findViews(this).headerLayout as SkeletonLayout
    }
    private val image1 by lazy {
        findViews(this).startIcon as AppCompatImageView
    }
    private val image2 by lazy {
        findViews(this).endIcon as AppCompatImageView
    }
    private val skeleton2 by lazy {
        findViews(this).headerContent as SkeletonLayout
    }
    private val image3 by lazy {
        findViews(this).labelView as AppCompatImageView
    }
    /**
     * bind pairs these by index: image1 with skeleton1 (headerLayout), image2 with skeleton2
     * (headerContent), image3 with skeleton3 (itemsView).
     */
    private val skeleton3 by lazy {
        findViews(this).itemsView as SkeletonLayout
    }

    /**
     * The three icons and their skeletons, by the names TileViewSupplier picks them with.
     */
    val binding by lazy { TileIcons(image1, image2, image3, skeleton1, skeleton2, skeleton3) }

    /**
     * Keeps the three image views in order with their skeletons; binding fills it as image1 to
     * image3, then skeleton1 to skeleton3.
     */
    class TileIcons(
        val tileItemIcon1: AppCompatImageView,
        val tileItemIcon2: AppCompatImageView,
        val tileItemIcon3: AppCompatImageView,
        val skeletonIcon1: SkeletonLayout,
        val skeletonIcon2: SkeletonLayout,
        val skeletonIcon3: SkeletonLayout,
    )

    companion object {
        /**
         * Searches again on every call, with no caching, and returns a new OrderItemBinding whose
         * fields callers cast back to concrete view types.
         */
        private fun findViews(c: LargeTileViewHolder): OrderItemBinding {
            val rootView = c.itemView2
            // The root is cast to CutCornerView and passed for both card arguments, so a root of
            // another type throws ClassCastException.
            val cutCornerView = rootView as CutCornerView
            // Every required child follows this pattern: search below the root by id, and if
            // nothing is found throw NullPointerException with the id's resource name.
            val guidelineStart = BaseDecoder.findDescendantView(rootView, R.id.guidelineStart) as Guideline?
            if (guidelineStart == null) {
                val missingId = rootView.resources.getResourceName(R.id.guidelineStart)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val guidelineEnd = BaseDecoder.findDescendantView(rootView, R.id.guidelineEnd) as Guideline?
            if (guidelineEnd == null) {
                val missingId = rootView.resources.getResourceName(R.id.guidelineEnd)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val iconView = BaseDecoder.findDescendantView(rootView, R.id.iconView) as AppCompatImageView?
            if (iconView == null) {
                val missingId = rootView.resources.getResourceName(R.id.iconView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }


            val skeletonImage1 = BaseDecoder.findDescendantView(rootView, R.id.skeletonImage1) as SkeletonLayout?
            if (skeletonImage1 == null) {
                val missingId = rootView.resources.getResourceName(R.id.skeletonImage1)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val skeletonImage2 = BaseDecoder.findDescendantView(rootView, R.id.skeletonImage2) as SkeletonLayout?
            if (skeletonImage2 == null) {
                val missingId = rootView.resources.getResourceName(R.id.skeletonImage2)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val skeletonImage3 = BaseDecoder.findDescendantView(rootView, R.id.skeletonImage3) as SkeletonLayout?
            if (skeletonImage3 == null) {
                val missingId = rootView.resources.getResourceName(R.id.skeletonImage3)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val skeletonSubtitle = BaseDecoder.findDescendantView(rootView, R.id.skeletonSubtitle) as SkeletonLayout?
            if (skeletonSubtitle == null) {
                val missingId = rootView.resources.getResourceName(R.id.skeletonSubtitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val skeletonTitle = BaseDecoder.findDescendantView(rootView, R.id.skeletonTitle) as SkeletonLayout?
            if (skeletonTitle == null) {
                val missingId = rootView.resources.getResourceName(R.id.skeletonTitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tileItemContentSubtitle =
                BaseDecoder.findDescendantView(rootView, R.id.tileItemContentSubtitle) as AppCompatTextView?
            if (tileItemContentSubtitle == null) {
                val missingId = rootView.resources.getResourceName(R.id.tileItemContentSubtitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tileItemImage1 = BaseDecoder.findDescendantView(rootView, R.id.tileItemImage1) as AppCompatImageView?
            if (tileItemImage1 == null) {
                val missingId = rootView.resources.getResourceName(R.id.tileItemImage1)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tileItemImage2 = BaseDecoder.findDescendantView(rootView, R.id.tileItemImage2) as AppCompatImageView?
            if (tileItemImage2 == null) {
                val missingId = rootView.resources.getResourceName(R.id.tileItemImage2)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tileItemImage3 = BaseDecoder.findDescendantView(rootView, R.id.tileItemImage3) as AppCompatImageView?
            if (tileItemImage3 == null) {
                val missingId = rootView.resources.getResourceName(R.id.tileItemImage3)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tileItemSeparator1 = BaseDecoder.findDescendantView(rootView, R.id.tileItemSeparator1) as View?
            if (tileItemSeparator1 == null) {
                val missingId = rootView.resources.getResourceName(R.id.tileItemSeparator1)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tileItemSeparator2 = BaseDecoder.findDescendantView(rootView, R.id.tileItemSeparator2) as View?
            if (tileItemSeparator2 == null) {
                val missingId = rootView.resources.getResourceName(R.id.tileItemSeparator2)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tileItemTitle = BaseDecoder.findDescendantView(rootView, R.id.tileItemTitle) as AppCompatTextView?
            if (tileItemTitle == null) {
                val missingId = rootView.resources.getResourceName(R.id.tileItemTitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // The arguments are positional, so their order must match the OrderItemBinding
            // constructor, because the getters read views back by field name.
            return OrderItemBinding(
                cutCornerView,
                cutCornerView,
                skeletonImage1,
                skeletonImage2,
                skeletonImage3,
                skeletonTitle,
                tileItemContentSubtitle,
                tileItemImage1,
                tileItemImage2,
                tileItemImage3,
                tileItemSeparator1,
                tileItemSeparator2,
                tileItemTitle,
                2
            )
        }
    }

    /**
     * These getters have no cache, so each read of the card, title, subtitle or title skeleton
     * reruns every lookup in findViews.
     */
    override val cutCornerView: CutCornerView
        get() = findViews(this).cardView as CutCornerView

    override val titleView: AppCompatTextView
        get() = findViews(this).scrollContainer as AppCompatTextView

    override val subtitleView: AppCompatTextView
        get() = findViews(this).titleView as AppCompatTextView

    override val titleSkeleton: SkeletonLayout
        get() = findViews(this).itemsLayout as SkeletonLayout

    /**
     * Shows a loading state for a selected item and otherwise the group's first tile; the corner
     * flag at the end is set in both cases.
     */
    override fun bind(item: TileGroupItem) {
        // setTextAppearance can apply a typeface from the style, so the explicit sans-serif
        // typeface comes after it to take effect.
        subtitleView.setTextAppearance(R.style.TextAppearance_App_TextBody1)
        subtitleView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        group = item.tileGroup
        // A selected item shows only the title skeleton and has no click listener, so a loading
        // tile can't be tapped.
        if (item.selected) {
            titleSkeleton.showSkeleton()
            itemView2.setOnClickListener(null)
        } else {
            // An empty group skips texts and icons but still hides the title skeleton and gets a
            // click listener below.
            if (group.count != 0) {
                val tile = group.getTile(0)
                titleView.text = tile.title
                subtitleView.text = tile.subtitle
                run {
                    val infos =
                        listOf(Pair(image1, skeleton1), Pair(image2, skeleton2), Pair(image3, skeleton3))
                    // The icon index picks the image slot, so tile.icons must hold at most three
                    // entries, each castable to String; index 3 would fall outside infos.
                    tile.icons?.forEachIndexed { index, icon ->
                        val url = icon as String
                        val imageInfo = infos[index]
                        val imageView = imageInfo.first
                        val skeletonLayout = imageInfo.second
                        // Each further image is drawn at half the opacity of the previous one
                        val alpha = 1.0f / 2.0.pow(index.toDouble()).toFloat()
                        // The skeleton is shown before the load starts, and the listener is handed
                        // that same skeleton layout.
                        skeletonLayout.showSkeleton()
                        imageView.alpha = alpha
                        // A new Lazy is made per icon and read at once, so the retriever
                        // initializer runs once for each icon.
                        val retriever = lazy(AppModules.requestManagerRetriever)
                        val context = imageView.context
                        // The icon string goes through toAbsoluteUrl before loading into the image
                        // view with the listener attached.
                        retriever.value.get(context).load(AppUtils.toAbsoluteUrl(url)).listener(
                            SkeletonImageListener(
                                skeletonLayout, 1
                            )
                        ).into(imageView)
                    }
                }

            }
            // Runs even for an empty group, so the title skeleton is hidden whenever the item
            // isn't selected.
            titleSkeleton.showOriginal()
            itemView2.setOnClickListener(
                AppClickListener(this, 17)
            )
        }
        // Assigned on every bind and true only at adapter position 1, so a recycled holder at
        // another position has the flag cleared.
        cutCornerView.topRight = bindingAdapterPosition == 1
    }
}
