/*
 * Shows a list of departments or employees that the user can pick from, backed by
 * ChemicalFilterViewModel. onCreateView uses filterType to choose which LiveData to observe.
 * fillList and fillIst flatten each emission into adapter rows, opening only the branches that
 * lead to the current selection. A row click goes through fireSelection, which stores the entry in
 * the view model and passes its uids and name to onSelected. For employees, a search row at the
 * top sends typed text to viewmodel.filter.
 */
package eu.galdarex.bgrouplibrary.fragments.chemical

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import eu.galdarex.bgrouplibrary.data.db.chemical.HierarchicalOrganizationEntry
import eu.galdarex.bgrouplibrary.databinding.FragmentChemicalFilterBinding
import eu.galdarex.bgrouplibrary.fragments.MasterFragment
import eu.galdarex.bgrouplibrary.utils.ViewUtils
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalFilterViewModel

/**
 * View type ids returned by getItemViewType and matched in onCreateViewHolder; they must stay
 * distinct, or rows would be inflated with the wrong layout.
 */
var FILTER_ITEM = 405
var FILTER_SEARCH = 406

/**
 * The host sets uid, filterType and the callbacks before the view is created, because onCreateView
 * reads them only then.
 */
class FilterFragment : MasterFragment() {
    /**
     * Passed to viewmodel.init; a null uid is sent as an empty string.
     */
    var uid: String? = null
    /**
     * Chooses the data source and the close label alignment; any type other than DEPARTMENT or
     * EMPLOYEE observes nothing, so the list stays empty.
     */
    var filterType: Filter.Type? = null

    lateinit var viewmodel: ChemicalFilterViewModel
    /**
     * Created once per fragment instance and reattached to each new RecyclerView in onCreateView.
     */
    private val adapter = FilterAdapter(this)

    /**
     * Receives the uids list of the chosen entry and its name, or null for both when the selection
     * is cleared through a row's clear icon.
     */
    var onSelected: ((List<String>?, String?) -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentChemicalFilterBinding.inflate(
            inflater,
            container,
            false
        )

        // Employee filters place the close label at the end; all other types place it at the
        // start.
        binding.tvClose.gravity = if (filterType == Filter.Type.EMPLOYEE) Gravity.END else Gravity.START
        binding.tvClose.textAlignment = if (filterType == Filter.Type.EMPLOYEE) View.TEXT_ALIGNMENT_TEXT_END else View.TEXT_ALIGNMENT_TEXT_START
        binding.tvClose.setOnClickListener { onCloseListener?.invoke() }

        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Scoped to this fragment, so the view model survives view recreation, but init runs again
        // on every onCreateView.
        viewmodel = ViewModelProvider(this).get(ChemicalFilterViewModel::class.java)
        viewmodel.init(uid ?: "")

        when (filterType) {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so the captured binding is not used after that.
            Filter.Type.DEPARTMENT -> viewmodel.departments.observe(viewLifecycleOwner) { fillList(it, binding) }
            Filter.Type.EMPLOYEE -> viewmodel.users.observe(viewLifecycleOwner) { fillList(it, binding) }
            else -> { }
        }

        return binding.root
    }

    /**
     * Internal so the search row's view holder can forward each text change to the view model.
     */
    internal fun onNameFilter(name: String?) { viewmodel.filter(name) }

    private fun fillList(data: List<HierarchicalOrganizationEntry>?, binding: FragmentChemicalFilterBinding) {
        // The empty text depends only on data, so for employees it can show together with the
        // search row.
        binding.tvEmptyText.visibility = if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
        val list = mutableListOf<GenericAdapter.ListItem>()
        fillIst(0, list, data)
        adapter.setData(list)
    }

    /**
     * Recursive flattening: for roots A and C, where A's uids contain the selected uid, the rows
     * are A at level 0, then A's children at level 1 sorted by category and name, then C. C's
     * children are never added.
     */
    private fun fillIst(level: Int, list: MutableList<GenericAdapter.ListItem>, data: List<HierarchicalOrganizationEntry>?) {
        if (level == 0 && filterType == Filter.Type.EMPLOYEE) list.add(FilterAdapter.SearchItem("search"))
        data?.filterNotNull()?.sortedWith(compareBy<HierarchicalOrganizationEntry>({ it.entry?.category }, { it.entry?.name }))?.forEach { tree ->
            // "false" instead of null so that entries without uid are not marked selected when nothing is selected
            val selected = tree.entry?.uid == (viewmodel.selected.value?.entry?.uid ?: false)
            // Marks every entry whose uids contain the selected uid, which is the condition for
            // expanding its children.
            val childSelected = tree.uids.contains(viewmodel.selected.value?.entry?.uid)
            list.add(FilterAdapter.FilterItem(tree, level, tree.entry?.uid, tree.entry?.name, tree.entry?.count, tree.uids, selected, childSelected))
            if (childSelected) fillIst(level + 1, list, tree.children)
        }
    }

    /**
     * A null item clears the view model selection and calls onSelected with null uids and name.
     */
    private fun fireSelection(item: FilterAdapter.FilterItem?) {
        viewmodel.select(item?.item)
        onSelected?.invoke(item?.uids, item?.name)
    }

    /**
     * Unlike fireSelection, this does not notify onSelected.
     */
    fun clear() { viewmodel.select(null) }

    class FilterAdapter(val parentFragment: FilterFragment): GenericAdapter() {
        /**
         * Maps each row class to its view type and hands unknown items to GenericAdapter.
         */
        override fun getItemViewType(position: Int): Int =
            if (mData[position] is FilterItem) FILTER_ITEM
            else if (mData[position] is SearchItem) FILTER_SEARCH
            else super.getItemViewType(position)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder class follows from getItemViewType, so a FilterItemViewHolder position
            // holds a FilterItem.
            if (holder is FilterItemViewHolder) holder.bind(mData[position] as FilterItem)
            else if (holder is SearchItemViewHolder) holder.bind()
            else super.onBindViewHolder(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == FILTER_ITEM) FilterItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chemical_filter_item, parent, false),
                parentFragment)
            else if (viewType == FILTER_SEARCH) SearchItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chemical_filter_search, parent, false),
                parentFragment)
            else super.onCreateViewHolder(parent, viewType)

        /**
         * Button clicks from GenericAdapter are ignored here.
         */
        override fun onButtonClicked(s: String?) {}

        /**
         * The id is value, or "nullValue" when it is missing, so entries without a uid share one
         * id. Content equality covers the selection flags, so a selection change rebinds the
         * affected rows.
         */
        class FilterItem(val item: HierarchicalOrganizationEntry,
                         val level: Int?,
                         val value: String?,
                         val name: String?,
                         val count: Int?,
                         val uids: List<String>?,
                         val selected: Boolean?,
                         val childSelected: Boolean?) : GenericAdapter.AbstractListItem(value ?: "nullValue") {
            override fun isContentSame(other: GenericAdapter.ListItem): Boolean = other is FilterItem &&
                    level == other.level &&
                    value == other.value &&
                    name == other.name &&
                    count == other.count &&
                    selected == other.selected &&
                    childSelected == other.childSelected &&
                    uids == other.uids
        }

        /**
         * Always reports equal content, so diffing never rebinds the search row and the typed text
         * stays in its EditText.
         */
        class SearchItem(id: String) : GenericAdapter.AbstractListItem(id) { override fun isContentSame(other: GenericAdapter.ListItem): Boolean = true }

        class FilterItemViewHolder(itemView: View, parent: FilterFragment) : RecyclerView.ViewHolder(itemView) {
            /**
             * Set in bind and read by the click listeners; before the first bind, clicks do
             * nothing.
             */
            var item: FilterItem? = null
            val tvName = itemView.findViewById<TextView>(R.id.tvName)
            val separator = itemView.findViewById<View>(R.id.separator)
            val ivClear = itemView.findViewById<View>(R.id.ivClear)

            init {
                itemView.setOnClickListener { item?.let { parent.fireSelection(it) } }
                // Clears the whole selection, not just this row's.
                ivClear.setOnClickListener { item?.let { parent.fireSelection(null) } }
            }

            /**
             * Indents the name by level times 8dp (level 2 gives 16dp) and places the separator
             * one step further in.
             */
            fun bind(item: FilterItem) {
                this.item = item
                tvName.setTypeface(null, if (item.selected == true) Typeface.BOLD else Typeface.NORMAL)
                tvName.text = "%s (%d)".format(item.name, item.count)
                // The separator marks the selected row and every row on the path above it.
                separator.visibility = if (item.selected == true || item.childSelected == true) View.VISIBLE else View.INVISIBLE
                ivClear.visibility = if (item.selected == true) View.VISIBLE else View.INVISIBLE
                (tvName.layoutParams as ConstraintLayout.LayoutParams).leftMargin = item.level?.times(ViewUtils.dpToPixel(itemView.context, 8f).toInt()) ?: 0
                (separator.layoutParams as ConstraintLayout.LayoutParams).leftMargin = item.level?.plus(1)?.times(ViewUtils.dpToPixel(itemView.context, 8f).toInt()) ?: 0
            }
        }

        class SearchItemViewHolder(itemView: View, parent: FilterFragment) : RecyclerView.ViewHolder(itemView) {
            val etSearch = itemView.findViewById<EditText>(R.id.etSearchInput)
            val ivClear = itemView.findViewById<View>(R.id.ivClear)

            init {
                etSearch.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable?) {}
                    // Filters on every keystroke. The clear icon is shown only while text is
                    // present.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        parent.onNameFilter(s?.toString())
                        ivClear.visibility = if (s?.count() ?: 0 > 0) View.VISIBLE else View.GONE
                    }
                })
                // Filters again when the Enter key goes down, hides the keyboard after any editor
                // action, and returns true to consume the action.
                etSearch.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_NULL && event.action == KeyEvent.ACTION_DOWN) parent.onNameFilter(v.text.toString())
                    (etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
                    true
                }
                // Setting null text fires onTextChanged with empty text, which resets the filter
                // and hides this icon.
                ivClear.setOnClickListener { etSearch.setText(null) }
            }

            /**
             * Nothing to bind, since the search text lives only in the EditText.
             */
            fun bind() { }
        }
    }
}
