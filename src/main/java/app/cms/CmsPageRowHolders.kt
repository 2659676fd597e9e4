package app.cms

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cms.CmsContent
import eu.galdarex.bgrouplibrary.fragments.ExpandableVideoItem
import eu.galdarex.bgrouplibrary.fragments.IdentifiableMultipleViewItem
import eu.galdarex.bgrouplibrary.fragments.SubHeadlineTeaserItem
import eu.galdarex.bgrouplibrary.fragments.TableTeaserWrapperItem
import eu.galdarex.bgrouplibrary.fragments.VerticalImageTextTeaserItem
import eu.galdarex.bgrouplibrary.fragments.VideoTeaserItem as PageVideoItem
import androidx.recyclerview.widget.RecyclerView
import app.viewutils.CartViewUtils

// Holders of the rows CmsContentPageFragment builds from a CMS page's components.

/** A sub headline or a table heading: title and, below it, an optional text (component_container). */
class CmsTextRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(title: String?, text: String?) {
        AppUtils.setGone(itemView.findViewById<View>(R.id.image_wrapper))
        AppUtils.setTextOrHide(itemView.findViewById<TextView>(R.id.title), title)
        AppUtils.setTextOrHide(itemView.findViewById<TextView>(R.id.text), text)
    }

    fun bind(item: SubHeadlineTeaserItem) = bind(item.content.title ?: item.content.name, null)
}

/**
 * A row showing several views: the entries of a vertical image-text teaser, a table teaser's
 * key-value rows, or a video. Its views are built again on each bind.
 */
class CmsMultipleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    // Plays the videos (its listener starts the player from this holder's view).
    private val videoHolder = ApprovalCommentsViewModel(view)
    private val rows: LinearLayout = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL }

    init {
        (view as ViewGroup).addView(rows)
        AppUtils.setGone(view.findViewById<View>(R.id.image_wrapper))
    }

    fun bind(item: IdentifiableMultipleViewItem) {
        rows.removeAllViews()
        AppUtils.setGone(itemView.findViewById<View>(R.id.title))
        AppUtils.setGone(itemView.findViewById<View>(R.id.text))
        AppUtils.setGone(itemView.findViewById<View>(R.id.image_wrapper))
        when (val row = item.item) {
            is VerticalImageTextTeaserItem -> row.items.forEach { addText(it.content.title, it.content.text, it.content) }
            is TableTeaserWrapperItem -> {
                row.rows.forEach { addText(it.row.name, it.row.values?.joinToString(", "), null) }
                row.subtitle?.let { addText(null, it, null) }
            }
            is PageVideoItem -> bindVideo(row.content)
        }
    }

    fun bind(item: ExpandableVideoItem) {
        rows.removeAllViews()
        AppUtils.setGone(itemView.findViewById<View>(R.id.title))
        AppUtils.setGone(itemView.findViewById<View>(R.id.text))
        AppUtils.setGone(itemView.findViewById<View>(R.id.image_wrapper))
        bindVideo(item.content)
    }

    // Title and text of one entry; an entry leading to a page opens it when tapped.
    private fun addText(title: String?, text: String?, content: CmsContent?) {
        val entry = LinearLayout(itemView.context).apply { orientation = LinearLayout.VERTICAL }
        if (!title.isNullOrEmpty()) entry.addView(TextView(itemView.context).apply { this.text = title })
        if (!text.isNullOrEmpty()) entry.addView(TextView(itemView.context).apply { this.text = text })
        if (content != null && !content.pageId.isNullOrBlank()) {
            entry.setOnClickListener {
                it.context.startActivity(CartViewUtils.createCmsPageIntent(it.context, content.pageId, content.title))
            }
        }
        rows.addView(entry)
    }

    // The video's title and its image; tapping the image plays it (YouTube id or media url).
    private fun bindVideo(content: CmsContent) {
        val youtube = !content.youtubeVideoId.isNullOrBlank()
        if (!youtube && content.videoUrl.isNullOrBlank()) return
        AppUtils.setVisible(itemView.findViewById<View>(R.id.image_wrapper))
        AppUtils.setGone(itemView.findViewById<View>(R.id.video_wrapper))
        AppUtils.setTextOrHide(itemView.findViewById<TextView>(R.id.video_title), content.title)
        val image = itemView.findViewById<View>(R.id.video_image)
        AppUtils.setVisible(image)
        val url = content.videoUrl?.let { AppUtils.toAbsoluteUrl(it) } ?: ""
        image.setOnClickListener(NavigationClickListener(youtube, videoHolder, content, url))
    }
}
