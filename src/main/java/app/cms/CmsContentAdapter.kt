/*
 * Turns the rows of a CMS page into RecyclerView rows. getItemViewType maps each item class to a
 * code from 401 to 413. onCreateViewHolder inflates a matching holder for that code, and
 * onBindViewHolder dispatches on the holder's class, casting items[position] to the item class
 * paired with it. Any item or code not known here falls through to MultiTypeAdapter in both
 * methods. The carousel and video teasers are built inline in this adapter. The carousel gets a
 * nested horizontal product list with a progress bar. The video teaser switches between an image
 * and a video wrapper depending on its isLarge flag.
 */
package app.cms


import eu.galdarex.bgrouplibrary.R
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.StringViewUtils
import app.norrolio.NorroLioListener
import app.ui.action.ActionConsumer
import app.ui.common.DensityUtils
import app.ui.items.ListItem
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import androidx.appcompat.content.res.AppCompatResources
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.fragments.ExpandableVideoItem
import eu.galdarex.bgrouplibrary.fragments.IdentifiableMultipleViewItem
import eu.galdarex.bgrouplibrary.fragments.SubHeadlineTeaserItem
import eu.galdarex.bgrouplibrary.fragments.TableTeaserItem as PageTableHeaderItem
import eu.galdarex.bgrouplibrary.views.BernerProgressBar
import eu.galdarex.bgrouplibrary.views.TitleContentProgress
import java.util.ArrayList

class CmsContentAdapter: MultiTypeAdapter() {

    /** The video web views of the shown teasers; the page pauses and resumes them with its tab. */
    var teasers: ArrayList<WebView> = ArrayList()

    /**
     * getItemViewType returns these codes and onCreateViewHolder switches on them. Each code must
     * therefore stay unique and must not collide with codes the superclass returns through the
     * else branches.
     */
    companion object {
        const val CAROUSEL_TEASER = 401
        const val SEARCH_TEASER = 402
        const val PRODUCT_TEASER = 403
        const val CATEGORY_TEASER = 404
        const val IMAGE_TEASER = 405
        const val VIDEO_TEASER = 406
        const val CONTENT_TEASER = 407
        const val TEXT_TEASER = 408
        const val TABLE_TEASER = 409
        // The rows of the current CMS page (CmsContentPageFragment).
        const val SUB_HEADLINE = 410
        const val TABLE_HEADER = 411
        const val MULTIPLE_VIEW = 412
        const val EXPANDABLE_VIDEO = 413
    }



    /**
     * The branch is chosen by the holder's class, not by the item's. The cast in each branch only
     * holds because getItemViewType and onCreateViewHolder pair that holder with exactly one item
     * class, so a wrong pairing throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OrderDetailFooterViewHolder -> {
                val product = items[position] as CarouselTeaserItem
                val teaser = product.component
                // With no content the holder is left as inflated and no carousel is attached.
                if (teaser?.content != null) {
                    val context = holder.itemView.context
                    val content = teaser.content
                    // A fresh RecyclerView, named webView here, is built on every bind and handed
                    // to the footer. Each rebind therefore supplies the footer with a new list and
                    // a new adapter.
                    val webView = RecyclerView(context, null)
                    webView.setHorizontalScrollBarEnabled(true)

                    // Disabling nested scrolling keeps the horizontal list from passing its scroll
                    // on to the vertical page list.
                    ViewCompat.setNestedScrollingEnabled(webView, false)
                    val layprams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    val footer = holder.itemView.findViewById<TitleContentProgress>(R.id.footer)
                    footer.setContent(webView, layprams)
                    val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    linearLayoutManager.reverseLayout = false
                    webView.layoutManager = linearLayoutManager
                    // A tap during a fling stops the fling instead of being lost to it.
                    webView.addOnItemTouchListener(CarouselTouchListener())

                    // The context must be a BaseActivity, or this cast throws.
                    val h = ProductAdapter(context, ActionConsumer(context as BaseActivity, 19))
                    webView.adapter = h

                    h.setItems(content!!.products)
                    val title = content.title
                    // The title wins when it has text, otherwise the name is used. For example,
                    // title "" and name "Deals" gives "Deals".
                    val text = if (!title.isNullOrEmpty()) content.title else content.name
                    footer.setText(text)
                    footer.showContent()
                    val titleTextSize = 8f
                    // The size of 8 is scaled through DensityUtils before being set on the
                    // footer's title.
                    val fontSize = DensityUtils.scaleTextSize(context, titleTextSize)
                    footer.title.textView.textSize = fontSize
                    val progressBar = holder.itemView.findViewById<BernerProgressBar>(R.id.progress_bar)

                    // Scroll events of the nested list reach the progress bar through
                    // NorroLioListener.
                    webView.addOnScrollListener(NorroLioListener(progressBar, 5))
                    progressBar.visibility = View.VISIBLE
                }
            }
            is SwitchViewHolder -> {
                val teaser = items[position] as SearchPhraseTeaserItem
                holder.bind(teaser)
            }

            is CartEntryController -> {
                val teaser = items[position] as ProductTeaserItem
                holder.bind(teaser)
            }
            is BaseDeliveryAdapter -> {
                val teaser = items[position] as CategoryTeaserItem
                holder.bind(teaser)
            }
            is ExpressViewHolder -> {
                val teaser = items[position] as ImageTeaserItem
                holder.bind(teaser)
            }
            is ApprovalCommentsViewModel -> {
                val item = items[position] as VideoTeaserItem
                holder.bind(item)
                val view = holder.itemView
                // The generic title and text of the container are hidden, because this branch
                // shows its own video_title instead.
                AppUtils.setGone(view.findViewById<View>(R.id.title))
                AppUtils.setGone(view.findViewById<View>(R.id.text))

                val teaser = item.component
                val videoData = teaser.content
                // true when a YouTube id is set
                val isVimeo = videoData?.youtubeVideoId?.let { !it.isBlank() } ?: false
                // Both checks count a blank string like a missing one. If videoData is null, both
                // are false and nothing more is set up.
                if ((videoData?.videoUrl?.let { !it.isBlank() } ?: false) || isVimeo) {
                    val imageDimension = teaser.imageDimension
                    // The wrapper height comes from imageDimension, so without a valid dimension
                    // the rest of the setup is skipped.
                    if (imageDimension != null && imageDimension.hasValidDimen()) {
                        val imageWrapper = view.findViewById<RelativeLayout>(R.id.image_wrapper)
                        AppUtils.setVisible(imageWrapper)
                        val videoWrapper = view.findViewById<ViewGroup>(R.id.video_wrapper)
                        // A missing isLarge counts as false, which means the small video layout is
                        // used.
                        val largeWidth = item.isLarge ?: false
                        val title = view.findViewById<TextView>(R.id.video_title)
                        val text = teaser.content?.title
                        if (text != null) {
                            title.text = text
                        } else {
                            title.visibility = View.GONE
                        }
                        // A relative videoUrl is made absolute. Without one, for instance with
                        // only a YouTube id, mediaUrl stays blank.
                        val mediaUrl = videoData?.videoUrl?.let { AppUtils.toAbsoluteUrl(it) } ?: ""
                        val image = view.findViewById<View>(R.id.video_image)
                        // The two calls are exclusive. Large rows show the clickable image and
                        // hide the video wrapper, and small rows do the opposite.
                        AppUtils.setVisibleOrGone(image, largeWidth)
                        image.setOnClickListener(NavigationClickListener(isVimeo, holder, videoData, mediaUrl))
                        AppUtils.setVisibleOrGone(videoWrapper, !largeWidth)
                        if (!largeWidth) {
                            val imageWrapperLayoutPrams = imageWrapper.layoutParams
                            // The re-read of imageDimension is already known to be non-null from
                            // the check above.
                            imageWrapperLayoutPrams.height = teaser.imageDimension?.height!!
                            if (!arrayOf<Any?>(view, imageWrapperLayoutPrams, imageWrapper, videoWrapper).contains(null)) {
                                val videoIcon = view.findViewById<AppCompatImageView>(R.id.video_icon)
                                val context = videoIcon.context
                                // The icon is a square half as tall as the wrapper; a wrapper
                                // height of 400 gives a 200 by 200 icon.
                                videoIcon.layoutParams.height = imageWrapperLayoutPrams.height / 2
                                videoIcon.layoutParams.width = imageWrapperLayoutPrams.height / 2
                                imageWrapper.background = AppCompatResources.getDrawable(context, R.color.grey_button)
                                videoWrapper.setOnClickListener(SettingsClickListener(context, 0))
                            }
                        }
                    }

                }
            }
            is TextTeaserViewHolder -> {
                val t = items[position] as TextTeaserItem
                holder.bind(t)
            }
            is TableTeaserViewHolder -> {
                // This branch must come before the ContentTeaserViewHolder branch.
                // TableTeaserViewHolder is a subclass of it, so otherwise table holders would be
                // caught there and get a ContentTeaserItem cast.
                val t = items[position] as TableTeaserItem
                holder.bind(t)
            }
            is ContentTeaserViewHolder -> {
                val t = items[position] as ContentTeaserItem
                holder.bind(t)
            }
            is CmsTextRowHolder -> when (val row = items[position]) {
                is SubHeadlineTeaserItem -> holder.bind(row)
                is PageTableHeaderItem -> holder.bind(row.title, row.subtitle)
            }
            is CmsMultipleViewHolder -> when (val row = items[position]) {
                is IdentifiableMultipleViewItem -> holder.bind(row)
                is ExpandableVideoItem -> holder.bind(row)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * TableTeaserItem must be tested before ContentTeaserItem. It is passed to a bind that takes a
     * ContentTeaserItem, so it is a subtype, and in the other order table rows would get
     * CONTENT_TEASER.
     */
    override fun getItemViewType(position: Int): Int {
        val o = items[position] as ListItem
        val type = when (o) {
            is CarouselTeaserItem -> CAROUSEL_TEASER
            is SearchPhraseTeaserItem -> SEARCH_TEASER
            is ProductTeaserItem -> PRODUCT_TEASER
            is CategoryTeaserItem -> CATEGORY_TEASER
            is ImageTeaserItem -> IMAGE_TEASER
            is VideoTeaserItem -> VIDEO_TEASER
            is TextTeaserItem -> TEXT_TEASER
            is TableTeaserItem -> TABLE_TEASER
            is ContentTeaserItem -> CONTENT_TEASER
            is SubHeadlineTeaserItem -> SUB_HEADLINE
            is PageTableHeaderItem -> TABLE_HEADER
            is IdentifiableMultipleViewItem -> MULTIPLE_VIEW
            is ExpandableVideoItem -> EXPANDABLE_VIDEO
            else -> return super.getItemViewType(position)
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val component = when (viewType) {
            // Only the carousel uses product_footer_view. It has the footer and the progress_bar
            // the bind code looks up, while every other type uses component_container.
            CAROUSEL_TEASER -> OrderDetailFooterViewHolder(StringViewUtils.inflateChecked(parent, R.layout.product_footer_view, parent, false, "inflate(...)"))
            SEARCH_TEASER -> SwitchViewHolder(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            PRODUCT_TEASER -> CartEntryController(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            CATEGORY_TEASER -> BaseDeliveryAdapter(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            IMAGE_TEASER -> ExpressViewHolder(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            VIDEO_TEASER -> ApprovalCommentsViewModel(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            CONTENT_TEASER -> ContentTeaserViewHolder(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            TEXT_TEASER -> TextTeaserViewHolder(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            TABLE_TEASER -> TableTeaserViewHolder(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            // Both codes share one holder, and onBindViewHolder tells them apart by the item's
            // class.
            SUB_HEADLINE, TABLE_HEADER -> CmsTextRowHolder(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            MULTIPLE_VIEW, EXPANDABLE_VIDEO -> CmsMultipleViewHolder(StringViewUtils.inflateChecked(parent, R.layout.component_container, parent, false, "inflate(...)"))
            else -> super.onCreateViewHolder(parent, viewType)
        }
        return component
    }

    /**
     * Left empty, so errors reported to this adapter are not shown.
     */
    override fun showError(s: String) {

    }
}
