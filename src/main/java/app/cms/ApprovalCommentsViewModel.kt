package app.cms

import android.content.Context
import android.view.View
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Video teaser holder: the teaser part is bound like a content teaser; CmsContentAdapter then
 * shows the video block, whose own listeners play it, so tapping the row opens nothing.
 */
class ApprovalCommentsViewModel(view: View) : ContentTeaserViewHolder(view) {
    override fun openComponent(component: CmsComponent?, context: Context) {
    }
}
