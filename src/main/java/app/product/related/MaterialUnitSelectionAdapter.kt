/*
 * Shows a material's sales units as a grid of selectable buttons, with an expand entry when they
 * overflow one line. enqueueList stores every unit in allItems and the visible entries in mData.
 * spanCountFor and getSpanSize lay out a 12-span grid from the first unit. Binding styles the
 * buttons by selectedItem and hooks the expand entry to ExpandClickListener, which edits mData
 * through ExpandViewHolder.
 */
package app.product.related

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.databinding.ItemMaterialUnitSelectionBinding
import app.ui.items.ListItem
import app.ui.items.MultiTypeAdapter
import app.ui.listeners.UnitClickListener
import android.view.LayoutInflater
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import java.util.ArrayList

class MaterialUnitSelectionAdapter(
        val listener: ItemSelectionListener,
        val collapsible: Boolean
) : MultiTypeAdapter() {

    /**
     * While this is null, the unit bound at position 0 becomes the selection. That first
     * assignment skips notifyDataSetChanged, so only a later replacement redraws everything.
     */
    var selectedItem: MaterialItem? = null
        set(value) {
            val wasNull = field == null
            field = value
            // a replaced selection has to be redrawn
            if (!wasNull) {
                notifyDataSetChanged()
            }
        }
    /**
     * True while the hidden units are appended to mData. ExpandViewHolder reads it to choose a
     * direction and ExpandClickListener stores the result; enqueueList leaves it unchanged.
     */
    var expanded = false

    val allItems = ArrayList<ListItem>()

    override fun getItemViewType(position: Int): Int {
        val item = mData[position]
        return when {
            // Checked before MaterialItem because an option item is assignable to MaterialItem
            // (ExpandViewHolder stores it in unitItem), so this order decides which holder it
            // gets.
            item is MaterialOptionItem -> 113
            item is MaterialItem -> 112
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UnitViewHolder) {
            holder.unitItem = mData[position] as MaterialItem
            holder.itemMaterialUnitSelectionBinding = ItemMaterialUnitSelectionBinding.bind(holder.rootView)
            with (holder.itemMaterialUnitSelectionBinding) {
                secondary.text = holder.unitItem.material.salesUnit.toString()
                secondary.setOnClickListener(
                    UnitClickListener(
                        holder
                    )
                )
                if (holder.adapterPosition == 0 && holder.adapter.selectedItem == null) {
                    holder.adapter.selectedItem = holder.unitItem
                    holder.adapter.listener.onItemSelected(holder.unitItem, false)
                }
                if (holder.adapter.selectedItem == holder.unitItem) {
                    // A selected unit that is the only entry is drawn grey, end-aligned and
                    // disabled, since there is nothing else to pick; otherwise it gets the
                    // selected style.
                    if (holder.adapter.mData.size < 2) {
                        secondary.background = ContextCompat.getDrawable(secondary.context, R.color.gray100)
                        secondary.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        secondary.setTextColor(ContextCompat.getColor(secondary.context, R.color.gray200))
                        secondary.isEnabled = false
                    } else {
                        secondary.background = ContextCompat.getDrawable(secondary.context, R.drawable.rounded_single_selected)
                        secondary.gravity = Gravity.CENTER
                        secondary.setTextColor(ContextCompat.getColor(secondary.context, R.color.white))
                        secondary.isEnabled = true
                    }
                } else {
                    // Unselected units always get the neutral style and stay enabled, which also
                    // resets a recycled view.
                    secondary.background = ContextCompat.getDrawable(secondary.context, R.drawable.rounded_single_neutral)
                    secondary.gravity = Gravity.CENTER
                    secondary.setTextColor(ContextCompat.getColor(secondary.context, R.color.gray200))
                    secondary.isEnabled = true
                }
            }
        } else if (holder is ExpandViewHolder) {
            holder.unitItem = mData[position] as MaterialOptionItem
            val rootView = holder.rootView
            val expandUnitButton = ViewBindings.findChildViewById<AppCompatImageButton>(rootView, R.id.expand_unit_button)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.expand_unit_button))
            val expandUnitSelection = rootView as LinearLayout
            // The mode 0 listener is set first. The collapsible branch below swaps in a mode 1
            // listener, and otherwise this one stays.
            expandUnitSelection.setOnClickListener(
                ExpandClickListener(
                    holder,
                    expandUnitButton,
                    0
                )
            )
            val list = holder.adapter.mData
            val selected = holder.adapter.selectedItem
            // True when the selection sits at the expand entry's slot, index spanCount - 1, or
            // later; with three columns that is index 2 or later. The button is then fixed at 90
            // degrees and disabled, so the list stays expanded.
            if (selected != null && list.indexOf(selected) > spanCountFor(list) - 2) {
                expandUnitButton.rotation = 90f
                expandUnitButton.isEnabled = false
                expandUnitSelection.isClickable = false
                expandUnitSelection.isEnabled = false
                expandUnitSelection.setBackgroundResource(R.drawable.rounded_single_disabled)
                expandUnitButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(expandUnitButton.context, R.color.gray500))
                expandUnitButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(expandUnitButton.context, R.color.gray600))
            } else if (holder.adapter.collapsible) {
                expandUnitButton.isEnabled = true
                expandUnitSelection.isClickable = true
                expandUnitSelection.isEnabled = true
                expandUnitSelection.setBackgroundResource(R.drawable.rounded_single_neutral)
                expandUnitButton.backgroundTintList = null
                expandUnitButton.imageTintList = null
                expandUnitSelection.setOnClickListener(
                    ExpandClickListener(
                        holder,
                        expandUnitButton,
                        1
                    )
                )
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return when (viewType) {
            112 -> UnitViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_material_unit_selection, parent, false))
            113 -> ExpandViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_material_unit_selection_expand, parent, false))
            else -> throw IllegalArgumentException("Invalid button view provided")
        }
    }

    override fun showError(text: String) {
    }

    /**
     * A collapsible adapter drops its selection first, which redraws everything if one existed.
     * Null or empty input leaves both lists empty.
     */
    public override fun enqueueList(list: List<ListItem>?) {
        if (collapsible) selectedItem = null
        mData.clear()
        allItems.clear()
        if (!list.isNullOrEmpty()) {
            val buttons: Collection<ListItem> = list!!
            // spanCount = column count
            val items = ArrayList(buttons)
            val spanCount = spanCountFor(items)
            val expand = MaterialVariantOption().apply { code = "EXPAND" }
            val selected = selectedItem
            // Collapsible adapters always take this branch. Others take it unless the selection
            // sits at index spanCount - 1 or later.
            if (collapsible || selected == null || items.indexOf(selected) <= spanCountFor(items) - 2) {
                if (items.size > spanCount) {
                    // buttons are too many for one line of values, add expand button
                    val sublist = items.subList(0, spanCount - 1)
                    val newItems = ArrayList(sublist)
                    newItems.add(MaterialOptionItem(expand))
                    mData.addAll(newItems)
                    allItems.addAll(buttons)
                } else {
                    mData.addAll(buttons)
                    allItems.addAll(buttons)
                }
            } else {
                // selected item lies beyond the first line: show all items, expand button at the last position of the first line
                items.add(spanCount - 1, MaterialOptionItem(expand))
                // Example with five units, three columns and u3 selected: mData becomes [u0, u1,
                // EXPAND, u2, u3, u4].
                mData.addAll(items)
                allItems.addAll(buttons)
            }
        }
    }

    /**
     * Returns the spans for the item at position in a 12-span grid. Full lines split 12 evenly,
     * and the last line is spread so its buttons fill the width.
     */
    fun getSpanSize(position: Int): Int {
        // spanCount = column count
        val spanCount = spanCountFor(allItems)
        // spanSize = columns the value item covers
        val localSpanSize = 12 / spanCount
        // buttons fill all columns of last line
        val lastLineMax = mData.size + (spanCount - this.mData.size % spanCount) % spanCount

        // lastLineMax rounds mData.size up to a multiple of spanCount. Five entries in three
        // columns give 6, so positions 3 to 5 form the last line; it holds 2 buttons, each taking
        // 12 / 2 = 6 spans. With six entries, each keeps 4.
        return if (lastLineMax - spanCount <= position && position < lastLineMax) {
            // buttons on last line cover span total divided by buttons in line
            12 / (spanCount - ((spanCount - this.mData.size % spanCount) % spanCount))
        } else {
            localSpanSize
        }
    }

    companion object {

        /**
         * Used with allItems for layout and with mData when binding the expand entry. A null or
         * empty list also fails the cast, since null is not a MaterialItem.
         */
        @JvmStatic
        fun spanCountFor(list: List<ListItem>?): Int {
            // Only the first item decides the column count, and it must be a
            // MaterialItem or the cast fails. A sales unit of 10000 or more gives 1
            // column, 1000 or more gives 2, anything lower gives 3.
            val item = list?.firstOrNull() as MaterialItem
            return when {
                item.material.salesUnit >= 10000 -> 1
                item.material.salesUnit >= 1000 -> 2
                else -> 3
            }
        }
    }
}
