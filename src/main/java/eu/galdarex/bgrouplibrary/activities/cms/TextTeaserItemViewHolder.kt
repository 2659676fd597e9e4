/*
 * Reuses the standard teaser, hides its plain title and text, and shows the content text as
 * Markdown instead. The overridden clickListener does nothing, so the listener set in super.bind
 * has no effect.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.transformBackendMarkdownToCommonMarkSpec

import ru.noties.markwon.Markwon

class TextTeaserItemViewHolder(itemView: View) : ContentTeaserItemViewHolder(itemView) {

    override fun bind(contentTeaserItem: ContentTeaser) {
        // super.bind attaches the standard teaser first, so the title and text views, when present,
        // can be found and hidden below.
        super.bind(contentTeaserItem)

        // The lookups may return null because super.bind adds no views when content is null.
        itemView.findViewById<View?>(R.id.title)?.gone()
        itemView.findViewById<View?>(R.id.text)?.gone()

        // A null text skips the Markdown view entirely. Otherwise the backend Markdown is
        // converted before Markwon renders it into markdownText.
        val text = contentTeaserItem.cmsComponent.content?.text
        if (text != null) {
            val markdownTextView = itemView.findViewById<AppCompatTextView>(R.id.markdownText)
            val markwon = Markwon.create(itemView.context)
            markwon.setMarkdown(markdownTextView, text.transformBackendMarkdownToCommonMarkSpec()!!)
            markdownTextView.visible()
        }
    }

    override fun clickListener(component: CmsComponent?, context: Context) {
        // no click action
    }
}
