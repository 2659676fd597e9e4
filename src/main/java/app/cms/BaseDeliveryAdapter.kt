package app.cms

import android.app.Activity
import android.content.Context
import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.views.cms.handleCategoryId

/**
 * Category teaser holder: tapping opens the component's category. The context must be an
 * Activity; a retry taps again with the same component.
 */
class BaseDeliveryAdapter(view: View) : ContentTeaserViewHolder(view) {
    override fun openComponent(component: CmsComponent?, context: Context) {
        handleCategoryId(component?.content?.categoryId, context as Activity, R.layout.progress_bar_indeterminate) { openComponent(component, context) }
    }
}
