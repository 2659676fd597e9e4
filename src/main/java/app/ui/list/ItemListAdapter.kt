/*
 * Renders a menu in a RecyclerView: each item maps to a numeric view type, which picks both the
 * layout inflated and the binding applied. Spacers, links, separators and footers are static
 * layouts. The app version row shows the version name, the build number and optional info. Every
 * other item is a menu entry with a tinted icon, a title and a count badge. All three overrides
 * depend on the same type codes, so the codes must stay in step.
 */
package app.ui.list


import android.view.View
import eu.galdarex.bgrouplibrary.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.tiles.AdapterCallbacks
import app.tiles.BaseDeliveryModeAdapter
import app.ui.common.DensityUtils
import app.ui.util.BaseDecoder
import androidx.recyclerview.widget.RecyclerView
import drawables.TextDrawable
import graphics.CategoryCacheStore
import app.util2.AppUtils
import java.util.Locale

internal class ItemListAdapter(
    context: Context,
    callbacks: AdapterCallbacks,
) : BaseDeliveryModeAdapter(context, callbacks) {
    /**
     * Type codes: 0 is a menu entry (the default), 1 a spacer, 2 a link, 3 the app version row, 4
     * a separator and 5 the footer.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MenuSpacer -> 1
        is MenuLink -> 2
        is AppVersionItem -> 3
        is MenuSeparator -> 4
        is MenuFooterItem -> 5
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val current = context
        when (viewType) {
            // Spacer, link and separator share a plain holder and differ only in layout, and each
            // gets the default horizontal margins; the footer below is inflated without them.
            1, 2, 4 -> return MenuViewHolder(
                LayoutInflater.from(current).inflate(
                    if (viewType == 1) R.layout.home_item_spacer
                    else if (viewType == 2) R.layout.item_menu_link
                    else R.layout.item_menu_separator,
                    parent,
                    false,
                ).apply { AppUtils.setDefaultHorizontalMargins(this) },
            )

            5 -> return MenuViewHolder(
                LayoutInflater.from(current).inflate(
                    R.layout.item_menu_footer,
                    parent,
                    false,
                ),
            )

            // The version row caches its three text views on the holder so binding needs no
            // lookups.
            3 -> {
                val v = LayoutInflater.from(current)
                    .inflate(R.layout.item_menu_app_version, parent, false)
                AppUtils.setDefaultHorizontalMargins(v)
                return AppVersionViewHolder(v).apply {
                    versionView = v.findViewById(R.id.tvAppItemVersion)
                    buildView = v.findViewById(R.id.tvAppItemBuild)
                    infoView = v.findViewById(R.id.tvAppItemInfo)
                }
            }

            else -> {
                // Each required child is checked in turn, and the first one missing throws a
                // NullPointerException naming its resource. For example, a layout without
                // image_badge fails before image or tvTitle is checked.
                val base = LayoutInflater.from(current).inflate(R.layout.item_menu, parent, false)
                val cls = BaseDecoder.findDescendantView(base, R.id.image_badge) as ImageView?
                if (cls == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            base.resources.getResourceName(R.id.image_badge),
                        )
                    )
                }
                val cls2 = BaseDecoder.findDescendantView(base, R.id.image) as AppCompatImageView?
                if (cls2 == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            base.resources.getResourceName(R.id.image),
                        )
                    )
                }
                val cls3 = BaseDecoder.findDescendantView(base, R.id.tvTitle) as TextView?
                if (cls3 != null) {
                    // The root is cast to ConstraintLayout, so item_menu must have one as its root
                    // or this throws a ClassCastException.
                    val cl = base as ConstraintLayout
                    AppUtils.setDefaultHorizontalMargins(cl)
                    return MenuItemViewHolder(cl).apply {
                        titleView = cl.findViewById(R.id.tvTitle)
                        iconView = cl.findViewById(R.id.image)
                        badgeView = cl.findViewById(R.id.image_badge)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        base.resources.getResourceName(R.id.tvTitle),
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds only while every holder created above is a MenuViewHolder.
        val holder2 = holder as MenuViewHolder
        // Types 1, 2, 4 and 5 have no data to bind, so only the version row and menu entries are
        // filled in.
        if (getItemViewType(position) != 1 &&
            getItemViewType(position) != 2 &&
            getItemViewType(position) != 4 &&
            getItemViewType(position) != 5
        ) {
            val type = getItemViewType(position)
            if (type == 3) {
                val versionViewHolder = holder2 as AppVersionViewHolder
                val item = getItem(position)
                if (item is AppVersionItem) {
                    // For example, versionName 2.3.1 gives v2.3.1, and buildNumber 45 gives Build:
                    // 45; Locale.ENGLISH keeps the build digits in ASCII.
                    versionViewHolder.versionView.text = String
                        .format("v%s", item.versionName)
                    versionViewHolder.buildView.text = String
                        .format(Locale.ENGLISH, "Build: %d", item.buildNumber)
                    versionViewHolder.infoView.apply {
                        text = item.version
                        // The info line collapses when
                        // there is no version text.
                        visibility = if (item.version != null) View.VISIBLE else View.GONE
                    }
                }
            } else {
                val menuItemViewHolder = holder2 as MenuItemViewHolder
                // A null item leaves the holder untouched, so a recycled holder keeps showing what
                // it last bound.
                val item2 = getItem(position) as MenuEntry?
                if (item2 != null) {
                    val current = context
                    // The icon is loaded by its key and tinted with the inactive colour whether or
                    // not the entry is enabled.
                    menuItemViewHolder.iconView.setImageDrawable(
                        CategoryCacheStore.tintDrawable(
                            CategoryCacheStore.loadDrawable(item2.iconKey, current),
                            R.color.hja_inactive,
                            current,
                        )
                    )
                    menuItemViewHolder.titleView.text = item2.title
                    // A badgeCount of -1 shows a dash; any other value, such as 3, is formatted
                    // with the default locale's digits.
                    val text: String =
                        if (item2.badgeCount != -1) {
                            String
                                .format(
                                    Locale.getDefault(),
                                    "%d",
                                    item2.badgeCount,
                                )
                        } else {
                            "-"
                        }
                    // The badge drawable gets 6 dp as a whole pixel count and 14 dp as a float,
                    // and the badge view is then sized to the drawable's bounds.
                    val sized = DensityUtils.dpToPx(current, 6.0f).toInt()
                    val f = DensityUtils.dpToPx(current, 14.0f)
                    val textDrawable =
                        TextDrawable(current, text, sized, f, R.color.clr_wht, R.color.Red)
                    menuItemViewHolder.badgeView.apply {
                        // The badge shows only when the entry wants one and is enabled, but the
                        // drawable is set either way.
                        visibility = if (item2.showBadge && item2.isEnabled) View.VISIBLE else View.GONE
                        setImageDrawable(textDrawable)
                        layoutParams.width = textDrawable.bounds.width()
                        layoutParams.height = textDrawable.bounds.height()
                    }
                    menuItemViewHolder.itemView.apply {
                        // Disabled entries are dimmed to 60% opacity, and the entry's own
                        // visibility() then decides whether the row shows at all.
                        isEnabled = item2.isEnabled

                        setAlpha(if (item2.isEnabled) 1f else 0.6f)

                        visibility = item2.visibility()
                    }
                }
            }
        }
    }
}
