package app.cms

import android.content.Context
import android.view.View
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Image teaser holder: shown like a content teaser, but tapping does nothing.
 */
class ExpressViewHolder(view: View) : ContentTeaserViewHolder(view) {
    override fun openComponent(component: CmsComponent?, context: Context) {
    }
}
