/*
 * Binds facet values into rows that form an indented selection path: each row's left margin grows
 * by 16dp after a selected predecessor, and the last selected value is highlighted in bold green
 * with its icon shown. Margins are stored back into each FacetValue, so a row reads the marginLeft
 * its predecessor had when that row was bound.
 */
package app.ui2

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.tiles.AdapterCallbacks
import app.tiles.BaseDeliveryModeAdapter
import app.tiles.ItemViewHolder
import app.ui.common.DensityUtils
import eu.galdarex.bgrouplibrary.data.search.facetdata.FacetValue
import eu.galdarex.bgrouplibrary.R

class FacetValueAdapter(
    context: Context?,
    onAdapterItemClickListener: AdapterCallbacks,
    val clickListener: View.OnClickListener
) : BaseDeliveryModeAdapter(context, onAdapterItemClickListener) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FacetValueViewHolder
        val item = getItem(position) as FacetValue?
        val lastSelection = isLastSelected(item)
        val style = if (lastSelection) Typeface.BOLD else Typeface.NORMAL
        var margin = 0
        // Example, assuming row 0's stored marginLeft is 0: if rows 0 and 1 are selected and row 2
        // is not, row 1 gets 16dp, row 2 gets 32dp and row 3 also 32dp, while row 0 keeps margin
        // 0. The previous item must be a non-null FacetValue or the cast throws.
        if (position - 1 >= 0) {
            val last = getItem(position - 1) as FacetValue
            val current = getItem(position) as FacetValue
            if (last.selected) {
                current.marginLeft = last.marginLeft + DensityUtils.dpToPx(context, 16f).toInt()
                margin = last.marginLeft + DensityUtils.dpToPx(context, 16f).toInt()
            } else {
                current.marginLeft = last.marginLeft
                margin = last.marginLeft
            }
        }
        val name = item?.name
        holder.nameView.text = name
        holder.nameView.setTypeface(null, style)
        holder.nameView.setTextColor(
            ContextCompat.getColor(
                context,
                if (lastSelection) R.color.green else R.color.grey46
            )
        )
        (holder.nameView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin
        val count =
            if ((item?.count ?: 0L) > 0) Html.fromHtml("<nobr>(" + item?.count + ")</nobr>", 0) else ""
        holder.countView.text = count
        holder.iconView.visibility = if (lastSelection) View.VISIBLE else View.INVISIBLE
        holder.indicatorView.visibility = if (item?.selected == true) View.VISIBLE else View.GONE
        (holder.indicatorView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin
        if (!isLastSelected(item)) {
            // Rows other than the last selected one get 8dp of left padding; the highlighted row
            // gets none.
            holder.nameView.setPadding(DensityUtils.convertDpToPx(context, 8f).toInt(), 0, 0, 0)
        } else {
            holder.nameView.setPadding(0, 0, 0, 0)
        }
        // the count is finally shown as plain text
        var countString = ""
        if (item != null && item.count > 0) {
            countString = item.count.toString()
        }
        holder.countView.text = countString
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_facet_value, null)
        return FacetValueViewHolder(view, clickListener)
    }

    /**
     * Scans from the end for the first selected non-null item and compares by identity, so only
     * the last selected value in list order returns true; with no selection, or for a null item,
     * the result is false.
     */
    fun isLastSelected(item: FacetValue?): Boolean {
        var i = itemCount - 1
        while (i >= 0) {
            if (getItem(i) != null && (getItem(i) as FacetValue).selected) {
                return item === getItem(i)
            }
            i--
        }
        return false
    }
}
