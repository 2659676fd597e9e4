/*
 * Shows product teasers with the base holder's standard layout, and a tap passes the content's
 * article to handleArticle.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.content.Context
import android.view.View

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.views.cms.handleArticle

class ProductTeaserItemViewHolder(itemView: View) : ContentTeaserItemViewHolder(itemView) {

    /**
     * A null component or null content passes null to handleArticle.
     */
    override fun clickListener(component: CmsComponent?, context: Context) {
        handleArticle(component?.content?.article, context)
    }
}
