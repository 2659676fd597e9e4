/*
 * Builds the standard teaser row: a spacer, then a layout with an optional image, a bold title and
 * a text, and a click handler. Subclasses reuse bind and override clickListener, and some also
 * override bind, to change what a tap does or what is shown.
 */
package eu.galdarex.bgrouplibrary.activities.cms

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

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflaterByContext
import eu.galdarex.bgrouplibrary.extensions.android.setMargin
import eu.galdarex.bgrouplibrary.extensions.android.setTextAndVisibility
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import eu.galdarex.bgrouplibrary.views.cms.handleContentPageId

open class ContentTeaserItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(contentTeaserItem: ContentTeaser) {
        (itemView as ViewGroup).removeAllViews()
        if (contentTeaserItem.cmsComponent.content != null) {
            val cmsComponent = contentTeaserItem.cmsComponent
            val context = itemView.context
            val inflater = context.layoutInflaterByContext()!!

            val wrapper = this.itemView as ViewGroup
            // Passing the wrapper as root attaches the spacer right away, so it comes before the
            // teaser that is added later.
            inflater.inflate(R.layout.item_space, wrapper)

            // Inflated with no parent here and attached further down, after the title, text and
            // image have been set up.
            val teaserLayout = inflater.inflate(R.layout.fragment_start_content_teaser, null) as LinearLayout

            val teaserImage = teaserLayout.findViewById<AppCompatImageView>(R.id.image)
            val title = teaserLayout.findViewById<TextView>(R.id.title).apply {
                textSize = ViewUtils.spToPixel(context, 8f)
                setTypeface(typeface, Typeface.BOLD)
            }
            val text = teaserLayout.findViewById<TextView>(R.id.text).apply {
                textSize = ViewUtils.spToPixel(context, 6f)
            }

            title.setTextAndVisibility(cmsComponent.content?.title)
            text.setTextAndVisibility(cmsComponent.content?.text)

            // The image shows only when hasImage is true, imageDimension is non-null and it
            // reports no image error. Each of the three failing cases hides the image view.
            if (cmsComponent.hasImage()) {
                val imageDimen = cmsComponent.imageDimension
                if (imageDimen != null) {
                    if (!imageDimen.hasImageError()) {
                        teaserImage.setImageDrawable(BitmapDrawable(context.resources, imageDimen.bitmap))
                    } else {
                        teaserImage.gone()
                    }
                } else {
                    teaserImage.gone()
                }
            } else {
                teaserImage.gone()
            }

            wrapper.addView(teaserLayout)

            // With no image, the top margins of the teaser and its text wrapper are set to 0, so
            // the text starts at the top instead of leaving space for a hidden image.
            if (!cmsComponent.hasImage()) {
                teaserLayout.setMargin(topMargin = 0)
                teaserLayout.findViewById<RelativeLayout>(R.id.textWrapper)?.setMargin(topMargin = 0)
            }

            // The click goes through the open clickListener, so a subclass can change or disable
            // it without rebinding.
            wrapper.setOnClickListener { clickListener(cmsComponent, context) }
        }
    }

    /**
     * Passes the content's pageId and title to handleContentPageId. A null component or null
     * content passes nulls on.
     */
    open fun clickListener(component: CmsComponent?, context: Context) {
        handleContentPageId(component?.content?.pageId, component?.content?.title, context)
    }
}
