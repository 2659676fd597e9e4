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
import app.util.GroupHeaderBinding
import itembinding.ChildItemBinding
import app.cart2.OrderUtils
import app.switches.DispatchClickListener
import util.setClickListener
import util.setInvisible

/**
 * selectedOptions is changed in place by toggleOption, so the caller's list always reflects the
 * current choice.
 */
class OrderFilterAdapter(
    private val fragment: Fragment,
    private val filterSelection: OrderHistoryFilterSelection,
    val selectedOptions: ArrayList<Option>
) : BaseExpandableListAdapter() {

    companion object {

        /**
         * Subtitle and arrow are always shown or hidden together.
         */
        fun updateHeaderIndicators(viewHolder: GroupViewHolder, subtitleVisible: Boolean) {
            if (subtitleVisible) {
                viewHolder.subtitle?.visible()
                viewHolder.arrow?.visible()
            } else {
                viewHolder.subtitle?.gone()
                viewHolder.arrow?.gone()
            }
        }

        /**
         * Toggles extras of currently selected [viewHolder] depending on its current status.
         */
        fun toggleOption(adapter: OrderFilterAdapter, viewHolder: GroupItemViewHolder, option: Option) {
            // The flag was set from selectedOptions when the row was bound, so flipping it gives
            // the new state.
            val isSelected = !viewHolder.selected

            viewHolder.selected = isSelected

            viewHolder.checkIcon?.run {
                if (isSelected) {
                    setVisible()
                } else {
                    setInvisible()
                }
            }

            viewHolder.valueView?.run {
                // Bold keeps the current font family; normal falls back to the default typeface.
                val typeface = typeface
                if (isSelected) {
                    setTypeface(typeface, Typeface.BOLD)
                } else {
                    setTypeface(null, Typeface.NORMAL)
                }
            }

            val extra = viewHolder.extra
            if (viewHolder.selected) {
                extra?.visible()
            } else {
                extra?.gone()
            }

            // All options of the tapped row's group are removed first, so each group keeps at most
            // one selected option. A null group skips this step.
            val group = viewHolder.group
            val options = adapter.selectedOptions
            group?.run {
                for (nextOption in this.options) {
                    val isContained = options.contains(nextOption)

                    if (isContained) {
                        options.remove(nextOption)
                        // Rebinding lets the group headers show the changed selection.
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // Options are matched by id, so a separate instance with the same id counts as
            // selected.
            val optionFromSelected: Option? = options.firstOrNull { option.id == it.id }
            if (optionFromSelected == null && isSelected) {
                options.add(option)
                adapter.notifyDataSetChanged()
            }

            if (optionFromSelected != null && !isSelected) {
                options.remove(optionFromSelected)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The number of groups is fixed; positions 3 and above all map to orderOrReturnOption.
     */
    override fun getGroupCount() = 4

    override fun getChildrenCount(groupPosition: Int): Int {
        return getGroup(groupPosition).optionCount
    }

    override fun getGroup(groupPosition: Int): FilterSelection {
         return when(groupPosition) {
            0 -> filterSelection.usersOfDepartment
            1 -> filterSelection.distChannels
            2 -> filterSelection.orderStatus
            else -> filterSelection.orderOrReturnOption
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Option {
        return getGroup(groupPosition).options[childPosition]
    }

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids repeat across groups and are not stable.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    /**
     * Entire header view element
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val group = getGroup(groupPosition)
        val shortOrReturnShort = OrderUtils.returnOrderTypeCodes
        val text = when(group) {
            is UserOfDepartment -> LocalizationManager.localize("order_history_filter_orderer").getText()
            is DistChannels -> LocalizationManager.localize("order_history_filter_distribution_channel").getText()
            is OrderStatus -> LocalizationManager.localize("order_history_filter_order_status").getText()
            else -> LocalizationManager.localize("order_history_filter_order_or_return").getText()
        }

        val view: View
        val viewHolder: GroupViewHolder

        // The holder travels in the view's tag; a recycled view not made here would fail the cast.
        if (convertView == null) {
            val binding = GroupHeaderBinding.inflate(BaseDecoder.layoutInflaterOf(fragment))

            viewHolder = GroupViewHolder()

            viewHolder.apply {
                title = binding.title
                subtitle = binding.subtitle
                arrow = binding.arrow
                divider = binding.divider

                view = binding.root
                view.tag = this
            }

        } else {
            view = convertView
            viewHolder = convertView.tag as GroupViewHolder
        }

        viewHolder.title?.text = text
        viewHolder.divider?.run { visibility = if (isExpanded) View.VISIBLE else View.GONE }

        // The header finds the group's selection by its filter type name and uses only the first
        // match.
        val selectedOption = selectedOptions.firstOrNull {
            it.group == OrderUtils.getFilterTypeName(group)
        }

        // The listener is rebuilt on each bind so it carries the current selection, which may be
        // null.
        viewHolder.arrow?.setOnClickListener(DispatchClickListener(this, viewHolder, selectedOption, 9))

        // The subtitle shows the chosen name only while collapsed; expanded rows show the
        // selection themselves.
        if (selectedOption != null) {
            if (!isExpanded) {
                viewHolder.subtitle?.text = selectedOption.name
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
        val child = getChild(groupPosition, childPosition)

        val viewHolder: GroupItemViewHolder

        val view: View

        if (convertView == null) {
            val binding = ChildItemBinding.inflate(BaseDecoder.layoutInflaterOf(fragment))

            view = binding.root
            viewHolder = GroupItemViewHolder()

            viewHolder.apply {
                valueView = binding.valueView
                checkIcon = binding.checkIcon
                extra = binding.extra

                view.tag = this
            }

        } else {
            view = convertView
            viewHolder = convertView.tag as GroupItemViewHolder
        }

        // Selection is recomputed on every bind because recycled views still carry the previous
        // row's state.
        val selectedOption = selectedOptions.firstOrNull { child.id == it.id }
        viewHolder.selected = selectedOption != null

        viewHolder.valueView?.run {
            val typeface = typeface
            if (selectedOption != null) {
                setTypeface(typeface, Typeface.BOLD)
            } else {
                setTypeface(null, Typeface.NORMAL)
            }
        }

        viewHolder.checkIcon?.run {
            if (viewHolder.selected) {
                setVisible()
            } else {
                setInvisible()
            }
        }

        viewHolder.extra?.run {
            if (viewHolder.selected) {
                setVisible()
            } else {
                setGone()
            }
        }

        viewHolder.valueView?.setTextColor(BaseDecoder.getColorCompat(R.color.onyx, fragment))
        viewHolder.valueView?.text = child.name
        // toggleOption needs the group to clear the other options in it.
        viewHolder.group = getGroup(groupPosition)


        // Tapping either the text or the check icon toggles the option.
        viewHolder.valueView?.setClickListener {
            toggleOption(this, viewHolder, child)
        }

        viewHolder.checkIcon?.setClickListener {
            toggleOption(this, viewHolder, child)
        }

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true
}
