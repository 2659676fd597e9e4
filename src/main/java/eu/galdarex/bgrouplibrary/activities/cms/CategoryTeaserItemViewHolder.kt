/*
 * Content teaser row whose click opens a CMS category by its id. It uses the indeterminate
 * progress layout and passes a lambda that calls this same handler again with the same arguments.
 * The context must be an Activity or the cast fails.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.app.Activity
import android.content.Context
import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.views.cms.handleCategoryId

class CategoryTeaserItemViewHolder(itemView: View) : ContentTeaserItemViewHolder(itemView) {

    override fun clickListener(component: CmsComponent?, context: Context) {
        handleCategoryId(component?.content?.categoryId, context as Activity, R.layout.progress_bar_indeterminate) { clickListener(component, context) }
    }

}
