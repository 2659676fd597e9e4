/*
 * Drives an expandable filter list for order history. It has four fixed groups taken from an
 * OrderHistoryFilterSelection, and each group lists its options as children. Selection state lives
 * in the caller-supplied selectedItems list, which the adapter changes in place. Tapping a child
 * row flips its selection, clears the other options of that group and calls notifyDataSetChanged
 * so that group headers redraw. A collapsed header with a selection shows that option's name and a
 * close icon that removes it.
 */
package eu.galdarex.bgrouplibrary.activities.order

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.calvitro.mobile.lib.commerce.data.order.FilterSelection
import com.calvitro.mobile.lib.commerce.data.order.Option
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.databinding.FragmentProductSearchFilterAdapterItemBinding
import eu.galdarex.bgrouplibrary.databinding.FragmentProductSearchFilterAdapterItemExpandableBinding
import eu.galdarex.bgrouplibrary.extensions.android.clickListener
import eu.galdarex.bgrouplibrary.extensions.android.getColorWithId
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.extensions.bgroup.getName
import eu.galdarex.bgrouplibrary.extensions.bgroup.name

internal class ExpandOrderHistoryAdapter(
    val context: Context,
    val filterSelection: OrderHistoryFilterSelection,
    val selectedItems: MutableList<Option>
) : BaseExpandableListAdapter() {

    /**
     * Fixed at four to match the branches of getGroup, where any position from 3 up maps to
     * orderOrReturnOption.
     */
    override fun getGroupCount(): Int = 4

    /**
     * getChild indexes options directly, so optionCount must not exceed options.size or a lookup
     * will throw.
     */
    override fun getChildrenCount(groupPosition: Int): Int = getGroup(groupPosition).optionCount

    override fun getGroup(groupPosition: Int): FilterSelection = when (groupPosition) {
        0 -> filterSelection.usersOfDepartment
        1 -> filterSelection.distChannels
        2 -> filterSelection.orderStatus
        else -> filterSelection.orderOrReturnOption
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Option {
        return getGroup(groupPosition).options[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Child ids repeat across groups (each group's first child is 0), which is why hasStableIds
     * returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Builds or reuses a header row: group name, a divider shown only while expanded, and, when
     * collapsed, the selected option's name with a close icon.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var cachedConvertView = convertView
        var viewHolder: GroupViewHolder

        val group = getGroup(groupPosition)

        val groupName = filterSelection.getName(group)

        if (cachedConvertView == null) {
            val binding = FragmentProductSearchFilterAdapterItemBinding.inflate(context.layoutInflater(), null, false)
            viewHolder = GroupViewHolder().apply {
                name = binding.fragmentProductSearchFilterName
                facets = binding.fragmentProductSearchFilterFacets
                close = binding.fragmentProductSearchLayoutFilterAdapterItemButton
                divider = binding.fragmentProductSearchFilterDivider
            }
            cachedConvertView = binding.root
            cachedConvertView.tag = viewHolder
        } else {
            // A recycled header may have belonged to another group, so every field below is
            // rebound.
            viewHolder = cachedConvertView.tag as GroupViewHolder
        }

        viewHolder.name?.text = groupName
        viewHolder.divider?.visibility = if (isExpanded) View.VISIBLE else View.GONE

        // Matches a selected option's group field against the group's name(); the first match wins
        // and null means nothing is selected here.
        val option = deliverSelectedChild(group)

        // Set again on every bind so the listener captures this group's current selection rather
        // than one from a recycled view.
        viewHolder.close?.setOnClickListener {
            toggleGroupLabeling(viewHolder, false)
            viewHolder.facets?.text = ""

            selectedItems.remove(option)
            // Redraws child rows too, so the removed option's row loses its bold text, close icon
            // and underscore.
            notifyDataSetChanged()
        }


        option?.let {
            if (!isExpanded) {
                viewHolder.facets?.text = it.name
                toggleGroupLabeling(viewHolder, true)
            } else {
                // An expanded group shows its selection on the child rows, so the header label is
                // hidden.
                toggleGroupLabeling(viewHolder, false)
            }
        }

        // No option selected in this group: hide the label
        option?.let {
        } ?: {
            // With no selection the label and close icon are hidden, which also clears state left
            // on a recycled header.
            toggleGroupLabeling(viewHolder, false)
        }()


        return cachedConvertView
    }

    /**
     * Facets and close icon always switch together; hiding uses gone, so they take no layout
     * space.
     */
    private fun toggleGroupLabeling(viewHolder: GroupViewHolder, visible: Boolean) {
        if (visible) {
            viewHolder.facets?.visible()
            viewHolder.close?.visible()
        } else {
            viewHolder.facets?.gone()
            viewHolder.close?.gone()
        }
    }

    private fun deliverSelectedChild(group: FilterSelection): Option? {
        return selectedItems.find { it.group == group.name() }
    }

    /**
     * Builds or reuses a child row whose bold text, close icon and underscore reflect whether the
     * option is in selectedItems.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var cachedConvertView = convertView
        val viewHolder: GroupItemViewHolder
        val child = getChild(groupPosition, childPosition)
        if (cachedConvertView == null) {
            val binding = FragmentProductSearchFilterAdapterItemExpandableBinding.inflate(
                context.layoutInflater(),
                null,
                false
            )
            cachedConvertView = binding.root
            viewHolder = GroupItemViewHolder().apply {
                name = binding.fragmentProductSearchFilterAdapterItemNameAndAmount
                close = binding.fragmentProductSearchLayoutFilterAdapterItemButton
                underscore = binding.fragmentProductSearchLayoutFilterAdapterItemUnderscore
            }
            cachedConvertView.tag = viewHolder
        } else {
            viewHolder = cachedConvertView.tag as GroupItemViewHolder
        }

        // Recomputed from selectedItems on every bind by comparing ids, overwriting any flag left
        // on a recycled holder.
        viewHolder.isSelected = selectedItems.find { child.id == it.id } != null

        adjustTypFace(viewHolder.name, viewHolder.isSelected)
        adjustCloseButton(viewHolder.close, viewHolder.isSelected)
        adjustUnderscore(viewHolder.underscore, viewHolder.isSelected)

        viewHolder.name?.setTextColor(context.getColorWithId(R.color.white))
        viewHolder.name?.text = child.name

        // Stored so adjustData can clear this group's other selected options when this row is
        // tapped.
        viewHolder.group = getGroup(groupPosition)

        // Both the name and the close icon toggle the same option.
        viewHolder.name?.clickListener {
            itemClicked(viewHolder, child)
        }

        (viewHolder.close)?.clickListener {
            itemClicked(viewHolder, child)
        }


        return cachedConvertView
    }

    /**
     * Updates the row's look at once, then syncs selectedItems; notifyDataSetChanged in adjustData
     * redraws the rest.
     */
    private fun itemClicked(viewHolder: GroupItemViewHolder, option: Option) {
        viewHolder.isSelected = !viewHolder.isSelected

        adjustCloseButton(viewHolder.close, viewHolder.isSelected)
        adjustTypFace(viewHolder.name, viewHolder.isSelected)
        adjustUnderscore(viewHolder.underscore, viewHolder.isSelected)

        adjustData(viewHolder, option)
    }

    private fun adjustUnderscore(underscore: View?, isSelected: Boolean) {
        if (isSelected) {
            underscore?.visible()
        } else {
            underscore?.gone()
        }
    }

    /**
     * Example: options A and B, B selected. Tapping A removes B in the loop, A is not found, so A
     * is added. Tapping A again removes it in the loop, and nothing is added.
     */
    private fun adjustData(viewHolder: GroupItemViewHolder, option: Option) {
        // Only one option per group stays selected: drop any earlier selection of this group
        viewHolder.group?.let {
            for (o in it.options) {
                val find = selectedItems.contains(o)
                if (find) {
                    selectedItems.remove(o)
                    // May fire once per removed option, and an earlier selection is dropped even
                    // when the group holds no match.
                    notifyDataSetChanged()
                }
            }
        }

        val find = selectedItems.find { option.id == it.id }

        if (find == null && viewHolder.isSelected) {
            selectedItems.add(option)
            notifyDataSetChanged()
        }
        // Only reached when the loop did not already remove the option, for example when its group
        // is null.
        if (find != null && !viewHolder.isSelected) {
            selectedItems.remove(find)
            notifyDataSetChanged()
        }
    }

    private fun adjustCloseButton(view: View?, isSelected: Boolean) {
        view?.let {
            if (isSelected) {
                it.visible()
            } else {
                // Deselected rows hide the close icon through inVisible, not gone as the other
                // toggles use.
                it.inVisible()
            }
        }
    }

    /**
     * Selected keeps the current typeface family in bold; deselected resets to the default
     * typeface at normal weight.
     */
    private fun adjustTypFace(name: TextView?, selected: Boolean) {
        name?.let {
            val typeface = name.typeface
            if (selected) {
                name.setTypeface(typeface, Typeface.BOLD)
            } else {
                name.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
