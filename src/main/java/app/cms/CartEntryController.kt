package app.cms

import android.content.Context
import android.view.View
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.views.cms.handleArticle

/**
 * Product teaser holder: tapping opens the component's article (null without content).
 */
class CartEntryController(view: View) : ContentTeaserViewHolder(view) {
    override fun openComponent(component: CmsComponent?, context: Context) {
        handleArticle(component?.content?.article, context)
    }
}
