/*
 * Replaces the standard teaser with a single table that is built from the content's table
 * freeText. It picks one of two table views depending on how many cells the text has.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflaterByContext
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.hasMoreThanTwoCells
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup
import eu.galdarex.bgrouplibrary.views.TableLayoutWithTitle

/**
 * The tag marks this holder's own table layout, so a rebind can find it and remove it.
 */
private const val TABLE_TEASER_TAG = "tableTeaserLayout"

class TableTeaserItemViewHolder(itemView: View) : ContentTeaserItemViewHolder(itemView) {

    /**
     * Does not call super.bind, so there is no removeAllViews, no spacer and no click listener.
     * Only the earlier tagged table is removed before the new one is built.
     */
    override fun bind(contentTeaserItem: ContentTeaser) {
        val freeSegment = contentTeaserItem.cmsComponent.content?.table?.freeText
        val inflater = itemView.context.layoutInflaterByContext()!!
        val wrapper = itemView as ViewGroup
        wrapper.findViewWithTag<View>(TABLE_TEASER_TAG)?.let { wrapper.removeView(it) }
        val layout = inflater.inflate(R.layout.fragment_start_table_teaser, null) as LinearLayout
        layout.tag = TABLE_TEASER_TAG

        // If freeText is null, nothing is added and the row is left without a table.
        freeSegment?.let {
            val tableSimpleTeaser = layout.findViewById<TableLayoutBgroup>(R.id.tableContent)
            val tableWithMoreCells = layout.findViewById<TableLayoutWithTitle>(R.id.tableContentMoreThanTwoRows)

            // Text with more than two cells goes to the titled table, and anything else goes to
            // the simple table. Either way, the table gets a one-element list.
            if (it.hasMoreThanTwoCells()) {
                tableWithMoreCells.setSimpleTableData(listOf(it))
                tableWithMoreCells.visible()
            } else {
                tableSimpleTeaser.setSimpleTableData(listOf(it))
                tableSimpleTeaser.visible()
            }
            layout.visible()
            wrapper.addView(layout)
        }
    }

    override fun clickListener(component: CmsComponent?, context: Context) {
        // no click action
    }
}
