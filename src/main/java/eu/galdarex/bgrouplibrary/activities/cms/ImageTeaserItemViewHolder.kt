/*
 * Shows image teasers with the base holder's standard layout, but its overridden clickListener
 * does nothing, so tapping the row has no effect.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.content.Context
import android.view.View

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

class ImageTeaserItemViewHolder(itemView: View) : ContentTeaserItemViewHolder(itemView) {
    override fun clickListener(component: CmsComponent?, context: Context) {
        // no click action
    }
}
