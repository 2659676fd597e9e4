/*
 * Feeds an ExpandableListView with one group per non-category facet of a search page and one child
 * per facet value. updatePage replaces the facets list and the facet-to-values map together and
 * then notifies the list, so both stay in step. Groups and children are looked up by position in
 * facets and then by facet in the map. Group rows show the facet name, its selected values while
 * collapsed, and a title color that depends on which other groups are expanded. Child rows show a
 * value with a selection icon.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import androidx.core.content.ContextCompat
import adapters.ClickDispatcher
import eu.galdarex.bgrouplibrary.data.search.facetdata.Facet
import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.R

class FacetExpandableAdapter(
    val context: Context,
    val listView: ExpandableListView,
    val facetClickListener: ProgressCallback
) : BaseExpandableListAdapter() {

    /**
     * Name of the facet whose group expandFacetGroups opens; null leaves all groups as they are.
     */
    var expandedFacetName: String? = null
    val facets = ArrayList<Facet>()
    /**
     * Null value lists are allowed; getChildrenCount then reports 0, so the list has no children
     * to request for that group.
     */
    val valuesByFacet = HashMap<Facet, List<FacetValue>?>()

    fun expandFacetGroups(listView: ExpandableListView) {
        if (expandedFacetName == null) return
        // Matching is by name, so every facet sharing expandedFacetName is expanded and all others
        // are collapsed.
        for (i in facets.indices) {
            if (facets[i].name == expandedFacetName) {
                listView.expandGroup(i, true)
            } else {
                listView.collapseGroup(i)
                listView.collapseGroup(i)
            }
        }
    }

    /**
     * Clearing both collections before refilling drops facets absent from the new page;
     * notifyDataSetChanged comes last so the list reads the complete new state.
     */
    fun updatePage(productSearchPage: ProductSearchPage) {
        facets.clear()
        valuesByFacet.clear()
        // Category facets are dropped here, so group positions count only the remaining facets.
        val filtered = FacetListFilter.removeCategoryFacets(productSearchPage.facets)
        for (facet in filtered) {
            facets.add(facet)
            val values = facet.values
            valuesByFacet[facet] = values
        }
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val values = valuesByFacet[facets[groupPosition]]
        return values!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are positions, consistent with hasStableIds returning false.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val facetValue = getChild(groupPosition, childPosition) as FacetValue
        val holder: FacetChildViewHolder
        var view = convertView
        // Recycled rows reuse the holder stored in the view tag instead of repeating findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_facet_child, null)
            holder = FacetChildViewHolder()
            holder.title = view.findViewById(R.id.item_facet_title)
            holder.icon = view.findViewById(R.id.item_facet_selected)
            view.tag = holder
        } else {
            holder = view.tag as FacetChildViewHolder
        }
        holder.title?.setFacetValue(facetValue)
        holder.icon?.visibility = if (facetValue.selected) View.VISIBLE else View.GONE
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val values = valuesByFacet[facets[groupPosition]]
        return if (values != null) values.size else 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return facets[groupPosition]
    }

    override fun getGroupCount(): Int {
        return facets.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val facet = facets[groupPosition]
        val view: View
        val holder: TextRowViewHolder
        val ctx = this.context
        if (convertView == null) {
            val vw = LayoutInflater.from(ctx).inflate(R.layout.item_facet, null)
            holder = TextRowViewHolder()
            holder.titleView = vw.findViewById(R.id.item_facet_group_title)
            holder.subtitleView = vw.findViewById(R.id.subtitle)
            holder.iconView = vw.findViewById(R.id.item_facet_selected)
            holder.container = vw.findViewById(R.id.container)
            vw.tag = holder
            view = vw
        } else {
            holder = convertView.tag as TextRowViewHolder
            view = convertView
        }
        holder.titleView?.text = facet.name
        // The selected-values subtitle and the icon appear only while the group is collapsed and
        // the facet has a selection; expanding the group hides them.
        holder.subtitleView?.text = if (!isExpanded && facet.isSelected) facet.selectedValues else null
        holder.subtitleView?.visibility = if (!isExpanded && facet.isSelected) View.VISIBLE else View.GONE
        holder.iconView?.visibility = if (!isExpanded && facet.isSelected) View.VISIBLE else View.GONE
        holder.iconView?.setOnClickListener(ClickDispatcher(16, this, facet))
        holder.titleView?.let { titleView ->
            val colorRes = if (facet.isSelected) {
                R.color.green
            } else {
                var otherExpanded = false
                for (j in facets.indices) {
                    if (j != groupPosition && listView.isGroupExpanded(j)) {
                        otherExpanded = true
                        break
                    }
                }
                if (otherExpanded) R.color.grey77 else R.color.grey46
            }
            titleView.setTextColor(ContextCompat.getColor(ctx, colorRes))
        }
        // The container is shown only for an expanded group.
        holder.container?.visibility = if (isExpanded) View.VISIBLE else View.GONE
        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
