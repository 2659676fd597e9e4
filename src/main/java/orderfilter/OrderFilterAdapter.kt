/*
 * Backs an expandable order-history filter list with four fixed groups taken from the filter
 * selection; each child is one of its group's options. selectedOptions is the shared state.
 * getGroupView reads it to show a group's chosen option in the collapsed header, getChildView
 * reads it to style each option, and toggleOption changes it when a child is clicked, then calls
 * notifyDataSetChanged so both kinds of view are rebuilt. Recycled views keep their holder in the
 * view tag, and each bind resets every indicator because a reused view still shows its former
 * state.
 */
package orderfilter

import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.fragment.app.Fragment
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.order.DistChannels
import com.calvitro.mobile.lib.commerce.data.order.FilterSelection
import com.calvitro.mobile.lib.commerce.data.order.Option
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection
import com.calvitro.mobile.lib.commerce.data.order.OrderStatus
import com.calvitro.mobile.lib.commerce.data.order.UserOfDepartment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import android.view.LayoutInflater
import eu.galdarex.bgrouplibrary.activities.order.GroupItemViewHolder
import eu.galdarex.bgrouplibrary.activities.order.GroupViewHolder
import eu.galdarex.bgrouplibrary.databinding.FragmentProductSearchFilterAdapterItemBinding
import eu.galdarex.bgrouplibrary.databinding.FragmentProductSearchFilterAdapterItemExpandableBinding
import app.cart2.OrderUtils
import app.switches.DispatchClickListener
import eu.galdarex.bgrouplibrary.extensions.android.clickListener
import eu.galdarex.bgrouplibrary.extensions.android.inVisible

class OrderFilterAdapter(
    private val fragment: Fragment,
    private val filterSelection: OrderHistoryFilterSelection,
    val selectedOptions: ArrayList<Option>
) : BaseExpandableListAdapter() {

    companion object {

        internal fun updateHeaderIndicators(viewHolder: GroupViewHolder, subtitleVisible: Boolean) {
            if (subtitleVisible) {
                viewHolder.facets?.visible()
                viewHolder.close?.visible()
            } else {
                viewHolder.facets?.gone()
                viewHolder.close?.gone()
            }
        }

        /**
         * Toggles extras of currently selected [viewHolder] depending on its current status.
         */
        internal fun toggleOption(adapter: OrderFilterAdapter, viewHolder: GroupItemViewHolder, option: Option) {
            // The new state is the inverse of the holder's flag, which getChildView sets from
            // selectedOptions on each bind. A click therefore always flips what the row currently
            // shows.
            val isSelected = !viewHolder.isSelected

            viewHolder.isSelected = isSelected

            viewHolder.close?.run {
                if (isSelected) {
                    visible()
                } else {
                    inVisible()
                }
            }

            viewHolder.name?.run {
                // Selecting keeps the current typeface family and makes it bold. Deselecting
                // passes null, which falls back to the default typeface in normal style.
                val typeface = typeface
                if (isSelected) {
                    setTypeface(typeface, Typeface.BOLD)
                } else {
                    setTypeface(null, Typeface.NORMAL)
                }
            }

            // When deselected, the underscore is removed from the layout, while the close button
            // above only turns invisible and keeps its space.
            val extra = viewHolder.underscore
            if (viewHolder.isSelected) {
                extra?.visible()
            } else {
                extra?.gone()
            }

            val group = viewHolder.group
            val options = adapter.selectedOptions
            // Every option of the row's group that is already in the list is removed first, so the
            // group holds at most one selection after a toggle. Example: with option A of a group
            // selected, clicking B removes A here and then adds B below. Clicking A instead
            // removes A and adds nothing. A null group skips this sweep.
            group?.run {
                for (nextOption in this.options) {
                    val isContained = options.contains(nextOption)

                    if (isContained) {
                        options.remove(nextOption)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // Matching here is by id, while the sweep above uses contains, which relies on equals.
            val optionFromSelected: Option? = options.firstOrNull { option.id == it.id }
            if (optionFromSelected == null && isSelected) {
                options.add(option)
                adapter.notifyDataSetChanged()
            }

            // Covers an entry with this id that the sweep left in place, such as one kept because
            // the holder's group was null.
            if (optionFromSelected != null && !isSelected) {
                options.remove(optionFromSelected)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The count is fixed at four, matching the three explicit positions in getGroup plus its else
     * branch.
     */
    override fun getGroupCount() = 4

    override fun getChildrenCount(groupPosition: Int): Int {
        return getGroup(groupPosition).optionCount
    }

    /**
     * Positions 0 to 2 map to the orderers, the distribution channels and the order status. Every
     * other position returns the order-or-return selection.
     */
    override fun getGroup(groupPosition: Int): FilterSelection {
         return when(groupPosition) {
            0 -> filterSelection.usersOfDepartment
            1 -> filterSelection.distChannels
            2 -> filterSelection.orderStatus
            else -> filterSelection.orderOrReturnOption
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Option {
        // childPosition must be a valid index into the group's options list, or the lookup throws.
        return getGroup(groupPosition).options[childPosition]
    }

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    /**
     * Entire header view element
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val group = getGroup(groupPosition)
        val shortOrReturnShort = OrderUtils.returnOrderTypeCodes
        // The header label is picked from the group's runtime type, and any type not listed gets
        // the order-or-return label.
        val text = when(group) {
            is UserOfDepartment -> LocalizationManager.localize("order_history_filter_orderer").getText()
            is DistChannels -> LocalizationManager.localize("order_history_filter_distribution_channel").getText()
            is OrderStatus -> LocalizationManager.localize("order_history_filter_order_status").getText()
            else -> LocalizationManager.localize("order_history_filter_order_or_return").getText()
        }

        val view: View
        val viewHolder: GroupViewHolder

        // A new header view stores its holder in the tag, so a recycled convertView yields the
        // same holder without looking up its children again.
        if (convertView == null) {
            val binding = FragmentProductSearchFilterAdapterItemBinding.inflate(LayoutInflater.from(fragment.requireContext()), null, false)

            viewHolder = GroupViewHolder()

            viewHolder.apply {
                name = binding.fragmentProductSearchFilterName
                facets = binding.fragmentProductSearchFilterFacets
                close = binding.fragmentProductSearchLayoutFilterAdapterItemButton
                divider = binding.fragmentProductSearchFilterDivider

                view = binding.root
                view.tag = this
            }

        } else {
            view = convertView
            viewHolder = convertView.tag as GroupViewHolder
        }

        viewHolder.name?.text = text
        viewHolder.divider?.run { visibility = if (isExpanded) View.VISIBLE else View.GONE }

        // Finds the first selected option whose group name equals this group's filter type name.
        // It may be null and is passed as is to the close button's listener.
        val selectedOption = selectedOptions.firstOrNull {
            it.group == OrderUtils.getFilterTypeName(group)
        }

        viewHolder.close?.setOnClickListener(DispatchClickListener(this, viewHolder, selectedOption, 9))

        // The chosen option's name appears only while the group is collapsed. An expanded header
        // hides both facets and close.
        if (selectedOption != null) {
            if (!isExpanded) {
                viewHolder.facets?.text = selectedOption.name
                updateHeaderIndicators(viewHolder, true)
            } else {
                updateHeaderIndicators(viewHolder, false)
            }
        }

        if (selectedOption == null) {
            updateHeaderIndicators(viewHolder, false)
        }

        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // Builds or reuses a row for one option and restyles it from selectedOptions on every
        // call.
        val child = getChild(groupPosition, childPosition)

        val viewHolder: GroupItemViewHolder

        val view: View

        if (convertView == null) {
            val binding = FragmentProductSearchFilterAdapterItemExpandableBinding.inflate(LayoutInflater.from(fragment.requireContext()), null, false)

            view = binding.root
            viewHolder = GroupItemViewHolder()

            viewHolder.apply {
                name = binding.fragmentProductSearchFilterAdapterItemNameAndAmount
                close = binding.fragmentProductSearchLayoutFilterAdapterItemButton
                underscore = binding.fragmentProductSearchLayoutFilterAdapterItemUnderscore

                view.tag = this
            }

        } else {
            view = convertView
            viewHolder = convertView.tag as GroupItemViewHolder
        }

        // A row counts as selected when an entry in selectedOptions has the same option id.
        val selectedOption = selectedOptions.firstOrNull { child.id == it.id }
        viewHolder.isSelected = selectedOption != null

        viewHolder.name?.run {
            val typeface = typeface
            if (selectedOption != null) {
                setTypeface(typeface, Typeface.BOLD)
            } else {
                setTypeface(null, Typeface.NORMAL)
            }
        }

        viewHolder.close?.run {
            if (viewHolder.isSelected) {
                visible()
            } else {
                inVisible()
            }
        }

        viewHolder.underscore?.run {
            if (viewHolder.isSelected) {
                visible()
            } else {
                gone()
            }
        }

        viewHolder.name?.setTextColor(BaseDecoder.getColorCompat(R.color.onyx, fragment.requireContext()))
        viewHolder.name?.text = child.name
        // Storing the group lets toggleOption clear the group's other selected options.
        viewHolder.group = getGroup(groupPosition)


        // Tapping the name or the close button toggles the same option.
        viewHolder.name?.clickListener {
            toggleOption(this, viewHolder, child)
        }

        viewHolder.close?.clickListener {
            toggleOption(this, viewHolder, child)
        }

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true
}
