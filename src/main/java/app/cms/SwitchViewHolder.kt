package app.cms

import android.content.Context
import android.view.View
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.views.cms.handleSearchPhrase

/**
 * Search teaser holder: tapping runs the component's search phrase (null without content).
 */
class SwitchViewHolder(view: View) : ContentTeaserViewHolder(view) {
    override fun openComponent(component: CmsComponent?, context: Context) {
        handleSearchPhrase(component?.content?.searchPhrase, context)
    }
}
