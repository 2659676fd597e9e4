package app.cms

import android.content.Context
import android.view.View
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Text teaser holder: title and text bound like a content teaser; tapping does nothing.
 */
class TextTeaserViewHolder(view: View) : ContentTeaserViewHolder(view) {
    override fun openComponent(component: CmsComponent?, context: Context) {
    }
}
