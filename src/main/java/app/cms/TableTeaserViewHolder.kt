/*
 * Shows a CMS table teaser in place of the content teaser layout. Each bind removes the container
 * it added last time, which is tracked in tableContainer. It then inflates a new container and
 * fills either its wide or its simple table from the table's freeText. openComponent is overridden
 * empty, so the page-opening behaviour of the parent does not apply here.
 */
package app.cms


import eu.galdarex.bgrouplibrary.R
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.util.BaseDecoder
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.views.TableLayoutBgroup
import eu.galdarex.bgrouplibrary.views.TableLayoutWithTitle

class TableTeaserViewHolder(view: View) : ContentTeaserViewHolder(view) {

    /**
     * Holds the view this holder added on its last bind. It is null when nothing was added.
     */
    private var tableContainer: View? = null

    override fun bind(item: ContentTeaserItem) {
        val content = item.component.content
        val table = content?.table
        val tableContent = table?.freeText
        val view = itemView
        val context: Context = view.context
        val inflater = BaseDecoder.getLayoutInflater(context)
        val rootView = view as ViewGroup
        // Only the previously added container is removed, so the container's own views stay in
        // place.
        tableContainer?.let { rootView.removeView(it) }
        tableContainer = null
        val viewGroup = inflater.inflate(R.layout.simple_table_container, null)
        val layout = viewGroup as LinearLayout

        // Without freeText nothing is added, and the row shows only the container's own views.
        if (tableContent != null) {
            val simpleTableLayout = layout.findViewById<TableLayoutBgroup>(R.id.simple_table)
            val wideTableLayout = layout.findViewById<TableLayoutWithTitle>(R.id.wide_table)
            // rows with more than two cells need the wide table
            if (tableContent.rows.any { it.cells.size > 2 }) {
                // Both table views take a list, so the single table is wrapped in a one-element
                // list.
                wideTableLayout.setSimpleTableData(listOf(tableContent))
                AppUtils.setVisible(wideTableLayout)
            } else {
                simpleTableLayout.setSimpleTableData(listOf(tableContent))
                AppUtils.setVisible(simpleTableLayout)
            }
            AppUtils.setVisible(layout)
            rootView.addView(layout)
            tableContainer = layout

        }
    }

    override fun openComponent(component: CmsComponent?, context: Context) {

    }
}
