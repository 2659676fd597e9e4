/*
 * Presents invoice filters as an expandable list with two fixed groups, invoice type and
 * departments, taken from an InvoiceFilterSelection. The selectedOptions list passed in is shared
 * state: getGroupView and getChildView read it to draw headers and rows, while toggleOption,
 * reached from row clicks through OptionToggleAction, edits it and calls notifyDataSetChanged so
 * the list redraws. Header and row views are recycled with holders kept in each view's tag, so
 * every bind resets all holder state. After a toggle a group keeps at most one selected option,
 * because toggleOption clears the group's options before adding the tapped one.
 */
package filters

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.fragment.app.FragmentActivity
import eu.galdarex.bgrouplibrary.databinding.FragmentProductSearchFilterAdapterItemBinding
import eu.galdarex.bgrouplibrary.databinding.FragmentProductSearchFilterAdapterItemExpandableBinding
import app.cart2.OrderUtils
import app.switches.DispatchClickListener
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceFilterSelection
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceTypeSelection
import com.calvitro.mobile.lib.commerce.data.order.FilterSelection
import com.calvitro.mobile.lib.commerce.data.order.Option
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.ui.util.BaseDecoder
import app.util2.AppUtils

class InvoiceFilterAdapter(
    private val activity: FragmentActivity,
    private val selection: InvoiceFilterSelection,
    val selectedOptions: ArrayList<Option>
) : BaseExpandableListAdapter() {

    companion object {

        /**
         * Flips the row's state and restyles it at once, then rewrites selectedOptions. Trace:
         * with B selected in a group, tapping A sets holder.selected true, removes B from the
         * list, finds no entry with A's id and adds A. Tapping an already selected A sets
         * holder.selected false, the group clear removes A, and nothing is added, so the group
         * ends with no selection.
         */
        fun toggleOption(
            adapter: InvoiceFilterAdapter,
            holder: FilterItemHolder,
            option: Option
        ) {
            holder.selected = !holder.selected
            // The icon uses invisible rather than gone so the row keeps its space; the underline
            // view below uses gone.
            if (holder.icon != null) {
                if (holder.selected) {
                    AppUtils.setVisible(holder.icon!!)
                } else {
                    AppUtils.setInvisible(holder.icon!!)
                }
            }
            if (holder.facetValue != null)
                if (holder.selected) {
                    // Bold keeps the current typeface family; normal passes null and so falls back
                    // to the default typeface.
                    holder.facetValue!!.setTypeface(
                        holder.facetValue!!.typeface,
                        Typeface.BOLD
                    )
                } else {
                    holder.facetValue!!.setTypeface(null, Typeface.NORMAL)
                }

            if (holder.selected) {
                if (holder.view != null) {
                    AppUtils.setVisible(holder.view!!)
                }
            } else {
                if (holder.view != null) {
                    AppUtils.setGone(holder.view!!)
                }
            }
            val selection = holder.selection
            val selectedOptions = adapter.selectedOptions
            // Deselect every option of the same group first
            if (selection != null) {
                selection.options.apply o@{
                    this@o.forEach {
                        if (selectedOptions.contains(it)) {
                            selectedOptions.remove(it)
                            // notifyDataSetChanged may run several times in one toggle, once per
                            // removal here and once more for the add or remove below.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            // Matched by id, not by equality, so a different Option object with the same id counts
            // as selected.
            val optionSelected = selectedOptions.firstOrNull {
                option.id == it.id
            }

            if (optionSelected == null && holder.selected) {
                selectedOptions.add(option)
                adapter.notifyDataSetChanged()
            }
            if (optionSelected != null && !holder.selected) {
                selectedOptions.remove(optionSelected)
                adapter.notifyDataSetChanged()
            }
        }

        /**
         * Shows or hides the subtitle and the icon together; hiding uses gone, so the header
         * shrinks to its title.
         */
        fun setHeaderVisible(headerHolder: FilterHeaderHolder, visible: Boolean) {
            if (visible) {
                if (headerHolder.subtitleView != null) {
                    AppUtils.setVisible(headerHolder.subtitleView!!)
                }
                if (headerHolder.iconView != null) {
                    AppUtils.setVisible(headerHolder.iconView!!)
                }
            } else {
                if (headerHolder.subtitleView != null) {
                    AppUtils.setGone(headerHolder.subtitleView!!)
                }
                if (headerHolder.iconView != null) {
                    AppUtils.setGone(headerHolder.iconView!!)
                }
            }
        }
    }

    override fun getGroupCount(): Int {
        // Fixed at two: position 0 maps to invoiceType and every other position to departments.
        return 2
    }

    override fun getGroup(groupPosition: Int): FilterSelection {
        return if (groupPosition == 0) selection.invoiceType else selection.departments
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * getChild and getChildView index options directly, so optionCount must not exceed the size of
     * the options list.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val filterSelection = getGroup(groupPosition)
        return filterSelection.optionCount
    }


    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val group = getGroup(groupPosition)
        return group.options[childPosition]
    }

    /**
     * Child ids are positions, unique only within one group; hasStableIds returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val group = getGroup(groupPosition)

        // The title follows the group's class, not its position: an InvoiceTypeSelection gets the
        // invoice type title, anything else the department title.
        val groupTitle: String?
        if (group is InvoiceTypeSelection) {
            groupTitle = LocalizationManager.localize("invoice_filter_invoice_type_title").text
        } else {
            groupTitle = LocalizationManager.localize("invoice_filter_department_title").text
        }

        val convertViewToUse: View
        val headerHolder: FilterHeaderHolder
        // A first bind inflates the header layout and stores its holder in the view's tag; a
        // recycled view reuses that holder.
        if (convertView == null) {
            val inflater = BaseDecoder.getLayoutInflater(activity)
            val binding = FragmentProductSearchFilterAdapterItemBinding.inflate(inflater)
            headerHolder = FilterHeaderHolder()
            headerHolder.titleView = binding.fragmentProductSearchFilterName
            headerHolder.subtitleView = binding.fragmentProductSearchFilterFacets
            headerHolder.iconView = binding.fragmentProductSearchLayoutFilterAdapterItemButton
            headerHolder.rootView = binding.fragmentProductSearchFilterDivider
            convertViewToUse = binding.root
            convertViewToUse.tag = headerHolder
        } else {
            convertViewToUse = convertView
            headerHolder = convertView.tag as FilterHeaderHolder
        }

        if (headerHolder.titleView != null)
            headerHolder.titleView!!.text = groupTitle

        // The divider bound as rootView is shown only while the group is expanded.
        headerHolder.rootView?.visibility = if (isExpanded) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val filterSelection = group

        // The header's option is the first selected entry whose group equals
        // OrderUtils.getFilterTypeName for this group, or null if none matches.
        val option = selectedOptions.firstOrNull {
            it.group == OrderUtils.getFilterTypeName(filterSelection)
        }

        // The listener is replaced on every bind, so it carries this bind's option, which may be
        // null.
        headerHolder.iconView?.setOnClickListener(DispatchClickListener(this@InvoiceFilterAdapter, headerHolder, option, 8))

        // A selection shows its name as subtitle only while the group is collapsed; an expanded
        // group, or one with no selection, hides subtitle and icon.
        if (option != null) {
            if (!isExpanded) {
                headerHolder.subtitleView?.text = option.name;
                setHeaderVisible(headerHolder, true)
            } else {
                setHeaderVisible(headerHolder, false)
            }
        }
        if (option == null) {
            setHeaderVisible(headerHolder, false)
        }
        return convertViewToUse
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val group = getGroup(groupPosition)
        val option = group.options[childPosition]

        val convertViewToUse: View
        val itemHolder: FilterItemHolder
        if (convertView == null) {
            val binding = FragmentProductSearchFilterAdapterItemExpandableBinding.inflate(BaseDecoder.getLayoutInflater(activity))
            convertViewToUse = binding.root
            itemHolder = FilterItemHolder()
            itemHolder.facetValue = binding.fragmentProductSearchFilterAdapterItemNameAndAmount
            itemHolder.icon = binding.fragmentProductSearchLayoutFilterAdapterItemButton
            itemHolder.view = binding.fragmentProductSearchLayoutFilterAdapterItemUnderscore
            convertViewToUse.tag = itemHolder
        } else {
            convertViewToUse = convertView
            itemHolder = convertView.tag as FilterItemHolder
        }

        // Selection is recomputed by id on every bind because a recycled holder still carries the
        // previous row's state.
        val selected = selectedOptions.any {
            option.id == it.id
        }
        itemHolder.selected = selected

        if (itemHolder.facetValue != null)
            if (selected) {
                itemHolder.facetValue!!.setTypeface(itemHolder.facetValue!!.typeface, Typeface.BOLD)
            } else {
                itemHolder.facetValue!!.setTypeface(null, Typeface.NORMAL)
            }
        if (itemHolder.icon != null) {
            if (itemHolder.selected) {
                AppUtils.setVisible(itemHolder.icon!!)
            } else {
                AppUtils.setInvisible(itemHolder.icon!!)
            }
        }
        if (itemHolder.selected) {
            if (itemHolder.view != null) {
                AppUtils.setVisible(itemHolder.view!!)
            }
        } else {
            if (itemHolder.view != null) {
                AppUtils.setGone(itemHolder.view!!)
            }
        }
        // The text color is reset on every bind as well.
        if (itemHolder.facetValue != null) {
            itemHolder.facetValue!!.setTextColor(
                BaseDecoder.getColorCompat(
                    R.color.text_taxt_color,
                    activity
                )
            )
            itemHolder.facetValue!!.text = option.name;
        }
        // Storing the group lets toggleOption clear this group's options when the row is tapped.
        itemHolder.selection = getGroup(groupPosition)
        if (itemHolder.facetValue != null)
            // Both the name and the icon toggle the row; the number passed to OptionToggleAction
            // does not change what invoke does.
            itemHolder.facetValue!!.setOnClickListener { OptionToggleAction(this@InvoiceFilterAdapter, itemHolder, option, 0)() }
        if (itemHolder.icon != null)
            itemHolder.icon!!.setOnClickListener { OptionToggleAction(this@InvoiceFilterAdapter, itemHolder, option, 1)() }

        return convertViewToUse
    }

    /**
     * Every child reports itself selectable; the actual toggling comes from the click listeners
     * set in getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

}
