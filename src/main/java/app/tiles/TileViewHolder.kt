/*
 * Binds a tile group to a card that shows one tile at a time and, for groups of more than one
 * tile, schedules a move to the next tile after three seconds. bind restarts the position when a
 * different group instance arrives, then chooses between the loading skeletons and the real
 * content and posts autoSlideRunnable on the adapter's main handler. That runnable advances
 * currentIndex and calls showTile, which picks the tile by modulo and fills the views. Views come
 * from findViews through lazies that cache each lookup, and subclasses can override the open view
 * properties to redirect bind and showTile.
 */
package app.tiles

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import app.R
import app.binding.OrderItemBinding
import app.home.TileList
import app.ui.common.DensityUtils
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.utils.drawables.BadgeDrawable
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.android.material.datepicker.AppClickListener
import eu.galdarex.bgrouplibrary.views.CutCornerView
import java.util.Locale
import tasks.TileViewHolderRunnable

/**
 * The root view must be a CutCornerView containing every child id that findViews requires; adapter
 * supplies the handler used for sliding.
 */
open class TileViewHolder(
    open val adapter: TileAdapter,
    private val tileView: View
) : ItemViewHolder(tileView) {

    /**
     * Only increases while one group stays bound and is reset to 0 when another group is bound;
     * showTile brings it into range with the modulo.
     */
    private var currentIndex = 0
    /**
     * Compared by identity in bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var group: TileList


    companion object {
        /**
         * Searches the whole subtree on every call and throws NullPointerException naming the
         * first missing id; the root is cast to CutCornerView and used for both card arguments.
         */
        private fun findViews(c: TileViewHolder): OrderItemBinding {
            val rootView = c.tileView

            val guideline = BaseDecoder.findDescendantView(rootView, R.id.contentGuideline) as Guideline?
            if (guideline == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.contentGuideline)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val cutCornerView = rootView as CutCornerView
            val iconView = BaseDecoder.findDescendantView(rootView, R.id.iconView) as AppCompatImageView?
            if (iconView == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.iconView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val skeletonContentTitle =
                BaseDecoder.findDescendantView(rootView, R.id.skeletonContentTitle) as SkeletonLayout?
            if (skeletonContentTitle == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.skeletonContentTitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val skeletonIcon = BaseDecoder.findDescendantView(rootView, R.id.skeletonIcon) as SkeletonLayout?
            if (skeletonIcon == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.skeletonIcon)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val skeletonSubtitle = BaseDecoder.findDescendantView(rootView, R.id.skeletonSubtitle) as SkeletonLayout?
            if (skeletonSubtitle == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.skeletonSubtitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val skeletonTitle = BaseDecoder.findDescendantView(rootView, R.id.skeletonTitle) as SkeletonLayout?
            if (skeletonTitle == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.skeletonTitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tileItemContentSubtitle =
                BaseDecoder.findDescendantView(rootView, R.id.tileItemContentSubtitle) as AppCompatTextView?
            if (tileItemContentSubtitle == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.tileItemContentSubtitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tileItemContentTitle =
                BaseDecoder.findDescendantView(rootView, R.id.tileItemContentTitle) as AppCompatTextView?
            if (tileItemContentTitle == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.tileItemContentTitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tileItemIcon = BaseDecoder.findDescendantView(rootView, R.id.tileItemIcon) as AppCompatImageView?
            if (tileItemIcon == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.tileItemIcon)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tileItemSeparator1 = BaseDecoder.findDescendantView(rootView, R.id.tileItemSeparator1) as View?
            if (tileItemSeparator1 == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.tileItemSeparator1)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tileItemSeparator2 = BaseDecoder.findDescendantView(rootView, R.id.tileItemSeparator2) as View?
            if (tileItemSeparator2 == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.tileItemSeparator2)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tileItemTitle = BaseDecoder.findDescendantView(rootView, R.id.tileItemTitle) as AppCompatTextView?
            if (tileItemTitle == null) {
                val missingId =
                    rootView.resources.getResourceName(R.id.tileItemTitle)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // The arguments are positional, so their order must match the OrderItemBinding
            // constructor, because the lazies read views back by field name.
            return OrderItemBinding(
                cutCornerView,
                cutCornerView,
                iconView,
                skeletonContentTitle,
                skeletonIcon,
                skeletonSubtitle,
                skeletonTitle,
                tileItemContentSubtitle,
                tileItemContentTitle,
                tileItemIcon,
                tileItemSeparator1,
                tileItemSeparator2,
                tileItemTitle,
                1
            )
        }
    }

    /**
     * Held in one field so removeCallbacks can match the same instance that postDelayed queued.
     */
    private val autoSlideRunnable = Runnable {
        currentIndex++
        showTile()
    }

    /**
     * Each lazy calls findViews separately, so the first read of each view repeats the full
     * search; after that the cast view is cached.
     */
    protected open val titleView: AppCompatTextView by lazy {
        findViews(this).scrollContainer as AppCompatTextView
    }

    private val contentTitleView: AppCompatTextView by lazy {
        findViews(this).endIcon as AppCompatTextView
    }

    protected open val subtitleView: AppCompatTextView by lazy {
        findViews(this).startIcon as AppCompatTextView
    }

    protected open val cutCornerView: CutCornerView by lazy {
        findViews(this).cardView as CutCornerView
    }

    protected val badgeView: ImageView by lazy {
        findViews(this).headerLayout as AppCompatImageView
    }

    private val iconSkeleton: SkeletonLayout by lazy {
        findViews(this).itemsView as SkeletonLayout
    }

    private val iconView: AppCompatImageView by lazy {
        findViews(this).labelView as AppCompatImageView
    }


    protected open val titleSkeleton: SkeletonLayout by lazy {
        findViews(this).titleView as SkeletonLayout
    }

    private val contentSkeleton: SkeletonLayout by lazy {
        findViews(this).headerContent as SkeletonLayout
    }

    private val subtitleSkeleton: SkeletonLayout by lazy {
        findViews(this).itemsLayout as SkeletonLayout
    }

    /**
     * Applies text styles, then shows either skeletons for a selected item or the current tile
     * with sliding, and finally sets the corner flag.
     */
    open fun bind(item: TileGroupItem) {
        // setTextAppearance can apply a typeface from the style, so the sans-serif typeface on the
        // subtitle is set afterwards to take effect.
        contentTitleView.setTextAppearance(R.style.TextAppearance_App_TextBody2)
        subtitleView.setTextAppearance(R.style.TextAppearance_App_TextBody1)
        subtitleView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        // This is an identity check: an equal but separate TileList instance still restarts at the
        // first tile, while rebinding the same instance at index 5 stays at 5.
        if (!this::group.isInitialized || group !== item.tileGroup) {
            currentIndex = 0
        }
        group = item.tileGroup
        // A selected item shows all four skeletons and takes no clicks.
        if (item.selected) {
            iconSkeleton.showSkeleton()
            titleSkeleton.showSkeleton()
            contentSkeleton.showSkeleton()
            subtitleSkeleton.showSkeleton()
            tileView.setOnClickListener(null)
        } else {
            // showTile runs before the handler work, so the current tile appears at once rather
            // than after the delay.
            showTile()

            // Removing before posting leaves at most one pending slide per holder and restarts the
            // 3000 ms wait on every bind. With one tile or none, any pending slide is cancelled,
            // and with a null mainHandler nothing is scheduled.
            if (group.count > 1) {
                adapter.mainHandler?.removeCallbacks(autoSlideRunnable)
                adapter.mainHandler?.postDelayed(autoSlideRunnable, 3000)
            } else {
                adapter.mainHandler?.removeCallbacks(autoSlideRunnable)
            }
            iconSkeleton.showOriginal()
            titleSkeleton.showOriginal()
            contentSkeleton.showOriginal()
            subtitleSkeleton.showOriginal()
            tileView.setOnClickListener(
                AppClickListener(this, 18)
            )
        }
        // Set on every bind, so a recycled holder loses the flag when it is bound at any position
        // other than 1.
        cutCornerView.topRight = bindingAdapterPosition == 1
    }

    /**
     * Callers must set group first; both bind and autoSlideRunnable do so.
     */
    protected fun showTile() {
        // Returning here also keeps the modulo below from dividing by zero.
        if (group.count == 0) {
            return
        }
        // Example: with 3 tiles and currentIndex 7, the holder shows tile 7 % 3 = 1, the second
        // tile.
        val tile = group.getTile(currentIndex % group.count)
        // The group's columnCount is used directly as a drawable resource id, and the icon shows
        // only while the group is enabled.
        iconView.setImageResource(group.columnCount)
        iconView.isVisible = group.enabled
        titleView.text = tile.title
        contentTitleView.text = tile.contentTitle
        subtitleView.text = tile.subtitle

        // View.post queues this on the UI thread to run after the current work, once the new title
        // text is set.
        titleView.post(
            TileViewHolderRunnable(this, 7)
        )

        // Group 115 shows its texts in the secondary colour
        if (group.columns == 115) {
            contentTitleView.setTextColor(
                tileView.resources.getColor(
                    R.color.text_secondary,
                    null
                )
            )
            subtitleView.setTextColor(
                tileView.resources.getColor(
                    R.color.text_secondary,
                    null
                )
            )
        }
        // The badge view ends every showTile hidden.
        badgeView.isVisible = false
        BadgeDrawable(
            itemView.context,
            String.format(Locale.getDefault(), "%d", 0),
            DensityUtils.dpToPx(tileView.context, 6f).toInt(),
            DensityUtils.dpToPx(tileView.context, 12f),
            R.color.pressed,
            R.color.surface1
        )
        badgeView.isVisible = false
    }
}
