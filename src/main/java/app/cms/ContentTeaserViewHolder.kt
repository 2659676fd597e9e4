/*
 * Fills a generic container with a CMS content teaser and opens the linked CMS page. bind first
 * drops every child added by an earlier bind, using ownViewCount taken at construction. It then
 * attaches a header, fills an article teaser with title, text and an optional bitmap image, and
 * sets a click listener that carries this holder and the component. openComponent builds a CMS
 * page intent from the component's pageId and title and starts it.
 */
package app.cms


import eu.galdarex.bgrouplibrary.R
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.switches.DispatchClickListener
import app.ui.common.DensityUtils
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import app.viewutils.CartViewUtils
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Open because TableTeaserViewHolder overrides both bind and openComponent.
 */
open class ContentTeaserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    // The container's own views (title, text, video block), which every bind keeps.
    private val ownViewCount = (view as? ViewGroup)?.childCount ?: 0

    open fun bind(item: ContentTeaserItem) {
        val content = item.component
        // Without content nothing is cleared or added.
        if (content.content!= null) {

            val view = itemView
            val context: Context = view.context
            val inflater = BaseDecoder.getLayoutInflater(context)
            val rootView = view as ViewGroup
            // Removes only the views added by earlier binds, so a recycled holder does not stack
            // teasers. For example, ownViewCount 3 and childCount 5 removes the two views starting
            // at index 3.
            rootView.removeViews(ownViewCount, rootView.childCount - ownViewCount)
            // Passing rootView attaches the header at once, whereas the teaser below is inflated
            // detached and added only after it is filled.
            inflater.inflate(R.layout.cms_teaser_header, rootView)
            val viewGroup = inflater.inflate(R.layout.article_teaser_view, null)

            val layout = viewGroup as LinearLayout
            val image = layout.findViewById<AppCompatImageView>(R.id.image)
            val title = layout.findViewById<TextView>(R.id.title)
            val titleTextSize = DensityUtils.scaleTextSize(context, 8f)
            title.textSize = titleTextSize
            title.setTypeface(title.typeface, Typeface.BOLD)
            val text = layout.findViewById<TextView>(R.id.text)
            val navigate = layout.findViewById<AppCompatImageView>(R.id.cms_teaser_navigate)
            val pageId = content.content?.pageId
            // Invisible rather than gone, so the arrow keeps its space when pageId is null or
            // blank.
            AppUtils.setVisibleOrInvisible(navigate, !pageId.isNullOrBlank())

            val textTextSize = DensityUtils.scaleTextSize(context, 6f)
            text.textSize = textTextSize
            AppUtils.setTextOrHide(title, content.content?.title)
            AppUtils.setTextOrHide(text, content.content?.text)


            // The image is shown only when the component has one, a dimension exists and no image
            // error is flagged. Every other case hides it.
            if (content.hasImage()) {
                val dimen = content.imageDimension
                if (dimen != null) {
                    if (!dimen.hasImageError()) {
                        val drawable = BitmapDrawable(context.resources, dimen.bitmap)
                        image.setImageDrawable(drawable)
                    } else {
                        AppUtils.setGone(image)
                    }
                } else {
                    AppUtils.setGone(image)
                }
            } else {
                AppUtils.setGone(image)
            }
            rootView.addView(layout)
            // Without an image, the layout and its text block get a zero margin in
            // AppUtils.setMargins' second slot, with the other slots passed as null.
            if (!content.hasImage()) {
                AppUtils.setMargins(layout, null, 0, null, null)
                val textViewGroup = layout.findViewById<RelativeLayout>(R.id.cms_teaser)
                if (textViewGroup != null) {
                    AppUtils.setMargins(textViewGroup, null, 0, null, null)
                }
            }
            rootView.setOnClickListener(DispatchClickListener(this, content, context, 7))
        }
    }

    open fun openComponent(component: CmsComponent?, context: Context) {
        val pageId = component?.content?.pageId
        val pageTitle = component?.content?.title
        val intent = CartViewUtils.createCmsPageIntent(context, pageId, pageTitle)
        context.startActivity(intent)
        // The custom transition needs an Activity, so it is skipped for other contexts.
        if (context is Activity) {
            context.overridePendingTransition(R.anim.new_activity_in, R.anim.new_activity_out)
        }
    }

}
