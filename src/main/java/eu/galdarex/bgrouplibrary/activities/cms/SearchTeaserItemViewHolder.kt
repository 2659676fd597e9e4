/*
 * Shows search teasers with the base holder's standard layout, and a tap passes the content's
 * search phrase to handleSearchPhrase.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.content.Context
import android.view.View

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.views.cms.handleSearchPhrase

class SearchTeaserItemViewHolder(itemView: View) : ContentTeaserItemViewHolder(itemView) {
    override fun clickListener(component: CmsComponent?, context: Context) {
        // A null component or null content passes null as the phrase.
        handleSearchPhrase(component?.content?.searchPhrase, context)
    }
}
